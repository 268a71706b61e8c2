/*
 * Client-side Repository adapter over a RemoteRepository stub. Its single operation, connect, logs
 * in through the remote repository and returns the resulting remote ticket wrapped as a local
 * Ticket.
 */
package org.apache.slide.jcr.remote.client;

import java.rmi.RemoteException;

import javax.jcr.Credentials;
import javax.jcr.LoginException;
import javax.jcr.Repository;
import javax.jcr.Ticket;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteRepository;

class RepositoryProxy
    implements Repository, Wrapper
{
    private static Logger log = Logger.getLogger(RepositoryProxy.class);

    private final RemoteRepository rmt;

    RepositoryProxy(final RemoteRepository rmt)
    {
        this.rmt = rmt;
    }

    public Object unwrap()
    {
        return rmt;
    }

    //-----------------------------------------------------< Repository interface >
    public Ticket connect(Credentials credentials)
        throws LoginException
    {
        try
        {
            // Credentials are marshalled to the server as given, so RMI needs them to be
            // serializable; a refused login arrives as LoginException, while transport errors
            // become RemoteRepositoryException.
            return ProxyFactory.getInstance().createProxy(rmt.connect(credentials));
        }
        catch (RemoteException e)
        {
            String msg = "failed to connect to remote repository";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }
}
