/*
 * Exposes a JCR ObservationManager over RMI. Listeners arrive as SerializableEventListener or
 * SerializableVetoableEventListener, which are themselves JCR listeners calling back to the
 * client, so they are passed to the observation manager as they are.
 */
package org.apache.slide.jcr.remote.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.RepositoryException;
import javax.jcr.observation.ObservationManager;

import org.apache.slide.jcr.remote.common.SerializableEventListener;
import org.apache.slide.jcr.remote.common.SerializableVetoableEventListener;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteObservationManager;

/**
 * Wrapper for javax.jcr.observation.ObservationManager
 */
class RemoteObservationManagerImpl extends UnicastRemoteObject implements RemoteObservationManager, Wrapper {

    /**
     * Every call delegates to this manager, and unwrap hands it back to other server wrappers.
     */
    private final ObservationManager om;

    RemoteObservationManagerImpl(ObservationManager om) throws RemoteException {
        this.om = om;
    }

    public Object unwrap() {
        return om;
    }

    /**
     * The three overloads differ only in whether noLocal and eventSelector are forwarded. The
     * observation test uses event types 1, path "/observed" and depth -1.
     */
    public void addEventListener(long eventTypes, String path, int depth, SerializableEventListener listener)
            throws RemoteException, RepositoryException {
        om.addEventListener(eventTypes, path, depth, listener);
    }

    public void addEventListener(long eventTypes, String path, int depth, SerializableEventListener listener, boolean noLocal)
            throws RemoteException, RepositoryException {
        om.addEventListener(eventTypes, path, depth, listener, noLocal);
    }

    /**
     * eventSelector is forwarded even when null, and any meaning it has is left to the wrapped
     * manager.
     */
    public void addEventListener(long eventTypes, String path, int depth, SerializableEventListener listener, boolean noLocal, String eventSelector)
            throws RemoteException, RepositoryException {
        om.addEventListener(eventTypes, path, depth, listener, noLocal, eventSelector);
    }

    /**
     * If a vetoable listener refuses an event, the client's change fails; in the observation test,
     * addNode of "refused" surfaces as AccessDeniedException.
     */
    public void addVetoableEventListener(long eventTypes, String path, int depth, SerializableVetoableEventListener listener)
            throws RemoteException, RepositoryException {
        om.addVetoableEventListener(eventTypes, path, depth, listener);
    }

    public void addVetoableEventListener(long eventTypes, String path, int depth, SerializableVetoableEventListener listener, boolean noLocal)
            throws RemoteException, RepositoryException {
        om.addVetoableEventListener(eventTypes, path, depth, listener, noLocal);
    }

    public void addVetoableEventListener(long eventTypes, String path, int depth, SerializableVetoableEventListener listener, boolean noLocal, String eventSelector)
            throws RemoteException, RepositoryException {
        om.addVetoableEventListener(eventTypes, path, depth, listener, noLocal, eventSelector);
    }

    /**
     * The listener arrives here as a separately deserialized object. Per the tests, events stop
     * reaching the client after this call, and SerializableEventListener's static remotes map
     * later empties.
     */
    public void removeEventListener(SerializableEventListener listener)
            throws RemoteException, RepositoryException {
        om.removeEventListener(listener);
    }

    /**
     * Counterpart of addVetoableEventListener; after it, in the observation test, adding "refused"
     * succeeds.
     */
    public void removeVetoableEventListener(SerializableVetoableEventListener listener)
            throws RemoteException, RepositoryException {
        om.removeVetoableEventListener(listener);
    }
}
