/*
 * Remote interface of ContentPackage, implemented by RemoteContentPackageImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

import org.apache.slide.jcr.remote.common.SerializableFilter;
import org.apache.slide.jcr.remote.common.SerializableOutputStream;

/**
 * ContentPackageProxy is the client side of this interface: it wraps getNode's result through
 * ProxyFactory and converts filters between SerializableFilter and Filter.
 */
public interface RemoteContentPackage extends Remote {

    /**
     * Returns a RemoteNode, which extends Remote, so later calls on the node go back to the
     * server.
     */
    RemoteNode getNode()
        throws RemoteException;

    SerializableFilter[] getFilters()
        throws RemoteException, RepositoryException;

    void addFilter(SerializableFilter filter)
        throws RemoteException, AccessDeniedException, RepositoryException;

    /**
     * Declares IOException as well as RepositoryException, because the package is written to the
     * stream wrapper passed in.
     */
    void serialize(SerializableOutputStream out)
        throws RemoteException, IOException, RepositoryException;
}
