/*
 * Tells Castor how a Latestrevision maps to a "latestrevision" element in the
 * "opendav.exolab.org/schema" namespace, carried entirely in two string attributes, number and
 * branch. The constructor builds one attribute descriptor per field and leaves the element list
 * empty. Each descriptor has an anonymous handler that calls the matching getter and setter on
 * Latestrevision. The remaining methods return that fixed state, and nsPrefix, contentDesc and
 * identity are never assigned, so they stay null. getFields and getFieldDescriptor read the same
 * arrays, so they agree on which fields exist.
 */
package org.apache.slide.common.xml;

/**
 * Class LatestrevisionDescriptor.
 */
public class LatestrevisionDescriptor implements org.exolab.castor.xml.XMLClassDescriptor
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field elements
     */
    private org.exolab.castor.xml.XMLFieldDescriptor[] elements;

    /**
     * Field attributes
     */
    private org.exolab.castor.xml.XMLFieldDescriptor[] attributes;

    /**
     * Field contentDesc
     */
    private org.exolab.castor.xml.util.XMLFieldDescriptorImpl contentDesc;

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName
     */
    private java.lang.String xmlName;

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public LatestrevisionDescriptor() {
        super();
        nsURI = "opendav.exolab.org/schema";
        // The two attribute descriptors below are given this same namespace URI.
        xmlName = "latestrevision";
        
        // Both descriptors are built through these shared locals, so each one must be stored in
        // the array before the locals are overwritten for the next.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        //-- initialize attribute descriptors
        
        attributes = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl[2];
        // The Java field "_number" maps to the XML attribute "number" with String type, and the
        // descriptor is marked immutable.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_number", "number", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // getValue returns getNumber unchanged, including null when number was never set.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Latestrevision target = (Latestrevision) object;
                return target.getNumber();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // The value is cast to String before setNumber. A non-String value or a
                // non-Latestrevision target ends in IllegalStateException with only the exception
                // text, losing the original stack trace.
                try {
                    Latestrevision target = (Latestrevision) object;
                    target.setNumber( (String) value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null, so the handler creates no object for this plain String field.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // Marks number as required for Castor's checks.
        desc.setRequired(true);
        // This is slot 0 of the two-slot attributes array, and it has to be filled before desc and
        // handler are reused for branch.
        attributes[0] = desc;
        // branch is built exactly like number: String type, immutable, required, with a handler
        // bound to getBranch and setBranch.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_branch", "branch", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Latestrevision target = (Latestrevision) object;
                return target.getBranch();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // This has the same failure path as for number: a bad cast or target becomes an
                // IllegalStateException with only the message text.
                try {
                    Latestrevision target = (Latestrevision) object;
                    target.setBranch( (String) value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Like number, branch needs no created instance, so null is returned.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        desc.setRequired(true);
        // Slot 1 fills the array sized 2 above, so a third attribute would need a larger array
        // first.
        attributes[1] = desc;
        
        //-- initialize element descriptors
        
        elements = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl[0];
    } //-- org.apache.slide.common.xml.LatestrevisionDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is defined; every call returns null.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getAttributeDescriptors
     */
    public org.exolab.castor.xml.XMLFieldDescriptor[] getAttributeDescriptors()
    {
        return attributes;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor[] getAttributeDescriptors() 

    /**
     * Method getContentDescriptor
     */
    public org.exolab.castor.xml.XMLFieldDescriptor getContentDescriptor()
    {
        return contentDesc;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor getContentDescriptor() 

    /**
     * Method getElementDescriptors
     */
    public org.exolab.castor.xml.XMLFieldDescriptor[] getElementDescriptors()
    {
        return elements;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor[] getElementDescriptors() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getFields
     */
    public org.exolab.castor.mapping.FieldDescriptor[] getFields()
    {
        // For this descriptor the count is 2 attributes + 0 elements with contentDesc null, giving
        // size 2 with number at index 0 and branch at index 1.
        int size = attributes.length + elements.length;
        if (contentDesc != null) size++;
        org.exolab.castor.mapping.FieldDescriptor[] fields = new org.exolab.castor.mapping.FieldDescriptor[size];
        int c = 0;
        for (int i = 0; i < attributes.length; i++) {
            fields[c++] = attributes[i];
        }
        for (int i = 0; i < elements.length; i++) {
            fields[c++] = elements[i];
        }
        if (contentDesc != null) {
            // c has already moved past every attribute and element, so this write uses the slot
            // added by size++ only when content exists.
            fields[c] = contentDesc;
        }
        return fields;
    } //-- org.exolab.castor.mapping.FieldDescriptor[] getFields() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        return org.apache.slide.common.xml.Latestrevision.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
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
        // With Attribute as the node type, "number" finds attributes[0] and "branch" finds
        // attributes[1]. Any other node type searches the empty elements array and always returns
        // null.
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].matches(name)) return fields[i];
        }
        return null;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor getFieldDescriptor(java.lang.String, org.exolab.castor.xml.NodeType) 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // A new FieldsValidator wrapping this descriptor is created on each call.
        return new FieldsValidator(this);
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
