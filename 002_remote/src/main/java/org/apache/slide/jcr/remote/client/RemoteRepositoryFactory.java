/*
 * Entry point for clients: it finds a repository exported over RMI by its URL and returns it as a
 * local Repository proxy, from which tickets and everything else are reached.
 */
package org.apache.slide.jcr.remote.client;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.jcr.Repository;

import org.apache.slide.jcr.remote.rmi.RemoteRepository;

public class RemoteRepositoryFactory
{
    /**
     * Created lazily by getInstance; synchronization there keeps concurrent first calls from
     * making two instances.
     */
    private static RemoteRepositoryFactory theFactory;

    public static synchronized RemoteRepositoryFactory getInstance()
    {
        if (theFactory == null)
        {
            theFactory = new RemoteRepositoryFactory();
        }
        return theFactory;
    }

    private RemoteRepositoryFactory()
    {
    }

    /**
     * Looks up the remote repository bound at the given RMI URL and wraps it
     * in a local proxy.
     */
    public Repository getRemoteRepository(String url)
        throws RemoteException, NotBoundException, MalformedURLException
    {
        // Lookup failures keep their checked RMI exception types instead of being converted, and a
        // bound object that is not a RemoteRepository fails this cast.
        RemoteRepository rmtRep = (RemoteRepository) Naming.lookup(url);
        return ProxyFactory.getInstance().createProxy(rmtRep);
    }
}
