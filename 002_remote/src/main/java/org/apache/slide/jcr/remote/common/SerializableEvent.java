/*
 * Carries an observation Event across RMI as a copy. The constructor copies the type, user id and
 * redelivered flag as plain values, and exports the element and ticket through RemoteFactory as
 * stubs. After deserialization, the getters return the copied values or build client proxies from
 * the stubs with ProxyFactory. SerializableChangeEvent extends this class to add the old element,
 * and the listener wrappers receive instances of it as their event argument.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.jcr.Element;
import javax.jcr.Ticket;
import javax.jcr.observation.Event;

import org.apache.slide.jcr.remote.client.ProxyFactory;
import org.apache.slide.jcr.remote.rmi.RemoteElement;
import org.apache.slide.jcr.remote.rmi.RemoteTicket;
import org.apache.slide.jcr.remote.server.RemoteFactory;

/**
 * Class to use as <code>Event</code> implementation for rmi. The
 * implementation is NOT used for transparent remoting calls but as helper
 * when a <code>Event</code> must be passed as argument. All appropriate
 * <code>Event</code> proxy objects automatically get wrapped in a new
 * <code>SerializableEvent</code> and transfered, then which are
 * received on the other side will always implement <code>Event</code>
 * and transparently delegate to the appropriate <code>RemoteElement</code>
 * objects.
 */
public class SerializableEvent
    implements Event, Serializable {

    // the event type
    private final long type;

    // remote elem as proxy for the element's RMI stub
    private final RemoteElement elem;

    // remote ticket as proxy for the ticket's RMI stub
    private final RemoteTicket ticket;

    // the user id
    private final String userId;

    // the redelivered status
    private final boolean redelivered;

    /**
     * Public constructor with arguments. Actually, only those objects that
     * also implement <code>Remote</code> are RMI proxys and as such can be
     * reused for transfer on the other side. All other instances create a
     * new (potentially failing) remote proxy if they are passed to this
     * constructor.
     *
     * @param ev <code>Event</code> to serialize and use as remote proxy
     * @throws RemoteException on failure
     */
    public SerializableEvent(Event ev)
        throws RemoteException {

        // All fields are read once here, so the copy does not follow later changes to the source
        // event. If either export throws, construction fails with RemoteException and nothing is
        // sent.
        type = ev.getType();
        elem = RemoteFactory.getInstance().createRemote(ev.getElement());
        // The ticket is exported as a RemoteTicket, so getTicket on the receiving side yields a
        // proxy whose calls reach the ticket where the event was created.
        ticket = RemoteFactory.getInstance().createRemote(ev.getTicket());
        userId = ev.getUserId();
        redelivered = ev.getRedelivered();
    }

    // implements Event

    /**
     * {@inheritDoc}
     */
    public long getType() {
        return type;
    }

    /**
     * {@inheritDoc}
     */
    public Element getElement() {
        // Proxies are built on demand and never stored, so only the stubs and plain values make up
        // the serialized state.
        return ProxyFactory.getInstance().createProxy(elem);
    }

    /**
     * {@inheritDoc}
     */
    public Ticket getTicket() {
        return ProxyFactory.getInstance().createProxy(ticket);
    }

    /**
     * {@inheritDoc}
     */
    public String getUserId() {
        return userId;
    }

    /**
     * {@inheritDoc}
     */
    public boolean getRedelivered() {
        return redelivered;
    }
}
