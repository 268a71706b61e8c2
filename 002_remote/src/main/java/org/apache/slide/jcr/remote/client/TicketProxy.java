/*
 * Client-side view of a remote session ticket through the local Ticket interface. Each method
 * makes a single RMI call on the RemoteTicket. Nodes, the repository and the various managers come
 * back as remote objects and are wrapped by ProxyFactory, while the user id and lock info are
 * returned as received. Objects also travel the other way: setVersionSelector sends either an
 * existing proxy's remote stub or a remote object that RemoteFactory builds around a local
 * selector. A RemoteException from any call is logged and rethrown as an unchecked
 * RemoteRepositoryException.
 */
package org.apache.slide.jcr.remote.client;

import java.rmi.RemoteException;

import javax.jcr.Credentials;
import javax.jcr.LoginException;
import javax.jcr.Node;
import javax.jcr.Repository;
import javax.jcr.RepositoryException;
import javax.jcr.Ticket;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.access.AccessManager;
import javax.jcr.contentpackage.ContentPackageManager;
import javax.jcr.lock.LockInfo;
import javax.jcr.objectclass.ObjectClassManager;
import javax.jcr.observation.ObservationManager;
import javax.jcr.query.QueryManager;
import javax.jcr.version.VersionSelector;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteTicket;
import org.apache.slide.jcr.remote.rmi.RemoteVersionSelector;
import org.apache.slide.jcr.remote.server.RemoteFactory;

class TicketProxy
    implements Ticket, Wrapper
{
    private static Logger log = Logger.getLogger(TicketProxy.class);

    /**
     * Stub for the server-side ticket; every method of this class talks to it and to nothing else.
     */
    private final RemoteTicket rmt;

    TicketProxy(final RemoteTicket rmt)
    {
        this.rmt = rmt;
    }

    public Object unwrap()
    {
        return rmt;
    }

    //------------------------------------------------------------< Ticket interface >
    public void close()
    {
        try
        {
            // A transport failure during close surfaces as RemoteRepositoryException rather than
            // being swallowed.
            rmt.close();
        }
        catch (RemoteException e)
        {
            String msg = "failed to close ticket";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public Node getRootNode()
        throws RepositoryException
    {
        try
        {
            // Every call fetches the root node again over RMI; nothing is cached on the client.
            return ProxyFactory.getInstance().createProxy(rmt.getRootNode());
        }
        catch (RemoteException e)
        {
            String msg = "failed to get root node";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public String getUserId()
    {
        try
        {
            // The user id is a String passed by value, so it is returned without a proxy.
            return rmt.getUserId();
        }
        catch (RemoteException e)
        {
            String msg = "failed to get user-id";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public Repository getRepository()
    {
        try
        {
            return ProxyFactory.getInstance().createProxy(rmt.getRepository());
        }
        catch (RemoteException e)
        {
            String msg = "failed to get associated repository";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public void impersonate(Credentials credentials)
        throws LoginException
    {
        try
        {
            // Only the credentials are sent; this proxy keeps no record of the identity, and
            // revertToSelf is likewise a pure remote call.
            rmt.impersonate(credentials);
        }
        catch (RemoteException e)
        {
            String msg = "impersonate(Credentials) failed";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public void revertToSelf()
    {
        try
        {
            rmt.revertToSelf();
        }
        catch (RemoteException e)
        {
            String msg = "revertToSelf() failed";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public Node getNodeDirect(String Uuid)
        throws UnsupportedRepositoryOperationException
    {
        try
        {
            // The UUID is also put into the error message, so a transport failure can be traced to
            // it in the log.
            return ProxyFactory.getInstance().createProxy(rmt.getNodeDirect(Uuid));
        }
        catch (RemoteException e)
        {
            String msg = "failed to get the node with the UUID " + Uuid;
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public Node getUserNode()
        throws UnsupportedRepositoryOperationException, RepositoryException
    {
        try
        {
            return ProxyFactory.getInstance().createProxy(rmt.getUserNode());
        }
        catch (RemoteException e)
        {
            String msg = "failed to get user node";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public AccessManager getAccessManager()
        throws UnsupportedRepositoryOperationException
    {
        try
        {
            // Each manager getter performs a new remote call on every invocation and relies on
            // ProxyFactory to map the remote type to the matching local interface.
            return ProxyFactory.getInstance().createProxy(rmt.getAccessManager());
        }
        catch (RemoteException e)
        {
            String msg = "failed to get access-control";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public ObjectClassManager getObjectClassManager()
        throws UnsupportedRepositoryOperationException
    {
        try
        {
            return ProxyFactory.getInstance().createProxy(rmt.getObjectClassManager());
        }
        catch (RemoteException e)
        {
            String msg = "failed to get objectclass manager";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public LockInfo getLockInfo()
        throws UnsupportedRepositoryOperationException
    {
        try
        {
            // Lock info is returned as received from RMI, not passed through ProxyFactory like the
            // managers.
            return rmt.getLockInfo();
        }
        catch (RemoteException e)
        {
            String msg = "failed to get lock info";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public ContentPackageManager getContentPackageManager()
        throws UnsupportedRepositoryOperationException
    {
        try
        {
            return ProxyFactory.getInstance().createProxy(rmt.getContentPackageManager());
        }
        catch (RemoteException e)
        {
            String msg = "failed to get contentpackage manager";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public QueryManager getQueryManager()
        throws UnsupportedRepositoryOperationException
    {
        try
        {
            return ProxyFactory.getInstance().createProxy(rmt.getQueryManager());
        }
        catch (RemoteException e)
        {
            String msg = "failed to get query manager";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public void setVersionSelector(VersionSelector vs)
        throws UnsupportedRepositoryOperationException
    {
        try
        {
            RemoteVersionSelector rmtVS;
            // A selector obtained from getVersionSelector is a proxy, so its remote stub is sent
            // back instead of wrapping the wrapper again.
            if (vs instanceof Wrapper)
            {
                rmtVS = (RemoteVersionSelector)((Wrapper)vs).unwrap();
            }
            else
            {
                // Any other selector is exported as a remote object through RemoteFactory (a null
                // selector stays null) before being handed to the server.
                rmtVS = RemoteFactory.getInstance().createRemote(vs);
            }
            rmt.setVersionSelector(rmtVS);
        }
        catch (RemoteException e)
        {
            String msg = "failed to set version-selector";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public VersionSelector getVersionSelector()
        throws UnsupportedRepositoryOperationException
    {
        try
        {
            // The selector comes back as a remote object and is wrapped, which is why a later
            // setVersionSelector can unwrap it.
            return ProxyFactory.getInstance().createProxy(rmt.getVersionSelector());
        }
        catch (RemoteException e)
        {
            String msg = "failed to get version-selector";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public ObservationManager getObservationManager()
        throws UnsupportedRepositoryOperationException
    {
        try
        {
            return ProxyFactory.getInstance().createProxy(rmt.getObservationManager());
        }
        catch (RemoteException e)
        {
            String msg = "failed to get observation manager";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }
}
