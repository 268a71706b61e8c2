/*
 * Remote interface of MergeResolver, implemented by RemoteMergeResolverImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.RepositoryException;

public interface RemoteMergeResolver extends Remote {

    /**
     * Both nodes and the result are RemoteNode references, so the chosen node goes back as a
     * reference, not a copy. RemoteNode.merge receives its resolver as a
     * SerializableMergeResolver.
     */
    RemoteNode merge(final RemoteNode firstNode, final RemoteNode secondNode)
        throws RemoteException, RepositoryException;
}
