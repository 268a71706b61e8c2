package org.apache.slide.common.xml;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Bean for the "scope" element. It holds the contentstore, match, descriptorsstore and type
 * strings and an ordered list of nested Scope children, and it is read and written through Castor.
 */
public class Scope
    implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _contentstore;

    private java.lang.String _match;

    private java.lang.String _descriptorsstore;

    private java.lang.String _type;

    /**
     * Created in the constructor and never reassigned, so it is never null.
     */
    private java.util.Vector _scopeList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Scope()
     {
        super();
        _scopeList = new Vector();
    } //-- org.apache.slide.common.xml.Scope()


      //-----------/
     //- Methods -/
    //-----------/

    public void addScope(org.apache.slide.common.xml.Scope vScope)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. Null and duplicate entries are accepted and kept.
        _scopeList.addElement(vScope);
    } //-- void addScope(org.apache.slide.common.xml.Scope) 

    /**
     * Method enumerateScope
     */
    public java.util.Enumeration enumerateScope()
    {
        // The Enumeration is backed by the live list, not by a copy.
        return _scopeList.elements();
    } //-- java.util.Enumeration enumerateScope() 

    /**
     * Returns the value of field 'contentstore'.
     * 
     * @return the value of field 'contentstore'.
     */
    public java.lang.String getContentstore()
    {
        return this._contentstore;
    } //-- java.lang.String getContentstore() 

    /**
     * Returns the value of field 'descriptorsstore'.
     * 
     * @return the value of field 'descriptorsstore'.
     */
    public java.lang.String getDescriptorsstore()
    {
        return this._descriptorsstore;
    } //-- java.lang.String getDescriptorsstore() 

    /**
     * Returns the value of field 'match'.
     * 
     * @return the value of field 'match'.
     */
    public java.lang.String getMatch()
    {
        return this._match;
    } //-- java.lang.String getMatch() 

    /**
     * Method getScope
     */
    public org.apache.slide.common.xml.Scope[] getScope()
    {
        // Returns a new array; the nested Scope objects themselves are shared. An empty list gives
        // a zero-length array, not null.
        int size = _scopeList.size();
        org.apache.slide.common.xml.Scope[] mArray = new org.apache.slide.common.xml.Scope[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (org.apache.slide.common.xml.Scope)_scopeList.elementAt(index);
        }
        return mArray;
    } //-- org.apache.slide.common.xml.Scope[] getScope() 

    /**
     * Method getScope
     * 
     * @param index
     */
    public org.apache.slide.common.xml.Scope getScope(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _scopeList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (org.apache.slide.common.xml.Scope) _scopeList.elementAt(index);
    } //-- org.apache.slide.common.xml.Scope getScope(int) 

    /**
     * Method getScopeCount
     */
    public int getScopeCount()
    {
        return _scopeList.size();
    } //-- int getScopeCount() 

    /**
     * Returns the value of field 'type'.
     * 
     * @return the value of field 'type'.
     */
    public java.lang.String getType()
    {
        return this._type;
    } //-- java.lang.String getType() 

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
     * Method removeAllScope
     */
    public void removeAllScope()
    {
        _scopeList.removeAllElements();
    } //-- void removeAllScope() 

    /**
     * Method removeScope
     * 
     * @param index
     */
    public org.apache.slide.common.xml.Scope removeScope(int index)
    {
        // The element is read before it is removed so that it can be returned.
        java.lang.Object obj = _scopeList.elementAt(index);
        _scopeList.removeElementAt(index);
        return (org.apache.slide.common.xml.Scope) obj;
    } //-- org.apache.slide.common.xml.Scope removeScope(int) 

    /**
     * Sets the value of field 'contentstore'.
     * 
     * @param _contentstore the value of field 'contentstore'.
     */
    public void setContentstore(java.lang.String _contentstore)
    {
        this._contentstore = _contentstore;
    } //-- void setContentstore(java.lang.String) 

    /**
     * Sets the value of field 'descriptorsstore'.
     * 
     * @param _descriptorsstore the value of field 'descriptorsstore'.
     */
    public void setDescriptorsstore(java.lang.String _descriptorsstore)
    {
        this._descriptorsstore = _descriptorsstore;
    } //-- void setDescriptorsstore(java.lang.String) 

    /**
     * Sets the value of field 'match'.
     * 
     * @param _match the value of field 'match'.
     */
    public void setMatch(java.lang.String _match)
    {
        this._match = _match;
    } //-- void setMatch(java.lang.String) 

    public void setScope(org.apache.slide.common.xml.Scope vScope, int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _scopeList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _scopeList.setElementAt(vScope, index);
    } //-- void setScope(org.apache.slide.common.xml.Scope, int) 

    /**
     * Sets the value of field 'type'.
     * 
     * @param _type the value of field 'type'.
     */
    public void setType(java.lang.String _type)
    {
        this._type = _type;
    } //-- void setType(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static org.apache.slide.common.xml.Scope unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (org.apache.slide.common.xml.Scope) Unmarshaller.unmarshal(org.apache.slide.common.xml.Scope.class, reader);
    } //-- org.apache.slide.common.xml.Scope unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // Throws ValidationException when a rule from ScopeDescriptor is not met, such as a
        // missing match attribute, here or in a nested scope.
        new Validator().validate(this);
    } //-- void validate() 

}
