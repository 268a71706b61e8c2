/*
 * Tells Castor how a Scope object maps to a "scope" element in the "opendav.exolab.org/schema"
 * namespace. Four string attributes (contentstore, match, descriptorsstore, type) are read and
 * written through anonymous handlers that call Scope's getters and setters. Nested "scope" child
 * elements are handled by ScopeHandler. The constructor builds the attribute and element arrays
 * once, and the remaining methods only return or combine them. contentDesc, nsPrefix and identity
 * are never assigned, so they stay null.
 */
package org.apache.slide.common.xml;

import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class ScopeDescriptor.
 */
public class ScopeDescriptor implements org.exolab.castor.xml.XMLClassDescriptor {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private org.exolab.castor.xml.XMLFieldDescriptor[] elements;

    /**
     * Holds exactly four descriptors in the order contentstore, match, descriptorsstore, type;
     * getFields copies them in that same order.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor[] attributes;

    /**
     * Never assigned, so it stays null and getFields reserves no slot for it.
     */
    private XMLFieldDescriptorImpl contentDesc;

    /**
     * Stays null, so getNameSpacePrefix supplies no prefix.
     */
    private java.lang.String nsPrefix;

    /**
     * Same URI that the constructor sets on every field descriptor.
     */
    private java.lang.String nsURI = "opendav.exolab.org/schema";

    private java.lang.String xmlName = "scope";

    /**
     * Never assigned, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ScopeDescriptor() {
        super();
        // desc and handler are reused for each field; every descriptor is given its own new
        // handler object before it is stored in its array.
        XMLFieldDescriptorImpl  desc          = null;
        XMLFieldHandler         handler       = null;
        //-- initialize attribute descriptors
        attributes = new XMLFieldDescriptorImpl[4];
        //-- _contentstore
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_contentstore", "contentstore", org.exolab.castor.xml.NodeType.Attribute);
        // Each of the four string attributes is marked immutable; the nested scope element
        // descriptor is not.
        desc.setImmutable(true);
        handler = 
            new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException 
                {
                    // The cast is not caught here, so a non-Scope object raises ClassCastException
                    // directly, unlike in setValue.
                    Scope target = (Scope) object;
                    return target.getContentstore();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException 
                {
                    // Any failure, such as a value that is not a String, is rethrown as
                    // IllegalStateException carrying only the text of ex.toString(), not the
                    // exception as its cause.
                    try {
                        Scope target = (Scope) object;
                        target.setContentstore( (java.lang.String)value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                // No object is created for a String attribute; this handler only reads and writes
                // the value.
                public Object newInstance( Object parent ) {
                    return null;
                }
            };
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        attributes[0] = desc;
        //-- _match
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_match", "match", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = 
            new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException 
                {
                    Scope target = (Scope) object;
                    return target.getMatch();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException 
                {
                    try {
                        Scope target = (Scope) object;
                        target.setMatch( (java.lang.String)value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object parent ) {
                    return null;
                }
            };
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // match is the only attribute marked required; contentstore, descriptorsstore and type may
        // be absent.
        desc.setRequired(true);
        attributes[1] = desc;
        //-- _descriptorsstore
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_descriptorsstore", "descriptorsstore", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = 
            new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException 
                {
                    Scope target = (Scope) object;
                    return target.getDescriptorsstore();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException 
                {
                    try {
                        Scope target = (Scope) object;
                        target.setDescriptorsstore( (java.lang.String)value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object parent ) {
                    return null;
                }
            };
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // Not marked required, unlike match.
        attributes[2] = desc;
        //-- _type
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = 
            new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException 
                {
                    Scope target = (Scope) object;
                    return target.getType();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException 
                {
                    try {
                        Scope target = (Scope) object;
                        target.setType( (java.lang.String)value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object parent ) {
                    return null;
                }
            };
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // Last attribute slot, filling indexes 0 to 3 of the four-element array.
        attributes[3] = desc;
        //-- initialize element descriptors
        elements    = new XMLFieldDescriptorImpl[1];
        //-- _scopeList
        desc = new XMLFieldDescriptorImpl(org.apache.slide.common.xml.Scope.class, "_scopeList", "scope", org.exolab.castor.xml.NodeType.Element);
        // Unlike the attribute handlers, ScopeHandler creates new Scope instances and appends them
        // with addScope.
        handler = new ScopeHandler();
        desc.setHandler(handler);
        // The child uses the same XML name and namespace as this class's own element, so scope
        // elements can nest inside one another.
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // Marked multivalued, so a scope may contain any number of child scope elements; each one
        // is added through addScope rather than replacing the previous one.
        desc.setMultivalued(true);
        elements[0] = desc;
    } //-- org.apache.slide.common.xml.ScopeDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // No access mode is specified for Scope.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getAttributeDescriptors.
     * 
     * @return the attribute descriptors for this class
     */
    public org.exolab.castor.xml.XMLFieldDescriptor[] getAttributeDescriptors(
    ) {
        return attributes;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor[] getAttributeDescriptors() 

    /**
     * Method getContentDescriptor.
     * 
     * @return the content descriptor for this class
     */
    public org.exolab.castor.xml.XMLFieldDescriptor getContentDescriptor(
    ) {
        return contentDesc;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor getContentDescriptor() 

    /**
     * Method getElementDescriptors.
     * 
     * @return the element descriptors for this class
     */
    public org.exolab.castor.xml.XMLFieldDescriptor[] getElementDescriptors(
    ) {
        return elements;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor[] getElementDescriptors() 

    /**
     * Method getExtends.
     * 
     * @return the Class descriptor of the Class extended by this Class.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Scope is described as extending no other described class.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getFields.
     * 
     * @return the fields for this descriptor
     */
    public org.exolab.castor.mapping.FieldDescriptor[] getFields(
    ) {
        // With 4 attributes and 1 element the size is 5, and it becomes 6 only if contentDesc is
        // non-null, which never happens here.
        int size = attributes.length + elements.length;
        if (contentDesc != null) size++;
        org.exolab.castor.mapping.FieldDescriptor[] fields = 
            new org.exolab.castor.mapping.FieldDescriptor[size];
        int c = 0;
        for (int i = 0; i < attributes.length; i++) {
            // c advances across both loops, so element descriptors follow the attributes: indexes
            // 0 to 3 hold the attributes and index 4 holds the scope element.
            fields[c++] = attributes[i];
        }
        for (int i = 0; i < elements.length; i++) {
            fields[c++] = elements[i];
        }
        // The content descriptor, if present, would take the final slot reserved by the size++
        // above.
        if (contentDesc != null) fields[c] = contentDesc;
        return fields;
    } //-- org.exolab.castor.mapping.FieldDescriptor[] getFields() 

    /**
     * Method getIdentity.
     * 
     * @return the identity descriptor
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java Class described by this ClassDescriptor
     */
    public java.lang.Class getJavaClass(
    ) {
        // Fixed to Scope, the same class that every handler casts its target object to.
        return org.apache.slide.common.xml.Scope.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getXMLName.
     * 
     * @return the name we use when marshaling and unmarshaling
     * as XML.
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    /**
     * Method getFieldDescriptor
     * 
     * @param name
     * @param nodeType
     */
    public org.exolab.castor.xml.XMLFieldDescriptor getFieldDescriptor(java.lang.String name, org.exolab.castor.xml.NodeType nodeType)
    {
        // Attribute names are looked up among the attributes, any other node type among the
        // elements.
        org.exolab.castor.xml.XMLFieldDescriptor[] fields = (nodeType == org.exolab.castor.xml.NodeType.Attribute) ? attributes : elements;
        // Linear scan in array order; for example "match" with NodeType.Attribute returns
        // attributes[1], "scope" with Element returns elements[0], and an unknown name returns
        // null.
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].matches(name)) return fields[i];
        }
        return null;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor getFieldDescriptor(java.lang.String, org.exolab.castor.xml.NodeType) 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // A new validator is built on this descriptor at every call; none is cached.
        return new FieldsValidator(this);
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
