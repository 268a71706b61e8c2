/*
 * Holds an ordered list of NamespaceDef objects and moves it between Java objects and XML with
 * Castor. The list lives in one Vector created empty in the constructor and never replaced, so the
 * add, get, set, remove and enumerate methods all act on the same storage. marshal writes the
 * object to a Writer or SAX DocumentHandler, the static unmarshal builds a new Domain from a
 * Reader, and validate and isValid check it with Castor's Validator.
 */
package org.apache.slide.common.xml;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

public class Domain
    implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.Vector _namespaceDefList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Domain()
     {
        super();
        // Starts empty, so the count is 0 and getNamespaceDef() returns a zero-length array until
        // something is added.
        _namespaceDefList = new Vector();
    } //-- org.apache.slide.common.xml.Domain()


      //-----------/
     //- Methods -/
    //-----------/

    public void addNamespaceDef(org.apache.slide.common.xml.NamespaceDef vNamespaceDef)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; duplicates and null are stored as given.
        _namespaceDefList.addElement(vNamespaceDef);
    } //-- void addNamespaceDef(org.apache.slide.common.xml.NamespaceDef) 

    /**
     * Method enumerateNamespaceDef
     */
    public java.util.Enumeration enumerateNamespaceDef()
    {
        // Enumerates the live Vector rather than a copy, so later additions can show up during
        // iteration.
        return _namespaceDefList.elements();
    } //-- java.util.Enumeration enumerateNamespaceDef() 

    /**
     * Method getNamespaceDef
     */
    public org.apache.slide.common.xml.NamespaceDef[] getNamespaceDef()
    {
        // Copies into a fresh array on each call; changing the array leaves the list alone, though
        // the NamespaceDef objects themselves are shared.
        int size = _namespaceDefList.size();
        org.apache.slide.common.xml.NamespaceDef[] mArray = new org.apache.slide.common.xml.NamespaceDef[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (org.apache.slide.common.xml.NamespaceDef)_namespaceDefList.elementAt(index);
        }
        return mArray;
    } //-- org.apache.slide.common.xml.NamespaceDef[] getNamespaceDef() 

    /**
     * Method getNamespaceDef
     * 
     * @param index
     */
    public org.apache.slide.common.xml.NamespaceDef getNamespaceDef(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _namespaceDefList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (org.apache.slide.common.xml.NamespaceDef) _namespaceDefList.elementAt(index);
    } //-- org.apache.slide.common.xml.NamespaceDef getNamespaceDef(int) 

    /**
     * Method getNamespaceDefCount
     */
    public int getNamespaceDefCount()
    {
        // Size of the backing list, which also equals the length of the array getNamespaceDef()
        // returns.
        return _namespaceDefList.size();
    } //-- int getNamespaceDefCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException is turned into false; other runtime exceptions still
            // propagate to the caller.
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
        // Castor writes this object and its NamespaceDef children; failures arrive as
        // MarshalException or ValidationException.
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
     * Method removeAllNamespaceDef
     */
    public void removeAllNamespaceDef()
    {
        _namespaceDefList.removeAllElements();
    } //-- void removeAllNamespaceDef() 

    /**
     * Method removeNamespaceDef
     * 
     * @param index
     */
    public org.apache.slide.common.xml.NamespaceDef removeNamespaceDef(int index)
    {
        // Read before removal so the removed entry can be returned; a bad index throws from
        // elementAt before the list changes, and later entries shift down by one.
        java.lang.Object obj = _namespaceDefList.elementAt(index);
        _namespaceDefList.removeElementAt(index);
        return (org.apache.slide.common.xml.NamespaceDef) obj;
    } //-- org.apache.slide.common.xml.NamespaceDef removeNamespaceDef(int) 

    public void setNamespaceDef(org.apache.slide.common.xml.NamespaceDef vNamespaceDef, int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _namespaceDefList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry in place, so the list size is unchanged.
        _namespaceDefList.setElementAt(vNamespaceDef, index);
    } //-- void setNamespaceDef(org.apache.slide.common.xml.NamespaceDef, int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static org.apache.slide.common.xml.Domain unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast matches the Domain.class target passed to Castor.
        return (org.apache.slide.common.xml.Domain) Unmarshaller.unmarshal(org.apache.slide.common.xml.Domain.class, reader);
    } //-- org.apache.slide.common.xml.Domain unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator per call; it throws ValidationException when the object breaks its
        // mapping's rules.
        new Validator().validate(this);
    } //-- void validate() 

}
