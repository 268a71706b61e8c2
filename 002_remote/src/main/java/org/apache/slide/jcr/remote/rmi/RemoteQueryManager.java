/*
 * Remote interface of QueryManager, implemented by RemoteQueryManagerImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.query.InvalidQueryException;

/**
 * Queries are created with no path or at an absolute path, with the failures of creating content
 * there, or read back from a node. For getQuery, the node arrives as a stub that
 * RemoteFactory.getLocal can map back.
 */
public interface RemoteQueryManager extends Remote {

    RemoteQuery createQuery()
        throws RemoteException;

    RemoteQuery createQuery(String absPath)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    RemoteQuery getQuery(RemoteNode node)
        throws RemoteException, InvalidQueryException;
}
