/*
 * Exposes a JCR ObjectClass over RMI. The definition, the direct subclasses and the iterator of
 * nodes using the class go out through RemoteFactory. redefine receives a definition in its remote
 * form and turns it back into the JCR ObjectClassDef before handing it to the object class.
 */
package org.apache.slide.jcr.remote.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.ConstraintViolationException;
import javax.jcr.objectclass.InvalidObjectClassDefException;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.objectclass.ObjectClassDef;
import javax.jcr.objectclass.UnregisteredObjectClassException;

import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClass;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClassDef;
import org.apache.slide.jcr.remote.rmi.RemoteTypedIterator;

/**
 * Wrapper for javax.jcr.objectclass.ObjectClass
 */
class RemoteObjectClassImpl extends UnicastRemoteObject implements RemoteObjectClass, Wrapper {

    private final ObjectClass oc;

    RemoteObjectClassImpl(ObjectClass oc) throws RemoteException {
        this.oc = oc;
    }

    public Object unwrap() {
        return oc;
    }

    public RemoteObjectClassDef getDefinition()
            throws RemoteException, UnregisteredObjectClassException {
        return RemoteFactory.getInstance().createRemote(oc.getDefinition());
    }

    public RemoteObjectClass[] getDirectSubclasses()
            throws RemoteException, UnregisteredObjectClassException {
        return RemoteFactory.getInstance().createRemote(oc.getDirectSubclasses());
    }

    public RemoteTypedIterator getNodesUsing()
            throws RemoteException, UnregisteredObjectClassException {
        return RemoteFactory.getInstance().createRemote(oc.getNodesUsing());
    }

    /**
     * The stub sent by the client is mapped back to the local definition object and unwrapped.
     */
    public void redefine(RemoteObjectClassDef newDefinition)
            throws RemoteException, InvalidObjectClassDefException, UnregisteredObjectClassException {
        newDefinition = (RemoteObjectClassDef) RemoteFactory.getInstance().getLocal(newDefinition);
        oc.redefine((ObjectClassDef) ((Wrapper) newDefinition).unwrap());
    }

    public void unregister()
            throws RemoteException, ConstraintViolationException, UnregisteredObjectClassException {
        oc.unregister();
    }
}
