/*
 * Carries a version Comparison across RMI as a copy. The constructor reads the compare state as a
 * plain int and exports the primary and secondary elements through RemoteFactory as RemoteElement
 * stubs. After deserialization, the getters return the stored state or build client Element
 * proxies from those stubs. The state is read once, so later changes to the source comparison are
 * not seen.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.jcr.Element;
import javax.jcr.version.Comparison;

import org.apache.slide.jcr.remote.client.ProxyFactory;
import org.apache.slide.jcr.remote.rmi.RemoteElement;
import org.apache.slide.jcr.remote.server.RemoteFactory;

/**
 * Class to use as <code>Comparison</code> implementation for rmi. The
 * implementation is NOT used for transparent remoting calls but as helper
 * when a <code>Comparison</code> must be passed as argument. All appropriate
 * <code>Comparison</code> proxy objects automatically get wrapped in a new
 * <code>SerializableComparison</code> and transfered, then which are
 * received on the other side will always implement <code>Comparison</code>
 * and transparently delegate to the appropriate <code>RemoteElement</code>
 * objects.
 */
public class SerializableComparison
    implements Comparison, Serializable {

    // compare state
    private final int state;

    // primary and secondary element as remote proxies for the element RMI stubs
    private final RemoteElement elem1;
    private final RemoteElement elem2;

    /**
     * Public constructor with arguments. Actually, only those objects that
     * also implement <code>Remote</code> are RMI proxys and as such can be
     * reused for transfer on the other side. All other instances create a
     * new (potentially failing) remote proxy if they are passed to this
     * constructor.
     *
     * @param comp <code>Comparison</code> to serialize and use as remote proxy
     * @throws RemoteException on failure
     */
    public SerializableComparison(Comparison comp)
        throws RemoteException {

        // If exporting the primary element throws, the secondary one is never exported and no
        // object is created.
        state = comp.getCompareState();
        elem1 = RemoteFactory.getInstance().createRemote(comp.getPrimaryElement());
        elem2 = RemoteFactory.getInstance().createRemote(comp.getSecondaryElement());
    }

    // implements Comparison

    /**
     * {@inheritDoc}
     */
    public int getCompareState() {
        // Returned as captured at construction; no remote call is made.
        return state;
    }

    /**
     * {@inheritDoc}
     */ 
    public Element getPrimaryElement() {
        // A proxy is requested on every call. The stub is what was serialized, so calls on the
        // proxy go back over RMI to the side that exported the element.
        return ProxyFactory.getInstance().createProxy(elem1);
    }

    /**
     * {@inheritDoc}
     */ 
    public Element getSecondaryElement() {
        return ProxyFactory.getInstance().createProxy(elem2);
    }
}
