/*
 * Exports a client MergeResolver for RMI callbacks. merge turns both remote node stubs into client
 * proxies and lets the wrapped resolver choose a result. It then converts that Node back into a
 * RemoteNode to send to the caller.
 */
package org.apache.slide.jcr.remote.common;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.version.MergeResolver;

import org.apache.slide.jcr.remote.client.ProxyFactory;
import org.apache.slide.jcr.remote.rmi.RemoteMergeResolver;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.server.RemoteFactory;

/**
 * Implements server-side interface for remote client merge resolvers.
 */
class RemoteMergeResolverImpl
    extends UnicastRemoteObject
    implements RemoteMergeResolver {

    // merge resolver this resolver delegates to
    private final MergeResolver resolver;

    /**
     * Constructor with arguments.
     *
     * @param resolver the merge resolver the resolver delegates to
     * @throws RemoteException on failure
     */
    RemoteMergeResolverImpl(MergeResolver resolver)
        throws RemoteException {

        this.resolver = resolver;
    }

    /**
     * {@inheritDoc}
     */
    public RemoteNode merge(final RemoteNode firstNode,
                            final RemoteNode secondNode)
        throws RemoteException,
               RepositoryException {

        Node node = resolver.merge(ProxyFactory.getInstance().createProxy(firstNode),
                                   ProxyFactory.getInstance().createProxy(secondNode));
        RemoteNode ret;
        // A Node that is itself a client proxy is unwrapped, so its existing stub is reused rather
        // than exporting a new remote object. Any other Node is exported through RemoteFactory.
        // The unwrapped value must be a RemoteNode or the cast fails.
        if (node instanceof Wrapper) {
            ret = (RemoteNode) ((Wrapper) node).unwrap();
        } else {
            ret = RemoteFactory.getInstance().createRemote(node);
        }
        return ret;
    }
}
