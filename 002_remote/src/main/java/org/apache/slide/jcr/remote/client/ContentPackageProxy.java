/*
 * Client-side adapter that lets callers use a remote content package through the local
 * ContentPackage interface. Filters travel as SerializableFilter and the output stream as
 * SerializableOutputStream, so the server writes the package to the caller's stream. A
 * RemoteException is logged and rethrown as an unchecked RemoteRepositoryException.
 */
package org.apache.slide.jcr.remote.client;

import java.io.IOException;
import java.io.OutputStream;
import java.rmi.RemoteException;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.contentpackage.ContentPackage;
import javax.jcr.contentpackage.Filter;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.SerializableFilter;
import org.apache.slide.jcr.remote.common.SerializableOutputStream;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteContentPackage;

/**
 * Holds one RemoteContentPackage stub for its whole life and forwards each ContentPackage call to
 * it. unwrap hands that stub back, so code holding the proxy can pass the remote reference on to
 * other remote calls instead of the local wrapper.
 */
class ContentPackageProxy
    implements ContentPackage, Wrapper
{
    /**
     * One logger is shared by all instances. A failed remote call is logged here before the
     * unchecked exception is thrown, so the failure is recorded even if a caller catches and drops
     * the exception.
     */
    private static Logger log = Logger.getLogger(ContentPackageProxy.class);

    /**
     * Set once by the constructor and never reassigned. A null stub is not caught at construction:
     * it shows up as a NullPointerException at the first forwarded call.
     */
    private final RemoteContentPackage rmt;

    /**
     * Package-private, so proxies of this kind are created only from inside this package.
     */
    ContentPackageProxy(final RemoteContentPackage rmt)
    {
        this.rmt = rmt;
    }

    public Object unwrap()
    {
        return rmt;
    }

    //-------------------------------------------------------< ContentPackage >
    public Node getNode()
    {
        try
        {
            // The remote call yields a RemoteNode stub, and ProxyFactory turns it into a local
            // Node. getNode declares no checked exceptions, so a RemoteException can leave only as
            // the unchecked RemoteRepositoryException.
            return ProxyFactory.getInstance().createProxy(rmt.getNode());
        }
        catch (RemoteException e)
        {
            String msg = "failed to get node";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public Filter[] getFilters()
        throws RepositoryException
    {
        try
        {
            // The filters arrive as an array, and each one is rebuilt as a Filter from its query
            // and include flag, keeping the server's order and length. For 3 remote filters, 3
            // Filters are built at indices 0 to 2. An empty array yields an empty result.
            SerializableFilter[] sfa = rmt.getFilters();
            Filter[] filters = new Filter[sfa.length];
            for (int i = 0; i < sfa.length; i++)
            {
                filters[i] = new Filter(sfa[i].getQuery(), sfa[i].isInclude());
            }
            return filters;
        }
        catch (RemoteException e)
        {
            String msg = "failed to get filters";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public void addFilter(Filter filter)
        throws AccessDeniedException, RepositoryException
    {
        try
        {
            // The local Filter is wrapped in a SerializableFilter because the stub's method
            // accepts only that type. AccessDeniedException and RepositoryException raised on the
            // server pass straight through, because only RemoteException is caught.
            rmt.addFilter(new SerializableFilter(filter));
        }
        catch (RemoteException e)
        {
            String msg = "failed to add filter";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public void serialize(OutputStream out)
        throws IOException, RepositoryException
    {
        try
        {
            // The RMI call is synchronous, so it returns only after the server side has finished.
            // IOException and RepositoryException reach the caller unchanged; only transport
            // failures are converted.
            rmt.serialize(new SerializableOutputStream(out));
        }
        catch (RemoteException e)
        {
            String msg = "failed to serialize content-package";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }
}
