/*
 * Client-side adapter that lets callers use a remote content package manager through the local
 * ContentPackageManager interface. Node arguments must be proxies, whose remote form is sent; an
 * imported package is read by the server from the caller's stream through SerializableInputStream.
 * A RemoteException is logged and rethrown as an unchecked RemoteRepositoryException.
 */
package org.apache.slide.jcr.remote.client;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;

import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.InvalidSerializedDataException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.contentpackage.ContentPackage;
import javax.jcr.contentpackage.ContentPackageManager;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.SerializableInputStream;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteContentPackageManager;
import org.apache.slide.jcr.remote.rmi.RemoteNode;

/**
 * Package-private; instances are made inside this package.
 */
class ContentPackageManagerProxy
    implements ContentPackageManager, Wrapper
{
    private static Logger log = Logger.getLogger(ContentPackageManagerProxy.class);

    /**
     * The remote stub that every call is forwarded to; set once in the constructor.
     */
    private final RemoteContentPackageManager rmt;

    ContentPackageManagerProxy(final RemoteContentPackageManager rmt)
    {
        this.rmt = rmt;
    }

    public Object unwrap()
    {
        return rmt;
    }

    //------------------------------------------------< ContentPackageManager >
    public ContentPackage createContentPackage(String absPath)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException,
            AccessDeniedException, RepositoryException
    {
        try
        {
            // The remote package is wrapped through the ProxyFactory singleton, so callers get a
            // local ContentPackage and not the remote stub.
            return ProxyFactory.getInstance().createProxy(rmt.createContentPackage(absPath));
        }
        catch (RemoteException e)
        {
            String msg = "failed to create content-package";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public ContentPackage getContentPackage(Node node)
        throws RepositoryException
    {
        // Any node not made by these proxies is rejected before a remote call; null also fails
        // instanceof and gets the same IllegalArgumentException.
        if (!(node instanceof Wrapper))
        {
            log.error("incompatible argument: node has to be an instance of Wrapper");
            throw new IllegalArgumentException("node has to be an instance of Wrapper");
        }
        try
        {
            // The wrapper must hold a RemoteNode; a Wrapper around any other remote type fails
            // this cast with ClassCastException, which is not caught here.
            RemoteNode rmtNode = (RemoteNode) ((Wrapper) node).unwrap();
            // The server's answer is wrapped in a local proxy just as in createContentPackage.
            return ProxyFactory.getInstance().createProxy(rmt.getContentPackage(rmtNode));
        }
        catch (RemoteException e)
        {
            String msg = "failed to get content-package";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public void importContentPackage(InputStream in, String destAbsPath)
        throws IOException, InvalidSerializedDataException, InvalidPathException,
            AccessDeniedException, RepositoryException
    {
        try
        {
            // The caller's stream is wrapped in SerializableInputStream so it can go as an
            // argument of the remote call.
            rmt.importContentPackage(new SerializableInputStream(in), destAbsPath);
        }
        catch (RemoteException e)
        {
            String msg = "failed to import content-package";
            log.error(msg, e);
            // The RemoteException is kept as the cause; IOException and the repository exceptions
            // raised by the remote call pass through uncaught.
            throw new RemoteRepositoryException(msg, e);
        }
    }
}
