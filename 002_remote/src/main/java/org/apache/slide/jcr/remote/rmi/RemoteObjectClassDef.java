/*
 * Remote interface of ObjectClassDef, implemented by RemoteObjectClassDefImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.RepositoryException;
import javax.jcr.objectclass.ChildNodeDef;
import javax.jcr.objectclass.InvalidObjectClassDefException;
import javax.jcr.objectclass.ObjectClassExistsException;
import javax.jcr.objectclass.ObjectClassRegisteredException;
import org.apache.slide.jcr.remote.common.SerializablePropertyDef;

/**
 * RemoteFactory.createRemote(ObjectClassDef) exports a RemoteObjectClassDefImpl for each
 * definition. Results typed as Remote interfaces reach the client as RMI stubs, while the String,
 * ChildNodeDef and SerializablePropertyDef arrays are copied by value. Changing a returned array
 * therefore changes nothing on the server; the setters must be called to send new contents.
 */
public interface RemoteObjectClassDef extends Remote {

    ChildNodeDef[] getChildNodeDefs()
        throws RemoteException, RepositoryException;

    RemoteNode getDefinitionNode()
        throws RemoteException, RepositoryException;

    String getName()
        throws RemoteException, RepositoryException;

    SerializablePropertyDef[] getPropertyDefs()
        throws RemoteException, RepositoryException;

    RemoteObjectClass getRegisteredObjectClass()
        throws RemoteException;

    String[] getSuperclasses()
        throws RemoteException, RepositoryException;

    RemoteObjectClass register()
        throws RemoteException, InvalidObjectClassDefException, ObjectClassExistsException, RepositoryException;

    void setChildNodeDefs(ChildNodeDef[] defs)
        throws RemoteException, ObjectClassRegisteredException, RepositoryException;

    void setName(String name)
        throws RemoteException, ObjectClassRegisteredException, RepositoryException;

    /**
     * Property definitions travel as SerializablePropertyDef copies, whereas child node
     * definitions use the JCR ChildNodeDef type directly, which RMI can pass only when its runtime
     * class is serializable.
     */
    void setPropertyDefs(SerializablePropertyDef[] spda)
        throws RemoteException, ObjectClassRegisteredException, RepositoryException;

    void setSuperclasses(String[] names)
        throws RemoteException, ObjectClassRegisteredException, RepositoryException;
}
