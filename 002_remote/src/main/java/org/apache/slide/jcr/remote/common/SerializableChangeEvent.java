/*
 * Carries a ChangeEvent across RMI as a copy. The superclass constructor copies the base event
 * fields, and this class adds the old element, exported through RemoteFactory as a RemoteElement
 * stub. On the receiving side, getOldElement turns that stub back into a client Element proxy.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.jcr.Element;
import javax.jcr.observation.ChangeEvent;

import org.apache.slide.jcr.remote.client.ProxyFactory;
import org.apache.slide.jcr.remote.rmi.RemoteElement;
import org.apache.slide.jcr.remote.server.RemoteFactory;

/**
 * Class to use as <code>ChangeEvent</code> implementation for rmi. The
 * implementation is NOT used for transparent remoting calls but as helper
 * when a <code>ChangeEvent</code> must be passed as argument. All
 * appropriate <code>ChangeEvent</code> proxy objects automatically get
 * wrapped in a new <code>SerializableChangeEvent</code> and transfered,
 * then which are received on the other side will always implement
 * <code>ChangeEvent</code> and transparently delegate to the appropriate
 * <code>RemoteElement</code> objects.
 */
public class SerializableChangeEvent
    extends SerializableEvent
    implements ChangeEvent, Serializable {

    // remote elem as proxy for the element's RMI stub
    private final RemoteElement oldElem;

    /**
     * Public constructor with arguments. Actually, only those objects that
     * also implement <code>Remote</code> are RMI proxys and as such can be
     * reused for transfer on the other side. All other instances create a
     * new (potentially failing) remote proxy if they are passed to this
     * constructor.
     *
     * @param ce <code>ChangeEvent</code> to serialize and use as remote proxy
     * @throws RemoteException on failure
     */
    public SerializableChangeEvent(ChangeEvent ce)
        throws RemoteException {

        // super(ce) already exports the current element and ticket, so one change event needs
        // three createRemote calls in all.
        super(ce);
        // A failure while exporting the old element propagates from the constructor as
        // RemoteException.
        oldElem = RemoteFactory.getInstance().createRemote(ce.getOldElement());
    }

    // implements ChangeEvent

    /**
     * {@inheritDoc}
     */
    public Element getOldElement() {
        // Each call asks ProxyFactory for a proxy of the stored stub; nothing is cached here.
        return ProxyFactory.getInstance().createProxy(oldElem);
    }
}
