package org.apache.slide.common.xml;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Bean for the "contentstore" element. It holds the classname and name strings and an ordered
 * list of Parameter children, and it is read and written through Castor.
 */
public class Contentstore
    implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _classname;

    private java.lang.String _name;

    /**
     * Created in the constructor and never reassigned, so it is never null. Each Vector call is
     * synchronized on its own, but a method that makes several calls is not atomic as a whole.
     */
    private java.util.Vector _parameterList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Contentstore()
     {
        super();
        _parameterList = new Vector();
    } //-- org.apache.slide.common.xml.Contentstore()


      //-----------/
     //- Methods -/
    //-----------/

    public void addParameter(org.apache.slide.common.xml.Parameter vParameter)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. Null and duplicate entries are accepted and kept.
        _parameterList.addElement(vParameter);
    } //-- void addParameter(org.apache.slide.common.xml.Parameter) 

    /**
     * Method enumerateParameter
     */
    public java.util.Enumeration enumerateParameter()
    {
        // The Enumeration is backed by the live list, not by a copy.
        return _parameterList.elements();
    } //-- java.util.Enumeration enumerateParameter() 

    /**
     * Returns the value of field 'classname'.
     * 
     * @return the value of field 'classname'.
     */
    public java.lang.String getClassname()
    {
        return this._classname;
    } //-- java.lang.String getClassname() 

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Method getParameter
     */
    public org.apache.slide.common.xml.Parameter[] getParameter()
    {
        // Returns a new array, so changes to the array do not touch the list, but the Parameter
        // objects themselves are shared. An empty list gives a zero-length array, not null.
        int size = _parameterList.size();
        org.apache.slide.common.xml.Parameter[] mArray = new org.apache.slide.common.xml.Parameter[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (org.apache.slide.common.xml.Parameter)_parameterList.elementAt(index);
        }
        return mArray;
    } //-- org.apache.slide.common.xml.Parameter[] getParameter() 

    /**
     * Method getParameter
     * 
     * @param index
     */
    public org.apache.slide.common.xml.Parameter getParameter(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _parameterList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (org.apache.slide.common.xml.Parameter) _parameterList.elementAt(index);
    } //-- org.apache.slide.common.xml.Parameter getParameter(int) 

    /**
     * Method getParameterCount
     */
    public int getParameterCount()
    {
        return _parameterList.size();
    } //-- int getParameterCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only a ValidationException becomes false. Runtime exceptions thrown during validation
        // still propagate.
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor chooses the class descriptor for this type and writes the object as XML.
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.DocumentHandler handler)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.DocumentHandler) 

    /**
     * Method removeAllParameter
     */
    public void removeAllParameter()
    {
        _parameterList.removeAllElements();
    } //-- void removeAllParameter() 

    /**
     * Method removeParameter
     * 
     * @param index
     */
    public org.apache.slide.common.xml.Parameter removeParameter(int index)
    {
        // The element is read before it is removed so that it can be returned. An index outside
        // 0..size-1 throws from the Vector before anything is removed.
        java.lang.Object obj = _parameterList.elementAt(index);
        _parameterList.removeElementAt(index);
        return (org.apache.slide.common.xml.Parameter) obj;
    } //-- org.apache.slide.common.xml.Parameter removeParameter(int) 

    /**
     * Sets the value of field 'classname'.
     * 
     * @param _classname the value of field 'classname'.
     */
    public void setClassname(java.lang.String _classname)
    {
        this._classname = _classname;
    } //-- void setClassname(java.lang.String) 

    /**
     * Sets the value of field 'name'.
     * 
     * @param _name the value of field 'name'.
     */
    public void setName(java.lang.String _name)
    {
        this._name = _name;
    } //-- void setName(java.lang.String) 

    public void setParameter(org.apache.slide.common.xml.Parameter vParameter, int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _parameterList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _parameterList.setElementAt(vParameter, index);
    } //-- void setParameter(org.apache.slide.common.xml.Parameter, int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static org.apache.slide.common.xml.Contentstore unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast holds for any successful return, because Castor is asked to build exactly this
        // class.
        return (org.apache.slide.common.xml.Contentstore) Unmarshaller.unmarshal(org.apache.slide.common.xml.Contentstore.class, reader);
    } //-- org.apache.slide.common.xml.Contentstore unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // Throws ValidationException when a rule from the descriptor is not met, such as a missing
        // required attribute.
        new Validator().validate(this);
    } //-- void validate() 

}
