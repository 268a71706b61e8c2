/*
 * Describes to Castor how an Objectnode maps to the "objectnode" XML element: three string
 * attributes (classname, uri, target) and two repeating child elements, permission and nested
 * objectnode. The constructor builds one field descriptor per mapping, each with an anonymous
 * handler that reads through an Objectnode getter and writes through its setter or add method.
 * Castor then asks this descriptor for its attribute and element lists, looks fields up by name
 * and node type through getFieldDescriptor, and validates through getValidator, whose
 * FieldsValidator walks the array from getFields. Since objectnode children are described with the
 * Objectnode class again, nodes can nest to any depth.
 */
package org.apache.slide.common.xml;

import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class ObjectnodeDescriptor. Maps the "objectnode" element to three string attributes,
 * classname, uri and target, and to repeated permission and nested objectnode children.
 */
public class ObjectnodeDescriptor implements org.exolab.castor.xml.XMLClassDescriptor {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private org.exolab.castor.xml.XMLFieldDescriptor[] elements;

    /**
     * Holds the attribute descriptors in the order classname, uri, target; getFields copies them
     * first, so this is also the order in which they are validated.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor[] attributes;

    /**
     * Never assigned in this class, so it stays null: objectnode has no text content mapping, and
     * getFields and getContentDescriptor reflect that.
     */
    private XMLFieldDescriptorImpl contentDesc;

    /**
     * Left null, so no namespace prefix is supplied for marshaling.
     */
    private java.lang.String nsPrefix;

    /**
     * The same URI string is also set on every field descriptor in the constructor, so changing
     * the namespace means changing all of those calls together.
     */
    private java.lang.String nsURI = "opendav.exolab.org/schema";

    private java.lang.String xmlName = "objectnode";

    /**
     * Never assigned, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ObjectnodeDescriptor() {
        super();
        // Reused for each of the five descriptors and handlers; each one is stored in its array
        // slot before the variable is reassigned.
        XMLFieldDescriptorImpl  desc          = null;
        XMLFieldHandler         handler       = null;
        //-- initialize attribute descriptors
        attributes = new XMLFieldDescriptorImpl[3];
        //-- _classname
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_classname", "classname", org.exolab.castor.xml.NodeType.Attribute);
        // Marked immutable, as are the other two attributes; the two list elements are not.
        desc.setImmutable(true);
        handler = 
            new XMLFieldHandler() {
                // The cast is outside any try block, so an object that is not an Objectnode fails
                // here with ClassCastException rather than IllegalStateException.
                public Object getValue( Object object ) 
                    throws IllegalStateException 
                {
                    Objectnode target = (Objectnode) object;
                    return target.getClassname();
                }
                // Any failure, including a bad cast of the object or of the value to String, is
                // rethrown as IllegalStateException carrying only ex.toString(), so the original
                // exception is not chained as its cause.
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException 
                {
                    try {
                        Objectnode target = (Objectnode) object;
                        target.setClassname( (java.lang.String)value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                // Returns null: this handler supplies no instance for a string attribute, unlike
                // the element handlers below, which create the child objects.
                public Object newInstance( Object parent ) {
                    return null;
                }
            };
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        attributes[0] = desc;
        //-- _uri
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_uri", "uri", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = 
            new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException 
                {
                    Objectnode target = (Objectnode) object;
                    return target.getUri();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException 
                {
                    try {
                        Objectnode target = (Objectnode) object;
                        target.setUri( (java.lang.String)value);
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
        attributes[1] = desc;
        //-- _target
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_target", "target", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = 
            new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException 
                {
                    Objectnode target = (Objectnode) object;
                    return target.getTarget();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException 
                {
                    try {
                        Objectnode target = (Objectnode) object;
                        target.setTarget( (java.lang.String)value);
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
        attributes[2] = desc;
        //-- initialize element descriptors
        elements    = new XMLFieldDescriptorImpl[2];
        //-- _permissionList
        desc = new XMLFieldDescriptorImpl(org.apache.slide.common.xml.Permission.class, "_permissionList", "permission", org.exolab.castor.xml.NodeType.Element);
        // Castor calls setValue once for each permission child it reads, so it calls addPermission
        // rather than a setter that would replace earlier children; getValue returns whatever
        // getPermission holds for marshaling.
        handler = 
            new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException 
                {
                    Objectnode target = (Objectnode) object;
                    return target.getPermission();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException 
                {
                    try {
                        Objectnode target = (Objectnode) object;
                        target.addPermission( (org.apache.slide.common.xml.Permission)value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                // Supplies the empty Permission that Castor fills from the child element before
                // passing it to setValue.
                public Object newInstance( Object parent ) {
                    return new org.apache.slide.common.xml.Permission();
                }
            };
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // Multivalued lets Castor accept repeated permission elements instead of a single one.
        desc.setMultivalued(true);
        elements[0] = desc;
        //-- _objectnodeList
        desc = new XMLFieldDescriptorImpl(org.apache.slide.common.xml.Objectnode.class, "_objectnodeList", "objectnode", org.exolab.castor.xml.NodeType.Element);
        // The child type is Objectnode itself, so the descriptor for Objectnode is used again for
        // each nested objectnode, with the same attributes and children as its parent.
        handler = 
            new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException 
                {
                    Objectnode target = (Objectnode) object;
                    return target.getObjectnode();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException 
                {
                    try {
                        Objectnode target = (Objectnode) object;
                        target.addObjectnode( (org.apache.slide.common.xml.Objectnode)value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object parent ) {
                    // Each nested objectnode element gets a fresh Objectnode, filled in turn, then
                    // added to its parent through addObjectnode.
                    return new org.apache.slide.common.xml.Objectnode();
                }
            };
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // No field here calls setRequired, so FieldsValidator never raises the minimum count to 1
        // for any of them, and a missing attribute or an empty child list is not rejected on that
        // ground.
        desc.setMultivalued(true);
        elements[1] = desc;
    } //-- org.apache.slide.common.xml.ObjectnodeDescriptor()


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
        // Null: no access mode is specified for this class.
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
        // Null here, since contentDesc is never set.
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
        // Null: Objectnode is described without a parent class descriptor, so only the fields
        // built in the constructor are mapped.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getFields.
     * 
     * @return the fields for this descriptor
     */
    public org.exolab.castor.mapping.FieldDescriptor[] getFields(
    ) {
        // Attributes come first, then elements, then the content descriptor if one is set.
        int size = attributes.length + elements.length;
        // With contentDesc null this adds nothing: 3 attributes plus 2 elements give a 5-slot
        // array, filled as classname, uri, target, permission, objectnode.
        if (contentDesc != null) size++;
        org.exolab.castor.mapping.FieldDescriptor[] fields = 
            new org.exolab.castor.mapping.FieldDescriptor[size];
        int c = 0;
        for (int i = 0; i < attributes.length; i++) {
            fields[c++] = attributes[i];
        }
        for (int i = 0; i < elements.length; i++) {
            fields[c++] = elements[i];
        }
        // Here c equals attributes.length + elements.length, which is the one extra slot reserved
        // above when contentDesc is set.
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
        return org.apache.slide.common.xml.Objectnode.class;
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
        // Uses each descriptor's matches(name), so "uri" asked with NodeType.Attribute returns
        // attributes[1], and "permission" asked with Element returns elements[0].
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].matches(name)) return fields[i];
        }
        // Null for a name not mapped under that node type, e.g. "uri" asked as an element, or any
        // text lookup, since those also search the elements.
        return null;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor getFieldDescriptor(java.lang.String, org.exolab.castor.xml.NodeType) 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // A new FieldsValidator is built on each call and reads getFields from this descriptor, so
        // a field added to the arrays above is validated with no further change.
        return new FieldsValidator(this);
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
