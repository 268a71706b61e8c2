/*
 * Remote interface of Element, implemented by RemoteElementImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.ElementNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.access.AccessDeniedException;
import org.apache.slide.jcr.remote.common.SerializableComparison;
import org.apache.slide.jcr.remote.common.SerializableElementVisitor;
import org.apache.slide.jcr.remote.common.SerializableLock;

/**
 * Base of RemoteNode. Every method declares RemoteException, so a network failure can happen on
 * any call, including plain getters such as getName, getPath and getDepth. Elements come back as
 * RemoteElement, RemoteNode or RemoteTypedIterator references, while comparisons, locks and
 * visitors travel as the Serializable-prefixed types.
 */
public interface RemoteElement extends Remote {

    /**
     * degree is an int passed to the server unchanged. The result is typed only as RemoteElement,
     * even though RemoteNode extends it.
     */
    RemoteElement getAncestor(int degree)
        throws RemoteException, ElementNotFoundException, AccessDeniedException, RepositoryException;

    String getName()
        throws RemoteException;

    /**
     * getParent returns a single RemoteNode, while getParents returns its results through a
     * RemoteTypedIterator rather than an array. Both declare ElementNotFoundException and
     * AccessDeniedException.
     */
    RemoteNode getParent()
        throws RemoteException, ElementNotFoundException, AccessDeniedException, RepositoryException;

    RemoteTypedIterator getParents()
        throws RemoteException, ElementNotFoundException, AccessDeniedException, RepositoryException;

    String getPath()
        throws RemoteException;

    /**
     * Returns a String array, which RMI copies to the client in one call, unlike the iterator
     * returned by getParents.
     */
    String[] getPaths()
        throws RemoteException;

    RemoteTicket getTicket()
        throws RemoteException;

    /**
     * The visitor is sent as a SerializableElementVisitor. Only RepositoryException is declared
     * beside RemoteException.
     */
    void accept(SerializableElementVisitor visitor)
        throws RemoteException, RepositoryException;

    boolean isNode()
        throws RemoteException;

    /**
     * Both compare overloads take the other element as a RemoteElement reference and return a
     * SerializableComparison array. The four-argument form adds three boolean switches.
     */
    SerializableComparison[] compare(RemoteElement otherElement)
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException;

    SerializableComparison[] compare(RemoteElement otherElement, boolean recurse, boolean onlyConflicts, boolean onlyCopyOnVersion)
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException;

    int getDepth()
        throws RemoteException;

    /**
     * getLocks declares UnsupportedRepositoryOperationException, while hasLocks declares only
     * RemoteException.
     */
    SerializableLock[] getLocks()
        throws RemoteException, UnsupportedRepositoryOperationException;

    boolean hasLocks()
        throws RemoteException;

    boolean isGranted(long permissions)
        throws RemoteException;

    boolean isIdentical(RemoteElement otherElement)
        throws RemoteException;

    /**
     * The four lock overloads add recurse, shared and lockType in turn. Each returns a
     * SerializableLock, the type that unlock takes back.
     */
    SerializableLock lock()
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException;

    SerializableLock lock(boolean recurse)
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException;

    SerializableLock lock(boolean recurse, boolean shared)
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException;

    SerializableLock lock(boolean recurse, boolean shared, int lockType)
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException;

    /**
     * Takes the SerializableLock value the client holds, not a remote reference.
     */
    void unlock(SerializableLock lock)
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException;
}
