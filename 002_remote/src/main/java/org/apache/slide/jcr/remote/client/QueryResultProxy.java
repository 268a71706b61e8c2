/*
 * Client-side adapter that gives a remote query result the local QueryResult interface. Hits,
 * nodes and properties are fetched as remote iterators and handed to ProxyFactory together with
 * the interface they must present, while a created content package is wrapped without that hint.
 * includes needs its argument to be another proxy, so that its remote element can be sent back to
 * the server. A RemoteException from any call becomes a logged, unchecked
 * RemoteRepositoryException.
 */
package org.apache.slide.jcr.remote.client;

import java.rmi.RemoteException;

import javax.jcr.ConstraintViolationException;
import javax.jcr.Element;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.NodeIterator;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.contentpackage.ContentPackage;
import javax.jcr.query.HitIterator;
import javax.jcr.query.QueryResult;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteElement;
import org.apache.slide.jcr.remote.rmi.RemoteQueryResult;

class QueryResultProxy
    implements QueryResult, Wrapper
{
    private static Logger log = Logger.getLogger(QueryResultProxy.class);

    private final RemoteQueryResult rmt;

    QueryResultProxy(final RemoteQueryResult rmt)
    {
        this.rmt = rmt;
    }

    public Object unwrap()
    {
        return rmt;
    }

    //----------------------------------------------------< QueryResult interface >
    public ContentPackage createContentPackage(String path)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException,
            AccessDeniedException, RepositoryException
    {
        try
        {
            // The checked repository exceptions this method declares come straight from the remote
            // call; only transport failures are converted.
            return ProxyFactory.getInstance().createProxy(rmt.createContentPackage(path));
        }
        catch (RemoteException e)
        {
            String msg = "failed to create content-package";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public HitIterator getHits()
    {
        try
        {
            // The iterator getters pass the target interface explicitly to createProxy.
            return ProxyFactory.getInstance().createProxy(rmt.getHits(), HitIterator.class);
        }
        catch (RemoteException e)
        {
            String msg = "failed to get hits";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public NodeIterator getNodes()
    {
        try
        {
            return ProxyFactory.getInstance().createProxy(rmt.getNodes(), NodeIterator.class);
        }
        catch (RemoteException e)
        {
            String msg = "failed to get nodes";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public PropertyIterator getProperties()
    {
        try
        {
            return ProxyFactory.getInstance().createProxy(rmt.getProperties(), PropertyIterator.class);
        }
        catch (RemoteException e)
        {
            String msg = "failed to get properties";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public boolean includes(Element element)
    {
        // A null or purely local Element is rejected with IllegalArgumentException before any
        // network traffic.
        if (!(element instanceof Wrapper))
        {
            log.error("incompatible argument: element has to be an instance of Wrapper");
            throw new IllegalArgumentException("element has to be an instance of Wrapper");
        }
        // The wrapper must hold a RemoteElement; otherwise a ClassCastException is thrown here.
        RemoteElement rmtElem = (RemoteElement) ((Wrapper)element).unwrap();
        try
        {
            // Inclusion is decided on the server against the remote element, not by comparing
            // local proxies.
            return rmt.includes(rmtElem);
        }
        catch (RemoteException e)
        {
            String msg = "failed to determine inclusion";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }
}
