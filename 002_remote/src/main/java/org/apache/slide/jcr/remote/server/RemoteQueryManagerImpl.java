/*
 * Exposes a JCR QueryManager over RMI. Each created or looked-up Query is returned as a
 * RemoteQuery built by the RemoteFactory singleton. getQuery takes a node in its remote form and
 * must recover the JCR Node first. Only arguments that implement Wrapper can be unwrapped; any
 * other argument is logged and rejected.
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
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.QueryManager;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteQuery;
import org.apache.slide.jcr.remote.rmi.RemoteQueryManager;

/**
 * Interface wrapper representing javax.jcr.query.QueryManager
 */
class RemoteQueryManagerImpl extends UnicastRemoteObject implements RemoteQueryManager, Wrapper {

    /**
     * Used only to record a rejected getQuery argument before the exception is thrown.
     */
    private static Logger log = Logger.getLogger(RemoteQueryManagerImpl.class);

    private final QueryManager qm;

    RemoteQueryManagerImpl(QueryManager qm) throws RemoteException {
        this.qm = qm;
    }


    public Object unwrap() {
        return qm;
    }

    public RemoteQuery createQuery()
            throws RemoteException {
        return RemoteFactory.getInstance().createRemote(qm.createQuery());
    }

    public RemoteQuery createQuery(String absPath)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(qm.createQuery(absPath));
    }


    public RemoteQuery getQuery(RemoteNode node)
            throws RemoteException, InvalidQueryException {
        // A RemoteNode that is not a Wrapper offers no JCR Node to unwrap, so the method fails
        // with an unchecked IllegalArgumentException instead of a repository exception. Null also
        // takes that path, since null is never an instance of Wrapper.
        node = (RemoteNode) RemoteFactory.getInstance().getLocal(node);
        if (node instanceof Wrapper) {
            Node n = (Node) ((Wrapper) node).unwrap();
            return RemoteFactory.getInstance().createRemote(qm.getQuery(n));
        }
        log.error("incompatible argument: node has to be an instance of Wrapper");
        throw new IllegalArgumentException("node has to be an instance of Wrapper");
    }
}
