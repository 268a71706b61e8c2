/*
 * Exposes a JCR ObjectClassManager over RMI. Created definitions, looked-up object classes and the
 * iterator over all object classes go out through RemoteFactory. getObjectClassDef receives a node
 * in its remote form and turns it back into the JCR Node first.
 */
package org.apache.slide.jcr.remote.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.objectclass.NoSuchObjectClassException;
import javax.jcr.objectclass.ObjectClassManager;

import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClass;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClassDef;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClassManager;
import org.apache.slide.jcr.remote.rmi.RemoteTypedIterator;

/**
 * Wrapper for javax.jcr.objectclass.ObjectClassManager
 */
class RemoteObjectClassManagerImpl extends UnicastRemoteObject implements RemoteObjectClassManager, Wrapper {

    private final ObjectClassManager ocm;

    RemoteObjectClassManagerImpl(ObjectClassManager ocm) throws RemoteException {
        this.ocm = ocm;
    }

    public Object unwrap() {
        return ocm;
    }

    public RemoteObjectClassDef createObjectClassDef(String absPath)
            throws RemoteException, InvalidPathException, ElementExistsException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(ocm.createObjectClassDef(absPath));
    }

    public RemoteTypedIterator getAllObjectClasses()
            throws RemoteException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(ocm.getAllObjectClasses());
    }

    public RemoteObjectClass getObjectClass(String name)
            throws RemoteException, NoSuchObjectClassException {
        return RemoteFactory.getInstance().createRemote(ocm.getObjectClass(name));
    }

    /**
     * The node stub sent by the client is mapped back to the local remote node and unwrapped.
     */
    public RemoteObjectClassDef getObjectClassDef(RemoteNode node)
            throws RemoteException, ConstraintViolationException, RepositoryException {
        node = (RemoteNode) RemoteFactory.getInstance().getLocal(node);
        return RemoteFactory.getInstance().createRemote(ocm.getObjectClassDef((Node) ((Wrapper) node).unwrap()));
    }
}
