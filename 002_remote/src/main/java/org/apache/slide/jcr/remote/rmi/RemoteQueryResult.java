/*
 * Remote interface of QueryResult, implemented by RemoteQueryResultImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * The three getters return RemoteTypedIterator, whose next yields Serializable items.
 * RemoteFactory sends HitIterator, NodeIterator and PropertyIterator through one createIterator.
 * That method exports one RemoteTypedIteratorImpl per JCR iterator.
 */
public interface RemoteQueryResult extends Remote {

    RemoteContentPackage createContentPackage(String path)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    RemoteTypedIterator getHits()
        throws RemoteException;

    RemoteTypedIterator getNodes()
        throws RemoteException;

    RemoteTypedIterator getProperties()
        throws RemoteException;

    /**
     * The element to test arrives as an RMI stub.
     */
    boolean includes(RemoteElement element)
        throws RemoteException;
}
