/*
 * Lets a local MergeResolver be used across RMI. The constructor builds a RemoteMergeResolverImpl
 * around it and keeps only that remote reference. merge converts both nodes into remote form, asks
 * the remote resolver to choose, and turns the answer back into a Node.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.version.MergeResolver;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.client.ProxyFactory;
import org.apache.slide.jcr.remote.rmi.RemoteMergeResolver;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.server.RemoteFactory;

/**
 * This is a {@link java.io.Serializable} JCR MergeResolver client
 * implementation facade for a JCR MergeResolver implementation that acts as
 * the stub.
 */
public class SerializableMergeResolver implements MergeResolver, Serializable {
	private static Logger log = Logger.getLogger(SerializableMergeResolver.class);
	private final RemoteMergeResolver rmtResolver;

	public SerializableMergeResolver(MergeResolver resolver)
	throws RemoteException {
		rmtResolver = new RemoteMergeResolverImpl(resolver);
	}

	/**
	 * @see MergeResolver#merge(Node, Node)
	 */
	public Node merge(Node firstNode, Node secondNode) throws RepositoryException {
		try {
			// Both nodes go through RemoteFactory before the call, since the remote resolver takes
			// remote references, not local nodes.
			RemoteNode rmtNode = rmtResolver.merge(
				RemoteFactory.getInstance().createRemote(firstNode),
				RemoteFactory.getInstance().createRemote(secondNode)
			);
			Node node;
			// A result that is a Wrapper is unwrapped to the Node it holds instead of being
			// proxied again. Any other result gets a new client proxy.
			rmtNode = (RemoteNode) RemoteFactory.getInstance().getLocal(rmtNode);
			if (rmtNode instanceof Wrapper) { // local
				node = (Node) ((Wrapper)rmtNode).unwrap();
			} else { // remote
				node = ProxyFactory.getInstance().createProxy(rmtNode);
			}
			return node;
		} catch (RemoteException e) {
			// Remote failures are logged and surface as RemoteRepositoryException, so callers of
			// merge only have to handle the repository exception types.
			String msg = "merge failed";
			log.error(msg,e);
			throw new RemoteRepositoryException(msg,e);
		}
	}
}
