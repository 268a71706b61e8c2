/*
 * Describes to Castor how a Namespace object maps to a "namespace" element: a required "name"
 * attribute, repeatable descriptorsstore, contentstore and scope children, an optional basedata
 * text element and one required config child. The constructor builds a descriptor for each of
 * these six fields. Each is paired with an anonymous handler that reads from or writes to the
 * Namespace through its getters, setters and add methods, and that creates an empty
 * Descriptorsstore, Contentstore, Scope or Config whenever a nested object is needed. The other
 * methods expose these fixed arrays, join them into one list, or find one by XML name.
 */
package org.apache.slide.common.xml;

import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLClassDescriptor;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class NamespaceDescriptor.
 */
public class NamespaceDescriptor implements XMLClassDescriptor {

//--------------------------/
//- Class/Member Variables -/
//--------------------------/

    private XMLFieldDescriptor[] elements;
    /**
     * Created in the constructor and returned directly by getAttributeDescriptors, so callers
     * share this one array.
     */
    private XMLFieldDescriptor[] attributes;
    private XMLFieldDescriptorImpl contentDesc;
    private java.lang.String nsPrefix;
    /**
     * Every field is given this same namespace string, so the whole element tree lives in one
     * namespace.
     */
    private java.lang.String nsURI
        = "opendav.exolab.org/schema";
    private java.lang.String xmlName
        = "namespace";
    private XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public NamespaceDescriptor() 
    {
        super();
        
        // Reused for all six fields; each descriptor is stored in its slot before the next one
        // replaces it.
        XMLFieldDescriptorImpl desc            = null;
        XMLFieldHandler        handler         = null;
        //-- initialize attribute descriptors
        
        attributes = new XMLFieldDescriptorImpl[1];
        //-- initialize attribute _name
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", NodeType.Attribute);
        // name is text, so no object is created for it; newInstance returns null and the text goes
        // straight to setName.
        desc.setImmutable(true);
        handler = (new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException 
            {
                // The handlers cast to Namespace without a check, so only Namespace targets work
                // here.
                Namespace target = (Namespace) object;
                return target.getName();
            }
            public Object newInstance( Object parent ) {
                return null;
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException 
            {
                try {
                    Namespace target = (Namespace) object;
                    target.setName( (java.lang.String) value);
                } catch (Exception ex) {
                    // The original exception is not kept as the cause; only its toString text
                    // survives, so a value of the wrong type shows up as an IllegalStateException.
                    throw new IllegalStateException(ex.toString());
                }
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // name is the only attribute, and it is mandatory.
        desc.setRequired(true);
        attributes[0] = desc;
        
        //-- initialize element descriptors
        
        elements = new XMLFieldDescriptorImpl[5];
        //-- initialize element descriptor: _descriptorsstoreList
        desc = new XMLFieldDescriptorImpl(org.apache.slide.common.xml.Descriptorsstore.class, "_descriptorsstoreList", "descriptorsstore", NodeType.Element);
        // For nested objects, newInstance supplies an empty Descriptorsstore, which is filled from
        // the child element and then handed to setValue.
        handler = new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException 
            {
                Namespace target = (Namespace) object;
                // Reads the whole descriptorsstore collection at once; the multivalued flag below
                // tells Castor to treat the result as repeated entries.
                return target.getDescriptorsstore();
            }
            public Object newInstance( Object parent ) {
                return new Descriptorsstore();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException 
            {
                try {
                    Namespace target = (Namespace) object;
                    // Goes through addDescriptorsstore, so each descriptorsstore element adds one
                    // more entry instead of replacing the last.
                    target.addDescriptorsstore( (Descriptorsstore) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // Required together with multivalued means at least one descriptorsstore element must
        // appear and more are allowed.
        desc.setRequired(true);
        desc.setMultivalued(true);
        // Slots 0 to 4 follow the order of the declarations here, which is also the order in which
        // getFields and getFieldDescriptor walk them.
        elements[0] = desc;
        
        //-- initialize element descriptor: _contentstoreList
        desc = new XMLFieldDescriptorImpl(org.apache.slide.common.xml.Contentstore.class, "_contentstoreList", "contentstore", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException 
            {
                Namespace target = (Namespace) object;
                return target.getContentstore();
            }
            public Object newInstance( Object parent ) {
                // A new Contentstore for each contentstore element, so no two entries share one
                // object.
                return new Contentstore();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException 
            {
                try {
                    Namespace target = (Namespace) object;
                    target.addContentstore( (Contentstore) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        desc.setRequired(true);
        // Like descriptorsstore: at least one contentstore is needed, and each further one is
        // appended through addContentstore.
        desc.setMultivalued(true);
        elements[1] = desc;
        
        //-- initialize element descriptor: _scopeList
        desc = new XMLFieldDescriptorImpl(org.apache.slide.common.xml.Scope.class, "_scopeList", "scope", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException 
            {
                Namespace target = (Namespace) object;
                return target.getScope();
            }
            public Object newInstance( Object parent ) {
                // Each scope element gets its own new Scope before addScope appends it.
                return new Scope();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException 
            {
                try {
                    Namespace target = (Namespace) object;
                    target.addScope( (Scope) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        desc.setRequired(true);
        // scope too must appear at least once and may repeat.
        desc.setMultivalued(true);
        elements[2] = desc;
        
        //-- initialize element descriptor: _basedata
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_basedata", "basedata", NodeType.Element);
        // basedata is text-only like name, so there is no object to create and newInstance returns
        // null.
        desc.setImmutable(true);
        handler = new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException 
            {
                Namespace target = (Namespace) object;
                return target.getBasedata();
            }
            public Object newInstance( Object parent ) {
                return null;
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException 
            {
                try {
                    Namespace target = (Namespace) object;
                    // Stored through setBasedata, a single value rather than a list.
                    target.setBasedata( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // Single-valued and not marked required, so basedata may be left out.
        desc.setMultivalued(false);
        elements[3] = desc;
        
        //-- initialize element descriptor: _config
        desc = new XMLFieldDescriptorImpl(org.apache.slide.common.xml.Config.class, "_config", "config", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException 
            {
                Namespace target = (Namespace) object;
                return target.getConfig();
            }
            public Object newInstance( Object parent ) {
                // A new Config is created for the config element and then passed whole to
                // setConfig.
                return new Config();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException 
            {
                try {
                    Namespace target = (Namespace) object;
                    // Unlike the store lists, config is set through a setter and not added to a
                    // list.
                    target.setConfig( (Config) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("opendav.exolab.org/schema");
        // Required and single-valued: exactly one config element is expected.
        desc.setRequired(true);
        desc.setMultivalued(false);
        // The last of the five element slots; a new element field needs the array declared with 5
        // entries above to grow, or its assignment runs past the end.
        elements[4] = desc;
    } //-- NamespaceDescriptor()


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
        // Returns the shared array itself, so changes made to it stay visible in this descriptor.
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
        // Holds the five element descriptors in slot order, also shared and not copied.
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
        // 1 attribute plus 5 elements gives 6 slots, and a seventh is added only when contentDesc
        // is set.
        int size = attributes.length + elements.length;
        if (contentDesc != null) size++;
        
        FieldDescriptor[] fields = new FieldDescriptor[size];
        
        int c = 0;
        // The attribute lands in position 0 and the elements in 1 to 5; a content descriptor, if
        // present, goes in 6.
        for (int i = 0; i < attributes.length; i++) {
            fields[c++] = attributes[i];
        }
        for (int i = 0; i < elements.length; i++) {
            fields[c++] = elements[i];
        }
        // c equals 6 here, the extra slot reserved by size++.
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
        // Namespace is the class whose instances all the handlers above cast their target to.
        return org.apache.slide.common.xml.Namespace.class;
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
            // Scans in slot order; an unknown element name is compared with all five element
            // descriptors before null is returned.
            if (fields[i].matches(name)) return fields[i];
        }
        return null;
    } //-- org.exolab.castor.xml.XMLFieldDescriptor getFieldDescriptor(java.lang.String, org.exolab.castor.xml.NodeType) 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // A new validator, bound to this descriptor, is returned on each call.
        return new FieldsValidator(this);
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

}
