package org.apache.slide.common.xml;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Mapping class from the Slide config
 */
public class NamespaceDef implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field initfile
     */
    private java.lang.String _initfile;

    /**
     * Access entries
     */
    private java.util.Vector _accessList;


      //----------------/
     //- Constructors -/
    //----------------/

    public NamespaceDef() {
        super();
        // Created here so the access methods work on an empty list before any entry is added.
        _accessList = new Vector();
    } //-- org.apache.slide.common.xml.NamespaceDef()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addAccess
     * 
     * @param vAccess
     */
    public void addAccess(java.lang.String vAccess)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. Duplicates and null strings are kept in insertion order.
        _accessList.addElement(vAccess);
    } //-- void addAccess(java.lang.String) 

    /**
     * Method enumerateAccess
     */
    public java.util.Enumeration enumerateAccess()
    {
        // Live view of the Vector, so changes made while enumerating show up in the walk.
        return _accessList.elements();
    } //-- java.util.Enumeration enumerateAccess() 

    /**
     * Method getAccess
     */
    public java.lang.String[] getAccess()
    {
        // Copies into a new String array. An empty list gives a zero-length array, not null, and
        // later changes to the list are not reflected in it.
        int size = _accessList.size();
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String) _accessList.elementAt(index);
        }
        return mArray;
    } //-- java.lang.String[] getAccess() 

    /**
     * Method getAccess
     * 
     * @param index
     */
    public java.lang.String getAccess(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _accessList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (java.lang.String) _accessList.elementAt(index);
    } //-- java.lang.String getAccess(int) 

    /**
     * Method getAccessCount
     */
    public int getAccessCount()
    {
        return _accessList.size();
    } //-- int getAccessCount() 

    /**
     * Returns the value of field 'initfile'.
     * 
     * @return the value of field 'initfile'.
     */
    public java.lang.String getInitfile()
    {
        return this._initfile;
    } //-- java.lang.String getInitfile() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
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
     * Method removeAccess
     * 
     * @param index
     */
    public java.lang.String removeAccess(int index)
    {
        // A bad index throws from elementAt before removal, leaving the list unchanged. Following
        // entries move down one place.
        java.lang.Object obj = _accessList.elementAt(index);
        _accessList.removeElementAt(index);
        return (java.lang.String) obj;
    } //-- java.lang.String removeAccess(int) 

    /**
     * Method removeAllAccess
     */
    public void removeAllAccess()
    {
        _accessList.removeAllElements();
    } //-- void removeAllAccess() 

    /**
     * Method setAccess
     * 
     * @param index
     * @param vAccess
     */
    public void setAccess(java.lang.String vAccess, int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _accessList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Overwrites an existing entry only; use addAccess to append.
        _accessList.setElementAt(vAccess, index);
    } //-- void setAccess(java.lang.String, int) 

    /**
     * Sets the value of field 'initfile'.
     * 
     * @param initfile the value of field 'initfile'.
     */
    public void setInitfile(java.lang.String initfile)
    {
        this._initfile = initfile;
    } //-- void setInitfile(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static org.apache.slide.common.xml.NamespaceDef unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (org.apache.slide.common.xml.NamespaceDef) Unmarshaller.unmarshal(org.apache.slide.common.xml.NamespaceDef.class, reader);
    } //-- org.apache.slide.common.xml.NamespaceDef unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // The rules come from the Castor descriptor for NamespaceDef; none are checked in this
        // class.
        new Validator().validate(this);
    } //-- void validate() 
    
}
