/*
 * Adapts a remote observation manager to the local ObservationManager interface. Every
 * registration or removal wraps the caller's listener in a new SerializableEventListener or
 * SerializableVetoableEventListener before forwarding it to the stub, so the caller's listener is
 * never passed to RMI directly. Any RemoteException is logged and rethrown as
 * RemoteRepositoryException with the original cause; other exceptions are not caught here.
 */
package org.apache.slide.jcr.remote.client;

import java.rmi.RemoteException;

import javax.jcr.RepositoryException;
import javax.jcr.observation.EventListener;
import javax.jcr.observation.ObservationManager;
import javax.jcr.observation.VetoableEventListener;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.SerializableEventListener;
import org.apache.slide.jcr.remote.common.SerializableVetoableEventListener;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteObservationManager;

/**
 * Proxy implementation for a JCR {@link ObservationManager}.
 * <p/>
 * This proxy class wraps a remote JCR {@link ObservationManager} from a
 * remote-layer into a local JCR {@link ObservationManager}.
 */
class ObservationManagerProxy
        implements ObservationManager, Wrapper {

    /**
     * logger class for this class
     */
    private static Logger log = Logger.getLogger(ObservationManagerProxy.class);

    /**
     * the wrapped remote observation manager
     */
    private final RemoteObservationManager rmt;

    /**
     * Constructs the proxy using a remote observation manager.
     *
     * @param rmt the remote observation manager
     */
    ObservationManagerProxy(RemoteObservationManager rmt) {
        // No listener bookkeeping is kept locally, so all registration state lives behind this
        // stub.
        this.rmt = rmt;
    }

    /**
     * {@inheritDoc}
     */
    public Object unwrap() {
        return rmt;
    }

    /**
     * {@inheritDoc}
     */
    public void addEventListener(long eventTypes, String path, int depth, EventListener listener) throws RepositoryException {
        try {
            // Event types, path and depth go to the server unchanged, and only the listener is
            // wrapped. A new wrapper is built on every call, so registering the same listener
            // twice sends two separate wrapper objects.
            rmt.addEventListener(eventTypes, path, depth, new SerializableEventListener(listener));
        } catch (RemoteException e) {
            String msg = "failed to add event-listener";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void addEventListener(long eventTypes, String path, int depth, EventListener listener, boolean noLocal) throws RepositoryException {
        try {
            // This works like the four-argument form, with noLocal also forwarded exactly as
            // given.
            rmt.addEventListener(eventTypes, path, depth, new SerializableEventListener(listener), noLocal);
        } catch (RemoteException e) {
            String msg = "failed to add event-listener";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void addEventListener(long eventTypes, String path, int depth, EventListener listener, boolean noLocal, String eventSelector) throws RepositoryException {
        try {
            // The eventSelector string is also forwarded as it is, so a null selector reaches the
            // remote side as null.
            rmt.addEventListener(eventTypes, path, depth, new SerializableEventListener(listener), noLocal, eventSelector);
        } catch (RemoteException e) {
            String msg = "failed to add event-listener";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void addVetoableEventListener(long eventTypes, String path, int depth, VetoableEventListener listener) throws RepositoryException {
        try {
            // Vetoable listeners are wrapped in SerializableVetoableEventListener and go to the
            // separate remote registration method. Its overloads mirror the ones for plain
            // listeners.
            rmt.addVetoableEventListener(eventTypes, path, depth, new SerializableVetoableEventListener(listener));
        } catch (RemoteException e) {
            String msg = "failed to add vetoable event-listener";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void addVetoableEventListener(long eventTypes, String path, int depth, VetoableEventListener listener, boolean noLocal) throws RepositoryException {
        try {
            rmt.addVetoableEventListener(eventTypes, path, depth, new SerializableVetoableEventListener(listener), noLocal);
        } catch (RemoteException e) {
            String msg = "failed to add vetoable event-listener";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void addVetoableEventListener(long eventTypes, String path, int depth, VetoableEventListener listener, boolean noLocal, String eventSelector) throws RepositoryException {
        try {
            // The six-argument form forwards noLocal and eventSelector unchanged, the same as the
            // plain-listener version.
            rmt.addVetoableEventListener(eventTypes, path, depth, new SerializableVetoableEventListener(listener), noLocal, eventSelector);
        } catch (RemoteException e) {
            String msg = "failed to add vetoable event-listener";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void removeEventListener(EventListener listener) throws RepositoryException {
        try {
            // Removal builds a new wrapper instead of reusing the one made at registration,
            // because this class keeps no mapping from a listener to its wrapper. Matching the two
            // is left to the remote side.
            rmt.removeEventListener(new SerializableEventListener(listener));
        } catch (RemoteException e) {
            String msg = "failed to remove event-listener";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void removeVetoableEventListener(VetoableEventListener listener) throws RepositoryException {
        try {
            // This follows the same pattern as removeEventListener, using the vetoable wrapper
            // type.
            rmt.removeVetoableEventListener(new SerializableVetoableEventListener(listener));
        } catch (RemoteException e) {
            String msg = "failed to remove vetoable event-listener";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

}
