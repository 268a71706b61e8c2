/*
 * Remote interface of ObservationManager, implemented by RemoteObservationManagerImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.RepositoryException;
import org.apache.slide.jcr.remote.common.SerializableEventListener;
import org.apache.slide.jcr.remote.common.SerializableVetoableEventListener;

/**
 * Each add method has three overloads, adding noLocal and then an eventSelector string. Listeners
 * are typed as SerializableEventListener and SerializableVetoableEventListener, not as Remote
 * interfaces. RMI therefore sends a serialized copy of the listener object to the server rather
 * than a reference to it.
 */
public interface RemoteObservationManager extends Remote {

    void addEventListener(long eventTypes, String path, int depth, SerializableEventListener listener)
        throws RemoteException, RepositoryException;

    void addEventListener(long eventTypes, String path, int depth, SerializableEventListener listener, boolean noLocal)
        throws RemoteException, RepositoryException;

    void addEventListener(long eventTypes, String path, int depth, SerializableEventListener listener, boolean noLocal, String eventSelector)
        throws RemoteException, RepositoryException;

    void addVetoableEventListener(long eventTypes, String path, int depth, SerializableVetoableEventListener listener)
        throws RemoteException, RepositoryException;

    void addVetoableEventListener(long eventTypes, String path, int depth, SerializableVetoableEventListener listener, boolean noLocal)
        throws RemoteException, RepositoryException;

    void addVetoableEventListener(long eventTypes, String path, int depth, SerializableVetoableEventListener listener, boolean noLocal, String eventSelector)
        throws RemoteException, RepositoryException;

    /**
     * Removal takes the same serializable listener types as registration, and the vetoable kind
     * has its own remove method.
     */
    void removeEventListener(SerializableEventListener listener)
        throws RemoteException, RepositoryException;

    void removeVetoableEventListener(SerializableVetoableEventListener listener)
        throws RemoteException, RepositoryException;
}
