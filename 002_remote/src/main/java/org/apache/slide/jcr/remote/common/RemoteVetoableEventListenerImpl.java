/*
 * Exports a client VetoableEventListener over RMI. A remote onEvent call passes its
 * SerializableEvent unchanged to the wrapped listener and returns that listener's boolean answer
 * to the calling side.
 */
package org.apache.slide.jcr.remote.common;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.observation.VetoableEventListener;

import org.apache.slide.jcr.remote.rmi.RemoteVetoableEventListener;

/**
 * Implements server-side interface for remote client vetoable event listeners.
 */
class RemoteVetoableEventListenerImpl
    extends UnicastRemoteObject
    implements RemoteVetoableEventListener {

    // vetoable event listener this listener delegates to
    private final VetoableEventListener listener;

    /**
     * Constructor with arguments.
     *
     * @param listener the vetoable event listener this listener delegates to
     * @throws RemoteException on failure
     */
    RemoteVetoableEventListenerImpl(VetoableEventListener listener)
        throws RemoteException {

        this.listener = listener;
    }

    /**
     * {@inheritDoc}
     */
    public boolean onEvent(SerializableEvent ev)
        throws RemoteException {

        // RMI calls are synchronous, so the caller waits for the listener to finish before it
        // learns the veto.
        return listener.onEvent(ev);
    }
}
