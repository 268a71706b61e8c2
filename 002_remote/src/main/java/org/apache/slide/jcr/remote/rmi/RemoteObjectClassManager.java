/*
 * Remote interface of ObjectClassManager, implemented by RemoteObjectClassManagerImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.objectclass.NoSuchObjectClassException;

/**
 * RemoteFactory.createRemote(ObjectClassManager) exports a RemoteObjectClassManagerImpl for the
 * JCR manager and records its stub.
 */
public interface RemoteObjectClassManager extends Remote {

    /**
     * The definition is created at an absolute path string, and the declared failures are those of
     * creating content at that path.
     */
    RemoteObjectClassDef createObjectClassDef(String absPath)
        throws RemoteException, InvalidPathException, ElementExistsException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    RemoteTypedIterator getAllObjectClasses()
        throws RemoteException, RepositoryException;

    RemoteObjectClass getObjectClass(String name)
        throws RemoteException, NoSuchObjectClassException;

    /**
     * The node arrives as an RMI stub; RemoteFactory.getLocal maps the stub of a node this server
     * exported back to its RemoteNodeImpl, and returns any other stub unchanged.
     */
    RemoteObjectClassDef getObjectClassDef(RemoteNode node)
        throws RemoteException, ConstraintViolationException, RepositoryException;
}
