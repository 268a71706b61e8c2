package org.apache.slide.common.xml;

import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class PermissionDescriptor. Maps the "permission" element to two string attributes,
 * action and subject, with no children.
 */
public class PermissionDescriptor implements org.exolab.castor.xml.XMLClassDescriptor {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private org.exolab.castor.xml.XMLFieldDescriptor[] elements;

    private org.exolab.castor.xml.XMLFieldDescriptor[] attributes;

    private XMLFieldDescriptorImpl contentDesc;

    private java.lang.String nsPrefix;

    private java.lang.String nsURI = "opendav.exolab.org/schema";

    private java.lang.String xmlName = "permission";

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public PermissionDescriptor() {
        super();
        XMLFieldDescriptorImpl  desc          = null;
        XMLFieldHandler         handler       = null;
        //-- initialize attribute descriptors
        attributes = new XMLFieldDescriptorImpl[2];
        //-- _action
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_action", "action", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = 
            new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException 
                {
                    Permission target = (Permission) object;
                    return target.getAction();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException 
                {
                    try {
                        Permission target = (Permission) object;
                        target.setAction( (java.lang.String)value);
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
        attributes[0] = desc;
        //-- _subject
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_subject", "subject", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = 
            new XMLFieldHandler() {
                public Object getValue( Object object ) 
                    throws IllegalStateException 
                {
                    Permission target = (Permission) object;
                    return target.getSubject();
                }
                public void setValue( Object object, Object value) 
                    throws IllegalStateException, IllegalArgumentException 
                {
                    try {
                        Permission target = (Permission) object;
                        target.setSubject( (java.lang.String)value);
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
        //-- initialize element descriptors
        elements    = new XMLFieldDescriptorImpl[0];
    } //-- org.apache.slide.common.xml.PermissionDescriptor()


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
        return org.apache.slide.common.xml.Permission.class;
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
