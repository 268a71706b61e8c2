/*
 * Describes to the Castor XML framework how a NamespaceDef object maps to a "namespace-def"
 * element: one required "initfile" attribute and any number of "access" child elements. The
 * constructor builds one field descriptor for each of these and pairs it with an anonymous handler
 * that reads the value through a NamespaceDef getter or writes it through a setter or an add
 * method. The remaining methods hand out these fixed arrays, join them into a single list, or look
 * one field up by its XML name.
 */
package org.apache.slide.common.xml;

import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLClassDescriptor;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class NamespaceDefDescriptor.
 */
public class NamespaceDefDescriptor implements XMLClassDescriptor {

//--------------------------/
//- Class/Member Variables -/
//--------------------------/

    private XMLFieldDescriptor[] elements;
    /**
     * Built once in the constructor and returned as is by the getters, not copied, so anything
     * written into the array changes this descriptor.
     */
    private XMLFieldDescriptor[] attributes;
    private XMLFieldDescriptorImpl contentDesc;
    private java.lang.String nsPrefix;
    /**
     * The namespace of the "namespace-def" element itself; the constructor sets the same string on
     * each field, so the attribute and the child elements belong to that namespace too.
     */
    private java.lang.String nsURI
        = "opendav.exolab.org/schema";
    private java.lang.String xmlName
        = "namespace-def";
    private XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public NamespaceDefDescriptor() 
    {
        super();
        
        // Reused for each field in turn; each descriptor is stored in its array slot before the
        // variable is overwritten.
        XMLFieldDescriptorImpl desc            = null;
        XMLFieldHandler        handler         = null;
        //-- initialize attribute descriptors
        
        attributes = new XMLFieldDescriptorImpl[1];
        //-- initialize attribute _initfile
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_initfile", "initfile", NodeType.Attribute);
        // The value is a plain String, so newInstance below returns null and the parsed text
        // itself is passed to setValue.
        desc.setImmutable(true);
        // getValue supplies the value when writing XML and setValue stores it when reading; both
        // cast the target to NamespaceDef, so any other object fails.
        handler = (new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException 
            {
                NamespaceDef target = (NamespaceDef) object;
                return target.getInitfile();
            }
            public Object newInstance( Object parent ) {
                return null;
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException 
            {
                // Any failure, including a value that is not a String, is rethrown as
                // IllegalStateException that keeps only the original exception's text.
                try {
                    NamespaceDef target = (NamespaceDef) object;
                    target.setInitfile( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // Marks initfile as mandatory, so a NamespaceDef that lacks it is incomplete when
        // validated.
        desc.setRequired(true);
        // Slot 0 is the only attribute slot, and getFieldDescriptor scans this array for Attribute
        // lookups.
        attributes[0] = desc;
        
        //-- initialize element descriptors
        
        elements = new XMLFieldDescriptorImpl[1];
        //-- initialize element descriptor: _accessList
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_accessList", "access", NodeType.Element);
        desc.setImmutable(true);
        handler = new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException 
            {
                NamespaceDef target = (NamespaceDef) object;
                return target.getAccess();
            }
            public Object newInstance( Object parent ) {
                return null;
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException 
            {
                try {
                    NamespaceDef target = (NamespaceDef) object;
                    // Each access element adds one more value through addAccess instead of
                    // replacing the previous one, which matches the multivalued flag set below.
                    target.addAccess( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // Lets access occur any number of times; unlike initfile it is not marked required, so it
        // may also be absent.
        desc.setMultivalued(true);
        elements[0] = desc;
    } //-- NamespaceDefDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // -- internal class descriptor, override or suppress access mode
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getAttributeDescriptors
     */
    public org.exolab.castor.xml.XMLFieldDescriptor[] getAttributeDescriptors(
    ) {
        return attributes;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor[] getAttributeDescriptors() 

    /**
     * Method getContentDescriptor
     */
    public org.exolab.castor.xml.XMLFieldDescriptor getContentDescriptor(
    ) {
        return contentDesc;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor getContentDescriptor() 

    /**
     * Method getElementDescriptors
     */
    public org.exolab.castor.xml.XMLFieldDescriptor[] getElementDescriptors(
    ) {
        return elements;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor[] getElementDescriptors() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getFields
     */
    public org.exolab.castor.mapping.FieldDescriptor[] getFields(
    ) {
        // Here 1 attribute plus 1 element gives 2 slots, with one more reserved only when a
        // content descriptor is set.
        int size = attributes.length + elements.length;
        if (contentDesc != null) size++;
        
        FieldDescriptor[] fields = new FieldDescriptor[size];
        
        int c = 0;
        // The result lists attributes first, then elements, then the content descriptor; c holds
        // the next free slot across both loops.
        for (int i = 0; i < attributes.length; i++) {
            fields[c++] = attributes[i];
        }
        for (int i = 0; i < elements.length; i++) {
            fields[c++] = elements[i];
        }
        // After the loops c points at the last slot, the one that size++ above reserved.
        if (contentDesc != null) fields[c] = contentDesc;
        return fields;
    } //-- org.exolab.castor.mapping.FieldDescriptor[] getFields() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass(
    ) {
        // Namespace-def objects passed to the handlers above must be of this class.
        return org.apache.slide.common.xml.NamespaceDef.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getXMLName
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
            // The first descriptor whose name matches is returned; a name that matches none yields
            // null.
            if (fields[i].matches(name)) return fields[i];
        }
        return null;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor getFieldDescriptor(java.lang.String, org.exolab.castor.xml.NodeType) 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // Each call builds a new validator bound to this descriptor.
        return new FieldsValidator(this);
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
