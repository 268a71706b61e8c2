/*
 * Adds the lock of a LockEvent to the base event data kept by SerializableEvent. The lock is
 * copied eagerly, so it travels with the event.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.jcr.lock.Lock;
import javax.jcr.observation.LockEvent;

/**
 * This is a {@link java.io.Serializable} JCR LockEvent implementation that acts
 * as stub for a remote LockEvent implementation.
 */
public class SerializableLockEvent extends SerializableEvent
implements LockEvent, Serializable {

    private final SerializableLock lock;

    public SerializableLockEvent(LockEvent le) throws RemoteException {
        super(le);
        // Builds the lock copy after the base event data, and a RemoteException from creating the
        // element reference aborts the construction.
        lock = new SerializableLock(le.getLock());
    }

    // javax.jcr.observation.LockEvent methods

    public Lock getLock() { return lock; }
}
