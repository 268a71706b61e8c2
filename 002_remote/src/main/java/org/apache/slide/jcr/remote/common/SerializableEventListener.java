/*
 * Lets a local JCR EventListener be passed across RMI. The constructor reuses the
 * RemoteEventListenerImpl already made for the listener, or builds one, and keeps only that remote
 * reference, which is what gets serialized. When onEvent is called, the event is copied into the
 * most specific serializable event type and forwarded through that reference. Equality and
 * hashing go through unwrap, so two facades are compared by their remote references.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.jcr.observation.ChangeEvent;
import javax.jcr.observation.Event;
import javax.jcr.observation.EventListener;
import javax.jcr.observation.LockEvent;
import javax.jcr.observation.VersionControlEvent;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.rmi.RemoteEventListener;

/**
 * This is a {@link java.io.Serializable} JCR EventListener implementation
 * facade for a JCR EventListener implementation that acts as the client-side
 * stub.
 */
public class SerializableEventListener implements EventListener, Wrapper, Serializable {
    /**
     * Static, so it is not part of the serialized state.
     */
    private static Logger log = Logger.getLogger(SerializableEventListener.class);
    /**
     * Remote listener of each local listener, so that removing a listener names the remote
     * reference it was added with.
     */
    private static final Map remotes = Collections.synchronizedMap(new WeakHashMap());
    private final RemoteEventListener rmtListener;

    public SerializableEventListener(EventListener listener) throws RemoteException {
        synchronized (remotes) {
            Reference ref = (Reference) remotes.get(listener);
            RemoteEventListener rmt = ref == null ? null : (RemoteEventListener) ref.get();
            if (rmt == null) {
                rmt = new RemoteEventListenerImpl(listener);
                remotes.put(listener, new WeakReference(rmt));
            }
            rmtListener = rmt;
        }
    }

    public boolean equals(Object obj) {
        // Requires exactly the same class, so the cast to Wrapper below cannot fail.
        if (obj != null && getClass().equals(obj.getClass())) {
            return unwrap().equals(((Wrapper)obj).unwrap());
        } else {
            return false;
        }
    }

    public int hashCode() {
        return unwrap().hashCode();
    }

    public Object unwrap() {
        return rmtListener;
    }

    /**
     * @see EventListener#onEvent(Event)
     */
    public void onEvent(Event event) {
        try {
            rmtListener.onEvent(toSerializable(event));
        } catch (RemoteException e) {
        	// onEvent declares no checked exceptions, so the remote failure is logged and rethrown
        	// as RemoteRepositoryException.
        	String msg = "onEvent(Event) failed";
            log.error(msg,e);
            throw new RemoteRepositoryException(msg,e);
        }
    }

    /**
     * Copies the event into the most specific serializable event type.
     */
    static SerializableEvent toSerializable(Event event) throws RemoteException {
        SerializableEvent se = null;
        // The checks run in this order and the first match wins, so an event that was both a
        // ChangeEvent and a LockEvent would be sent as a SerializableChangeEvent. Any other
        // event falls back to the plain SerializableEvent.
        if (event instanceof ChangeEvent) {
            se = new SerializableChangeEvent((ChangeEvent)event);
        } else if (event instanceof LockEvent) {
            se = new SerializableLockEvent((LockEvent)event);
        } else if (event instanceof VersionControlEvent) {
            se = new SerializableVersionControlEvent((VersionControlEvent)event);
        } else {
            se = new SerializableEvent(event);
        }
        return se;
    }
}
