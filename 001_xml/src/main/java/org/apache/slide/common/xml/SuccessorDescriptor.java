package org.apache.slide.common.xml;

import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class SuccessorDescriptor.
 */
public class SuccessorDescriptor implements org.exolab.castor.xml.XMLClassDescriptor {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private org.exolab.castor.xml.XMLFieldDescriptor[] elements;

    private org.exolab.castor.xml.XMLFieldDescriptor[] attributes;

    private XMLFieldDescriptorImpl contentDesc;

    private java.lang.String nsPrefix;

    private java.lang.String nsURI = "opendav.exolab.org/schema";

    private java.lang.String xmlName = "successor";

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public SuccessorDescriptor() {
        // Describes a successor element with one required string attribute, number, and no child
        // elements or text content. The element array is therefore empty.
        super();
        XMLFieldDescriptorImpl  desc          = null;
        XMLFieldHandler         handler       = null;
        //-- initialize attribute descriptors
        attributes = new XMLFieldDescriptorImpl[1];
        //-- _number
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_number", "number", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable: the String is set whole from the attribute text, so newInstance returns null
        // instead of creating an object.
        desc.setImmutable(true);
        handler = 
            new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException 
                {
                    // getValue does not catch, so a target that is not a Successor throws
                    // ClassCastException directly.
                    Successor target = (Successor) object;
                    return target.getNumber();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException 
                {
                    try {
                        Successor target = (Successor) object;
                        target.setNumber( (java.lang.String)value);
                    }
                    catch (Exception ex) {
                        // A cast or setter failure surfaces as IllegalStateException carrying only
                        // the cause's text.
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance( Object parent ) {
                    return null;
                }
            };
        desc.setHandler(handler);
        // Repeats nsURI. Changing one without the other would put number in a different namespace
        // from the successor element.
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // Marks number as mandatory, so Castor's validation treats a successor without it as
        // invalid.
        desc.setRequired(true);
        attributes[0] = desc;
        //-- initialize element descriptors
        elements    = new XMLFieldDescriptorImpl[0];
    } //-- org.apache.slide.common.xml.SuccessorDescriptor()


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
        // No superclass descriptor, so Successor is described only by number.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getFields.
     * 
     * @return the fields for this descriptor
     */
    public org.exolab.castor.mapping.FieldDescriptor[] getFields(
    ) {
        // Attributes, then elements, then content when set. Here that gives 1 + 0 = 1 entry, since
        // contentDesc is null.
        int size = attributes.length + elements.length;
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
        // Must match the Successor cast in the handler, or every get and set would throw
        // ClassCastException.
        return org.apache.slide.common.xml.Successor.class;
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
        return new FieldsValidator(this);
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
