/*
 * Remote interface of ObjectClass, implemented by RemoteObjectClassImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.ConstraintViolationException;
import javax.jcr.objectclass.InvalidObjectClassDefException;
import javax.jcr.objectclass.UnregisteredObjectClassException;

/**
 * Every method declares RemoteException, as RMI requires of a Remote interface, and all may also
 * throw UnregisteredObjectClassException; RemoteFactory.createRemote(ObjectClass) exports one
 * RemoteObjectClassImpl per JCR object class and records its stub.
 */
public interface RemoteObjectClass extends Remote {

    RemoteObjectClassDef getDefinition()
        throws RemoteException, UnregisteredObjectClassException;

    /**
     * RemoteFactory.createRemote(ObjectClass[]) builds such arrays entry by entry and turns a null
     * array into null.
     */
    RemoteObjectClass[] getDirectSubclasses()
        throws RemoteException, UnregisteredObjectClassException;

    RemoteTypedIterator getNodesUsing()
        throws RemoteException, UnregisteredObjectClassException;

    void redefine(RemoteObjectClassDef newDefinition)
        throws RemoteException, InvalidObjectClassDefException, UnregisteredObjectClassException;

    void unregister()
        throws RemoteException, ConstraintViolationException, UnregisteredObjectClassException;
}
