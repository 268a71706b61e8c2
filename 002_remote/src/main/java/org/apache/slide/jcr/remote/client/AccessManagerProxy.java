/*
 * Client-side adapter that lets callers use a remote access manager through the local
 * AccessManager interface. Each method forwards to the held RemoteAccessManager; a RemoteException
 * is logged and rethrown as an unchecked RemoteRepositoryException.
 */
package org.apache.slide.jcr.remote.client;

import java.rmi.RemoteException;

import javax.jcr.InvalidPathException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessManager;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteAccessManager;

/**
 * Package-private; instances are made inside this package.
 */
class AccessManagerProxy
    implements AccessManager, Wrapper
{
    private static Logger log = Logger.getLogger(AccessManagerProxy.class);

    /**
     * The remote stub that every call is forwarded to; set once in the constructor.
     */
    private final RemoteAccessManager rmt;

    AccessManagerProxy(final RemoteAccessManager rmt)
    {
        this.rmt = rmt;
    }

    /**
     * Gives back the remote stub, so other proxies that receive this object as an argument can
     * send its remote form instead of the proxy.
     */
    public Object unwrap()
    {
        return rmt;
    }

    //--------------------------------------------------------< AccessManager >
    public long getPermissions(String absPath)
        throws InvalidPathException, RepositoryException
    {
        try
        {
            // The permission value from the server is returned unchanged.
            return rmt.getPermissions(absPath);
        }
        catch (RemoteException e)
        {
            String msg = "failed to get permissions";
            log.error(msg, e);
            // The RemoteException is kept as the cause. InvalidPathException and
            // RepositoryException raised by the remote call are not caught and reach the caller as
            // they are.
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public boolean isGranted(String absPath, long permissions)
        throws InvalidPathException, RepositoryException
    {
        try
        {
            // Passes the caller's permission value through as given; the boolean comes straight
            // from the server.
            return rmt.isGranted(absPath, permissions);
        }
        catch (RemoteException e)
        {
            String msg = "failed to check permissions";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }
}
