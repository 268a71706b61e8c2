package org.apache.slide.common.xml;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Mapping class from the Slide config
 */
public class Namespace implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The name of the namespace
     */
    private java.lang.String _name;

    /**
     * Descriptors store definitions
     */
    private java.util.Vector _descriptorsstoreList;

    /**
     * Content store definitions
     */
    private java.util.Vector _contentstoreList;

    /**
     * Scope definitions
     */
    private java.util.Vector _scopeList;

    /**
     * Field basedata
     */
    private java.lang.String _basedata;

    /**
     * Not set by the constructor; it stays null until setConfig is called, and it is kept apart
     * from the three lists.
     */
    private org.apache.slide.common.xml.Config _config;


      //----------------/
     //- Constructors -/
    //----------------/

    public Namespace() {
        super();
        // All three lists are created here so the enumerate, get, count and removeAll methods
        // never meet a null list, even before anything is added.
        _descriptorsstoreList = new Vector();
        _contentstoreList = new Vector();
        _scopeList = new Vector();
    } //-- org.apache.slide.common.xml.Namespace()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addContentstore
     * 
     * @param vContentstore
     */
    public void addContentstore(org.apache.slide.common.xml.Contentstore vContentstore)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. Null and duplicate entries are accepted, and insertion order is the
        // order the getters and enumerations return.
        _contentstoreList.addElement(vContentstore);
    } //-- void addContentstore(org.apache.slide.common.xml.Contentstore) 

    /**
     * Method addDescriptorsstore
     * 
     * @param vDescriptorsstore
     */
    public void addDescriptorsstore(org.apache.slide.common.xml.Descriptorsstore vDescriptorsstore)
        throws java.lang.IndexOutOfBoundsException
    {
        _descriptorsstoreList.addElement(vDescriptorsstore);
    } //-- void addDescriptorsstore(org.apache.slide.common.xml.Descriptorsstore) 

    /**
     * Method addScope
     * 
     * @param vScope
     */
    public void addScope(org.apache.slide.common.xml.Scope vScope)
        throws java.lang.IndexOutOfBoundsException
    {
        _scopeList.addElement(vScope);
    } //-- void addScope(org.apache.slide.common.xml.Scope) 

    /**
     * Method enumerateContentstore
     */
    public java.util.Enumeration enumerateContentstore()
    {
        // The Enumeration reads the live Vector, so adding or removing stores while walking it
        // changes what it yields.
        return _contentstoreList.elements();
    } //-- java.util.Enumeration enumerateContentstore() 

    /**
     * Method enumerateDescriptorsstore
     */
    public java.util.Enumeration enumerateDescriptorsstore()
    {
        return _descriptorsstoreList.elements();
    } //-- java.util.Enumeration enumerateDescriptorsstore() 

    /**
     * Method enumerateScope
     */
    public java.util.Enumeration enumerateScope()
    {
        return _scopeList.elements();
    } //-- java.util.Enumeration enumerateScope() 

    /**
     * Returns the value of field 'basedata'.
     * 
     * @return the value of field 'basedata'.
     */
    public java.lang.String getBasedata()
    {
        return this._basedata;
    } //-- java.lang.String getBasedata() 

    /**
     * Returns the value of field 'config'.
     * 
     * @return the value of field 'config'.
     */
    public org.apache.slide.common.xml.Config getConfig()
    {
        return this._config;
    } //-- org.apache.slide.common.xml.Config getConfig() 

    /**
     * Method getContentstore
     */
    public org.apache.slide.common.xml.Contentstore[] getContentstore()
    {
        // Returns a fresh array on each call. Replacing its slots does not change the list, but
        // the Contentstore objects themselves are shared. An empty list gives a zero-length array,
        // never null.
        int size = _contentstoreList.size();
        org.apache.slide.common.xml.Contentstore[] mArray = new org.apache.slide.common.xml.Contentstore[size];
        // Size is read once before copying, so the list must not shrink while this loop runs or
        // elementAt will throw.
        for (int index = 0; index < size; index++) {
            mArray[index] = (org.apache.slide.common.xml.Contentstore) _contentstoreList.elementAt(index);
        }
        return mArray;
    } //-- org.apache.slide.common.xml.Contentstore[] getContentstore() 

    /**
     * Method getContentstore
     * 
     * @param index
     */
    public org.apache.slide.common.xml.Contentstore getContentstore(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _contentstoreList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (org.apache.slide.common.xml.Contentstore) _contentstoreList.elementAt(index);
    } //-- org.apache.slide.common.xml.Contentstore getContentstore(int) 

    /**
     * Method getContentstoreCount
     */
    public int getContentstoreCount()
    {
        return _contentstoreList.size();
    } //-- int getContentstoreCount() 

    /**
     * Method getDescriptorsstore
     */
    public org.apache.slide.common.xml.Descriptorsstore[] getDescriptorsstore()
    {
        // Same copy rules as getContentstore: a fresh array with shared elements, zero-length when
        // the list is empty.
        int size = _descriptorsstoreList.size();
        org.apache.slide.common.xml.Descriptorsstore[] mArray = new org.apache.slide.common.xml.Descriptorsstore[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (org.apache.slide.common.xml.Descriptorsstore) _descriptorsstoreList.elementAt(index);
        }
        return mArray;
    } //-- org.apache.slide.common.xml.Descriptorsstore[] getDescriptorsstore() 

    /**
     * Method getDescriptorsstore
     * 
     * @param index
     */
    public org.apache.slide.common.xml.Descriptorsstore getDescriptorsstore(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _descriptorsstoreList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (org.apache.slide.common.xml.Descriptorsstore) _descriptorsstoreList.elementAt(index);
    } //-- org.apache.slide.common.xml.Descriptorsstore getDescriptorsstore(int) 

    /**
     * Method getDescriptorsstoreCount
     */
    public int getDescriptorsstoreCount()
    {
        return _descriptorsstoreList.size();
    } //-- int getDescriptorsstoreCount() 

    /**
     * Returns the value of field 'name'. The field 'name' has the
     * following description: The name of the namespace
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Method getScope
     */
    public org.apache.slide.common.xml.Scope[] getScope()
    {
        // Same copy rules as getContentstore: a fresh array with shared elements, zero-length when
        // the list is empty.
        int size = _scopeList.size();
        org.apache.slide.common.xml.Scope[] mArray = new org.apache.slide.common.xml.Scope[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (org.apache.slide.common.xml.Scope) _scopeList.elementAt(index);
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
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException becomes false; other exceptions from validation propagate.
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
     * Method removeAllContentstore
     */
    public void removeAllContentstore()
    {
        // Clears the same Vector rather than replacing it, so an Enumeration obtained earlier now
        // yields nothing.
        _contentstoreList.removeAllElements();
    } //-- void removeAllContentstore() 

    /**
     * Method removeAllDescriptorsstore
     */
    public void removeAllDescriptorsstore()
    {
        _descriptorsstoreList.removeAllElements();
    } //-- void removeAllDescriptorsstore() 

    /**
     * Method removeAllScope
     */
    public void removeAllScope()
    {
        _scopeList.removeAllElements();
    } //-- void removeAllScope() 

    /**
     * Method removeContentstore
     * 
     * @param index
     */
    public org.apache.slide.common.xml.Contentstore removeContentstore(int index)
    {
        // Reading before removing means an invalid index throws from elementAt and leaves the list
        // unchanged. Later entries shift down by one.
        java.lang.Object obj = _contentstoreList.elementAt(index);
        _contentstoreList.removeElementAt(index);
        return (org.apache.slide.common.xml.Contentstore) obj;
    } //-- org.apache.slide.common.xml.Contentstore removeContentstore(int) 

    /**
     * Method removeDescriptorsstore
     * 
     * @param index
     */
    public org.apache.slide.common.xml.Descriptorsstore removeDescriptorsstore(int index)
    {
        // As in removeContentstore, a bad index throws before anything is removed.
        java.lang.Object obj = _descriptorsstoreList.elementAt(index);
        _descriptorsstoreList.removeElementAt(index);
        return (org.apache.slide.common.xml.Descriptorsstore) obj;
    } //-- org.apache.slide.common.xml.Descriptorsstore removeDescriptorsstore(int) 

    /**
     * Method removeScope
     * 
     * @param index
     */
    public org.apache.slide.common.xml.Scope removeScope(int index)
    {
        // As in removeContentstore, a bad index throws before anything is removed.
        java.lang.Object obj = _scopeList.elementAt(index);
        _scopeList.removeElementAt(index);
        return (org.apache.slide.common.xml.Scope) obj;
    } //-- org.apache.slide.common.xml.Scope removeScope(int) 

    /**
     * Sets the value of field 'basedata'.
     * 
     * @param basedata the value of field 'basedata'.
     */
    public void setBasedata(java.lang.String basedata)
    {
        this._basedata = basedata;
    } //-- void setBasedata(java.lang.String) 

    /**
     * Sets the value of field 'config'.
     * 
     * @param config the value of field 'config'.
     */
    public void setConfig(org.apache.slide.common.xml.Config config)
    {
        this._config = config;
    } //-- void setConfig(org.apache.slide.common.xml.Config) 

    /**
     * Method setContentstore
     * 
     * @param index
     * @param vContentstore
     */
    public void setContentstore(org.apache.slide.common.xml.Contentstore vContentstore, int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _contentstoreList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces an existing entry in place and never grows the list; appending goes through
        // addContentstore.
        _contentstoreList.setElementAt(vContentstore, index);
    } //-- void setContentstore(org.apache.slide.common.xml.Contentstore, int) 

    /**
     * Method setDescriptorsstore
     * 
     * @param index
     * @param vDescriptorsstore
     */
    public void setDescriptorsstore(org.apache.slide.common.xml.Descriptorsstore vDescriptorsstore, int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _descriptorsstoreList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _descriptorsstoreList.setElementAt(vDescriptorsstore, index);
    } //-- void setDescriptorsstore(org.apache.slide.common.xml.Descriptorsstore, int) 

    /**
     * Sets the value of field 'name'. The field 'name' has the
     * following description: The name of the namespace
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * Method setScope
     * 
     * @param index
     * @param vScope
     */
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
     * Method unmarshal
     * 
     * @param reader
     */
    public static org.apache.slide.common.xml.Namespace unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (org.apache.slide.common.xml.Namespace) Unmarshaller.unmarshal(org.apache.slide.common.xml.Namespace.class, reader);
    } //-- org.apache.slide.common.xml.Namespace unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // The rules come from the Castor descriptor looked up for this class, such as which fields
        // are required. None are checked here.
        new Validator().validate(this);
    } //-- void validate() 
    
}
