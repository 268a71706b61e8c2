package org.apache.slide.common.xml;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class Objectnode.
 */
public class Objectnode implements java.io.Serializable {

//--------------------------/
//- Class/Member Variables -/
//--------------------------/

    private java.lang.String _classname;
    private java.lang.String _uri;
    /**
     * Only the typed add and set methods write these lists, so every entry is a Permission or
     * Objectnode (or null), and the casts in the getters hold.
     */
    private java.util.Vector _permissionList;
    private java.util.Vector _objectnodeList;
    private java.lang.String _target;


      //----------------/
     //- Constructors -/
    //----------------/

    public Objectnode() 
     {
        super();
        // Both lists are created here, so the add, get and enumerate methods never see a null
        // list.
        _permissionList = new Vector();
        _objectnodeList = new Vector();
    } //-- Objectnode()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addObjectnode
     * 
     * @param vObjectnode
     */
    public void addObjectnode(Objectnode vObjectnode)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; a null argument is stored as is.
        _objectnodeList.addElement(vObjectnode);
    } //-- void addObjectnode(Objectnode) 

    /**
     * Method addPermission
     * 
     * @param vPermission
     */
    public void addPermission(Permission vPermission)
        throws java.lang.IndexOutOfBoundsException
    {
        _permissionList.addElement(vPermission);
    } //-- void addPermission(Permission) 

    /**
     * Method enumerateObjectnode
     */
    public java.util.Enumeration enumerateObjectnode(
    ) {
        // Not a copy: the Enumeration walks the live Vector, so removals made during a walk change
        // what it returns.
        return _objectnodeList.elements();
    } //-- java.util.Enumeration enumerateObjectnode() 

    /**
     * Method enumeratePermission
     */
    public java.util.Enumeration enumeratePermission(
    ) {
        return _permissionList.elements();
    } //-- java.util.Enumeration enumeratePermission() 

    /**
     * Returns the value of field 'classname'.
     * 
     * @return String
     * @return the value of field 'classname'.
     */
    public java.lang.String getClassname(
    ) {
        return this._classname;
    } //-- java.lang.String getClassname() 

    /**
     * Method getObjectnode
     */
    public Objectnode[] getObjectnode(
    ) {
        // Snapshot array. Later list changes do not affect it, but the Objectnode instances are
        // shared, not copied.
        int size = _objectnodeList.size();
        Objectnode[] mArray = new Objectnode[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Objectnode) _objectnodeList.elementAt(index);
        }
        return mArray;
    } //-- Objectnode[] getObjectnode() 

    /**
     * Method getObjectnode
     * 
     * @param index
     */
    public Objectnode getObjectnode(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _objectnodeList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Objectnode) _objectnodeList.elementAt(index);
    } //-- Objectnode getObjectnode(int) 

    /**
     * Method getObjectnodeCount
     */
    public int getObjectnodeCount(
    ) {
        return _objectnodeList.size();
    } //-- int getObjectnodeCount() 

    /**
     * Method getPermission
     */
    public Permission[] getPermission(
    ) {
        // Snapshot of the permission list; the Permission objects themselves are shared.
        int size = _permissionList.size();
        Permission[] mArray = new Permission[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Permission) _permissionList.elementAt(index);
        }
        return mArray;
    } //-- Permission[] getPermission() 

    /**
     * Method getPermission
     * 
     * @param index
     */
    public Permission getPermission(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _permissionList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Permission) _permissionList.elementAt(index);
    } //-- Permission getPermission(int) 

    /**
     * Method getPermissionCount
     */
    public int getPermissionCount(
    ) {
        return _permissionList.size();
    } //-- int getPermissionCount() 

    /**
     * Returns the value of field 'target'.
     * 
     * @return String
     * @return the value of field 'target'.
     */
    public java.lang.String getTarget(
    ) {
        return this._target;
    } //-- java.lang.String getTarget() 

    /**
     * Returns the value of field 'uri'.
     * 
     * @return String
     * @return the value of field 'uri'.
     */
    public java.lang.String getUri(
    ) {
        return this._uri;
    } //-- java.lang.String getUri() 

    /**
     * Method isValid
     */
    public boolean isValid(
    ) {
        // Only ValidationException maps to false; any other exception from validate still
        // propagates.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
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
     * Method removeAllObjectnode
     */
    public void removeAllObjectnode(
    ) {
        _objectnodeList.removeAllElements();
    } //-- void removeAllObjectnode() 

    /**
     * Method removeAllPermission
     */
    public void removeAllPermission(
    ) {
        _permissionList.removeAllElements();
    } //-- void removeAllPermission() 

    /**
     * Method removeObjectnode
     * 
     * @param index
     */
    public Objectnode removeObjectnode(int index)
    {
        // The element is read before removal so it can be returned; a bad index throws from the
        // Vector itself.
        java.lang.Object obj = _objectnodeList.elementAt(index);
        _objectnodeList.removeElementAt(index);
        return (Objectnode) obj;
    } //-- Objectnode removeObjectnode(int) 

    /**
     * Method removePermission
     * 
     * @param index
     */
    public Permission removePermission(int index)
    {
        java.lang.Object obj = _permissionList.elementAt(index);
        _permissionList.removeElementAt(index);
        return (Permission) obj;
    } //-- Permission removePermission(int) 

    /**
     * Sets the value of field 'classname'.
     * 
     * @param classname the value of field 'classname'.
     */
    public void setClassname(java.lang.String classname)
    {
        this._classname = classname;
    } //-- void setClassname(java.lang.String) 

    /**
     * Method setObjectnode
     * 
     * @param index
     * @param vObjectnode
     */
    public void setObjectnode(Objectnode vObjectnode, int index)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _objectnodeList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry at index; the list size does not change.
        _objectnodeList.setElementAt(vObjectnode, index);
    } //-- void setObjectnode(Objectnode, int) 

    /**
     * Method setPermission
     * 
     * @param index
     * @param vPermission
     */
    public void setPermission(Permission vPermission, int index)
        throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if (index < 0 || index > _permissionList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Overwrites in place; use addPermission to grow the list.
        _permissionList.setElementAt(vPermission, index);
    } //-- void setPermission(Permission, int) 

    /**
     * Sets the value of field 'target'.
     * 
     * @param target the value of field 'target'.
     */
    public void setTarget(java.lang.String target)
    {
        this._target = target;
    } //-- void setTarget(java.lang.String) 

    /**
     * Sets the value of field 'uri'.
     * 
     * @param uri the value of field 'uri'.
     */
    public void setUri(java.lang.String uri)
    {
        this._uri = uri;
    } //-- void setUri(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static Objectnode unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The unmarshalled root is cast to Objectnode.
        return (Objectnode) Unmarshaller.unmarshal(org.apache.slide.common.xml.Objectnode.class, reader);
    } //-- Objectnode unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate(
    )
        throws org.exolab.castor.xml.ValidationException
    {
        // Throws ValidationException on a broken rule; isValid turns that into false.
        new Validator().validate(this);
    } //-- void validate() 

}
