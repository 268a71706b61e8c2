/*
 * Exports a client EventListener over RMI. Each remote onEvent call delivers a SerializableEvent,
 * which itself implements Event, and passes it straight to the wrapped listener without
 * conversion.
 */
package org.apache.slide.jcr.remote.common;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.observation.EventListener;

import org.apache.slide.jcr.remote.rmi.RemoteEventListener;

/**
 * Implements server-side interface for remote client event listeners.
 */
class RemoteEventListenerImpl
    extends UnicastRemoteObject
    implements RemoteEventListener {

    // event listener this listener delegates to
    private final EventListener listener;

    /**
     * Constructor with arguments.
     *
     * @param listener the event listener to delegate to
     * @throws RemoteException on failure
     */
    RemoteEventListenerImpl(EventListener listener)
        throws RemoteException {

        this.listener = listener;
    }

    /**
     * {@inheritDoc}
     */
    public void onEvent(SerializableEvent ev)
        throws RemoteException {

        // The event arrives as a copy. Its element and ticket are turned into proxies only when
        // the listener asks for them.
        listener.onEvent(ev);
    }
}
