/*
 * Gives the client a VersionSelector backed by a remote selector stub. select(qpath) runs on the
 * server, and the remote node it returns is turned into a client Node. unwrap() exposes the stub
 * to code that needs it. RMI failures are logged and rethrown as RemoteRepositoryException, which
 * is unchecked since select declares no throws clause.
 */
package org.apache.slide.jcr.remote.client;

import java.rmi.RemoteException;

import javax.jcr.Node;
import javax.jcr.version.VersionSelector;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteVersionSelector;

/**
 * Acts as transparent client-side proxy for <code>VersionSelector</code>
 * implementations.
 */
class VersionSelectorProxy
    implements VersionSelector,
               Wrapper {

    // logger
    private static Logger log
        = Logger.getLogger(VersionSelectorProxy.class);

    // remote version selector
    private final RemoteVersionSelector rmt;

    /**
     * Constructor with arguments.
     *
     * @param rmt corresponding remote object
     */
    VersionSelectorProxy(RemoteVersionSelector rmt) {
        this.rmt = rmt;
    }

    /**
     * Unwraps the underlying remote object. Callers need to take care of casting!
     *
     * @return the remote object this instance is a proxy for
     */
    public Object unwrap() {
        return rmt;
    }

    // implements VersionSelector

    /**
     * {@inheritDoc}
     */
    public Node select(String qpath) {
        try {
            RemoteNode rmtNode = rmt.select(qpath);
            Node node;
            // If the returned object also implements Wrapper, its unwrapped value is used directly
            // as the Node and no new proxy is built; otherwise ProxyFactory wraps the stub. The
            // unwrapped value must be a Node or the cast fails.
            if (rmtNode instanceof Wrapper) {
                // the returned object wraps a node, so simply unwrap it here
                node = (Node) ((Wrapper) rmtNode).unwrap();
            } else {
                // create a new proxy for the remote node
                node = ProxyFactory.getInstance().createProxy(rmtNode);
            }
            return node;
        } catch (RemoteException re) {
            String msg = "failed to select version";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }
}
