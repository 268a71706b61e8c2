/*
 * Tells the Castor XML framework how a Domain object maps to a "domain" element in the
 * "opendav.exolab.org/schema" namespace. The constructor builds all of the mapping state once.
 * There are no attribute descriptors and a single element descriptor for repeated "namespace-def"
 * children, whose handler reads them through getNamespaceDef and appends them through
 * addNamespaceDef. The remaining methods hand back that fixed state. nsPrefix, contentDesc and
 * identity are never assigned here, so they stay null.
 */
package org.apache.slide.common.xml;

/**
 * Class DomainDescriptor.
 */
public class DomainDescriptor implements org.exolab.castor.xml.XMLClassDescriptor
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

    public DomainDescriptor() {
        super();
        // The namespace-def element descriptor is given this same URI near the end of the
        // constructor, so the domain element and its children share one namespace; change both
        // together.
        nsURI = "opendav.exolab.org/schema";
        xmlName = "domain";
        
        // These locals are reused for every field the constructor defines, so each descriptor must
        // be finished and stored before they are reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        //-- initialize attribute descriptors
        
        attributes = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl[0];
        
        //-- initialize element descriptors
        
        elements = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl[1];
        //-- _namespaceDefList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(org.apache.slide.common.xml.NamespaceDef.class, "_namespaceDefList", "namespace-def", org.exolab.castor.xml.NodeType.Element);
        // The anonymous handler is Castor's way in and out of the field: getValue returns whatever
        // Domain.getNamespaceDef gives back when marshalling.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Domain target = (Domain) object;
                return target.getNamespaceDef();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Because the field is multivalued, setValue runs once per namespace-def child and
                // appends rather than replaces. Any failure, such as a ClassCastException for a
                // non-Domain target or non-NamespaceDef value, is rethrown as
                // IllegalStateException carrying only the message text, so the original stack
                // trace is lost.
                try {
                    Domain target = (Domain) object;
                    target.addNamespaceDef( (NamespaceDef) value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Each child gets a fresh, empty NamespaceDef that is filled from the XML before it
            // reaches setValue; the parent argument is ignored.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new org.apache.slide.common.xml.NamespaceDef();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // Required together with multivalued means at least one namespace-def child is expected
        // and any number are accepted.
        desc.setRequired(true);
        desc.setMultivalued(true);
        // The elements array was sized to exactly one slot, so adding another element field means
        // enlarging it first.
        elements[0] = desc;
        
    } //-- org.apache.slide.common.xml.DomainDescriptor()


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
        // A new array is built on each call: attributes first, then elements, then content if set.
        // Here that is 0 + 1 with no content, so the size is 1 and the array holds only the
        // namespace-def descriptor.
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
            // c already points past the last element entry, so the content descriptor takes the
            // extra slot counted by size++ above.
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
        return org.apache.slide.common.xml.Domain.class;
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
        // This is a linear scan that returns the first descriptor whose matches(name) is true, or
        // null. Since attributes is empty, an Attribute lookup here always returns null.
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
        // A new FieldsValidator wrapping this descriptor is created on every call; nothing is
        // cached.
        return new FieldsValidator(this);
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
