/*
 * Describes to Castor how a Contentstore object maps to a contentstore element in the
 * opendav.exolab.org/schema namespace. The constructor builds one field descriptor per mapped
 * field: two required string attributes, classname and name, and one repeatable parameter child
 * element. Each descriptor gets an anonymous handler that reads and writes the Contentstore
 * through its getters, setters and addParameter. The lookup methods Castor calls while
 * marshalling, unmarshalling or validating only return the arrays and strings fixed in the
 * constructor, and none of them changes state.
 */
package org.apache.slide.common.xml;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLClassDescriptor;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class ContentstoreDescriptor implements XMLClassDescriptor
{

  /**
   * Element descriptors, holding only the parameter entry; getFieldDescriptor searches them for
   * every node type other than Attribute.
   */
  private XMLFieldDescriptor[] elements;

  /**
   * Attribute descriptors in the order classname, name; getFields copies them before the elements.
   */
  private XMLFieldDescriptor[] attributes;

  /**
   * Never assigned in this class, so it stays null and getFields adds no content slot.
   */
  private XMLFieldDescriptorImpl contentDesc;

  private String nsPrefix;

  private String nsURI = "opendav.exolab.org/schema";

  private String xmlName = "contentstore";

  /**
   * Never assigned, so getIdentity always returns null.
   */
  private XMLFieldDescriptor identity;


  public ContentstoreDescriptor()
  {
    super();

    XMLFieldDescriptorImpl desc = null;
    XMLFieldHandler handler = null;

    // -- Attributes
    attributes = new XMLFieldDescriptorImpl[2];

    // Arguments are Java type, Java field name and XML name; the XML name is what
    // getFieldDescriptor matches against.
    desc = new XMLFieldDescriptorImpl(
      java.lang.String.class,
      "_classname",
      "classname",
      NodeType.Attribute);

    desc.setImmutable(true);
    handler = new XMLFieldHandler()
    {
      public Object getValue(Object object)
        throws IllegalStateException
      {

        // The cast is not inside a try, so a non-Contentstore argument fails here with
        // ClassCastException.
        Contentstore target = (Contentstore)object;
        return target.getClassname();
      }

      public Object newInstance(Object parent)
      {
        return null;
      }

      public void setValue(Object object, Object value)
        throws IllegalStateException, IllegalArgumentException
      {
        // Any failure, such as a value that is not a String, is rethrown as IllegalStateException
        // carrying only the original exception's toString text.
        try
        {
          Contentstore target = (Contentstore)object;
          target.setClassname((String)value);
        } catch (Exception ex)
        {
          throw new IllegalStateException(ex.toString());
        }
      }
    };

    desc.setHandler(handler);
    desc.setNameSpaceURI("opendav.exolab.org/schema");
    // Required, so validation reports a contentstore element that has no classname attribute.
    desc.setRequired(true);

    attributes[0] = desc;

    desc = new XMLFieldDescriptorImpl(
      java.lang.String.class,
      "_name",
      "name",
      NodeType.Attribute);

    desc.setImmutable(true);
    handler = new XMLFieldHandler()
    {
      public Object getValue(Object object)
        throws IllegalStateException
      {

        Contentstore target = (Contentstore)object;
          return target.getName();
      }

      public Object newInstance(Object parent)
      {
        return null;
      }

      public void setValue(Object object, Object value)
        throws IllegalStateException, IllegalArgumentException
      {
        try
        {
          Contentstore target = (Contentstore)object;
          target.setName((String)value);
        } catch (Exception ex)
        {
          throw new IllegalStateException(ex.toString());
        }
      }
    };

    desc.setHandler(handler);
    desc.setNameSpaceURI("opendav.exolab.org/schema");
    desc.setRequired(true);

    attributes[1] = desc;

    // -- Elements
    elements = new XMLFieldDescriptorImpl[1];

    // Repeated parameter children are kept in the target's _parameterList.
    desc = new XMLFieldDescriptorImpl(
      org.apache.slide.common.xml.Parameter.class,
      "_parameterList",
      "parameter",
      NodeType.Element);

    handler = new XMLFieldHandler()
    {
      public Object getValue(Object object)
        throws IllegalStateException
      {

        Contentstore target = (Contentstore)object;
          // Hands Castor the whole Parameter array at once, one entry per element to write.
          return target.getParameter();
      }

      public Object newInstance(Object parent)
      {
        // Supplies an empty Parameter for Castor to fill from a parameter child before setValue
        // passes it back.
        return new Parameter();
      }

      public void setValue(Object object, Object value)
        throws IllegalStateException, IllegalArgumentException
      {
        try
        {
          Contentstore target = (Contentstore)object;
            // Called once per parameter element, so values accumulate in document order instead of
            // replacing one another.
            target.addParameter((Parameter)value);
        } catch (Exception ex)
        {
          throw new IllegalStateException(ex.toString());
        }
      }
    };

    desc.setHandler(handler);
    desc.setNameSpaceURI("opendav.exolab.org/schema");
    // Marks the field as a collection, which is why setValue adds rather than sets.
    desc.setMultivalued(true);

    elements[0] = desc;

  }


  public AccessMode getAccessMode() {
      return null;
  }

  public XMLFieldDescriptor[] getAttributeDescriptors() {
      return attributes;
  }

  public XMLFieldDescriptor getContentDescriptor() {
      return contentDesc;
  }

  public XMLFieldDescriptor[] getElementDescriptors() { return elements; }

  /**
   * @see org.exolab.castor.mapping.ClassDescriptor#getExtends
   */
  public ClassDescriptor getExtends() {
      return null;
  }

  /**
   * @see org.exolab.castor.mapping.ClassDescriptor#getFields
   */
  public FieldDescriptor[] getFields() {
      // Example: 2 attributes plus 1 element gives 3 slots; the extra content slot is counted only
      // when contentDesc is non-null.
      int size = attributes.length + elements.length;
      if (contentDesc != null) { size += 1; }
      FieldDescriptor[] fields = new FieldDescriptor[size];
      int c = 0;
      // Order is attributes, then elements, then content; c is the next free slot.
      for (int i = 0; i < attributes.length; i++) {
          fields[c++] = attributes[i];
      }
      for (int i = 0; i < elements.length; i++) {
          fields[c++] = elements[i];
      }
      if (contentDesc != null) {
          fields[c] = contentDesc;
      }
      return fields;
  }

  /**
   * @see org.exolab.castor.mapping.ClassDescriptor#getIdentity
   */
  public FieldDescriptor getIdentity() {
      return identity;
  }

  /**
   * @see org.exolab.castor.mapping.ClassDescriptor#getJavaClass
   */
  public Class getJavaClass() {
      return org.apache.slide.common.xml.Contentstore.class;
  }

  /**
   * @see org.exolab.castor.xml.XMLClassDescriptor#getNameSpacePrefix
   */
  public String getNameSpacePrefix() {
      return nsPrefix;
  }

  /**
   * @see org.exolab.castor.xml.XMLClassDescriptor#getNameSpaceURI
   */
  public String getNameSpaceURI() {
      return nsURI;
  }

  /**
   * @see org.exolab.castor.xml.XMLClassDescriptor#getXMLName
   */
  public String getXMLName() {
      return xmlName;
  }

  /**
   * @see org.exolab.castor.xml.XMLClassDescriptor#getFieldDescriptor
   */
  public XMLFieldDescriptor getFieldDescriptor(String name, NodeType nodeType) {
      // Attribute names are looked up among the attributes, any other node type among the elements.
      XMLFieldDescriptor[] fields = (nodeType == NodeType.Attribute) ? attributes : elements;
      for (int i = 0; i < fields.length; i++) {
          // The first match wins and no match gives null; for example ("name", Attribute) returns
          // attributes[1].
          if (fields[i].matches(name)) { return fields[i]; }
      }
      return null;
  }

  /**
   * @see org.exolab.castor.xml.XMLClassDescriptor#getValidator
   */
  public org.exolab.castor.xml.TypeValidator getValidator() {
      // A new validator, bound to this descriptor, is built on every call.
      return new FieldsValidator(this);
  }
}
