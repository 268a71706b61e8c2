/*
 * Client-side adapter that lets callers use a remote query manager through the local QueryManager
 * interface. Each method forwards to the held RemoteQueryManager and hands any returned remote
 * query to ProxyFactory, so the caller gets a local Query. A RemoteException is logged and
 * rethrown as an unchecked RemoteRepositoryException. Node arguments must themselves be proxies,
 * because only their unwrapped remote form can be sent to the server.
 */
package org.apache.slide.jcr.remote.client;

import java.rmi.RemoteException;

import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryManager;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteQueryManager;

class QueryManagerProxy
    implements QueryManager, Wrapper
{
    private static Logger log = Logger.getLogger(QueryManagerProxy.class);

    /**
     * Remote stub that every call goes to; it is fixed at construction and not checked for null
     * here.
     */
    private final RemoteQueryManager rmt;

    QueryManagerProxy(final RemoteQueryManager rmt)
    {
        this.rmt = rmt;
    }

    /**
     * Lets other proxies recover the remote stub, so a wrapped object can be passed back over RMI
     * instead of its local wrapper.
     */
    public Object unwrap()
    {
        return rmt;
    }

    //---------------------------------------------------------< QueryManager >
    public Query createQuery()
    {
        try
        {
            return ProxyFactory.getInstance().createProxy(rmt.createQuery());
        }
        catch (RemoteException e)
        {
            String msg = "failed to create query";
            log.error(msg, e);
            // RemoteRepositoryException must be unchecked, since this is how a transport failure
            // escapes a method that declares no exceptions.
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public Query createQuery(String absPath)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException,
            AccessDeniedException, RepositoryException
    {
        try
        {
            return ProxyFactory.getInstance().createProxy(rmt.createQuery(absPath));
        }
        catch (RemoteException e)
        {
            String msg = "failed to create query";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public Query getQuery(Node node)
        throws InvalidQueryException
    {
        // Only a proxy can be turned back into its remote node, so a plain local Node or null is
        // rejected here before any remote call.
        if (!(node instanceof Wrapper))
        {
            log.error("incompatible argument: node has to be an instance of Wrapper");
            throw new IllegalArgumentException("node has to be an instance of Wrapper");
        }
        // Assumes the wrapper holds a RemoteNode; a wrapper around any other remote type fails
        // here with ClassCastException.
        RemoteNode rmtNode = (RemoteNode)((Wrapper)node).unwrap();
        try
        {
            return ProxyFactory.getInstance().createProxy(rmt.getQuery(rmtNode));
        }
        catch (RemoteException e)
        {
            String msg = "failed to get query";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }
}
