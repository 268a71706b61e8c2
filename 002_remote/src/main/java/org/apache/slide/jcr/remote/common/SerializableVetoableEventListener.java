/*
 * Lets a local JCR VetoableEventListener be passed across RMI, as SerializableEventListener does
 * for an EventListener. Only the RemoteVetoableEventListenerImpl built around the listener is
 * serialized; one is kept per listener, so a later removal names the same remote reference.
 * onEvent copies the event as SerializableEventListener does and returns the remote listener's
 * veto.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.jcr.observation.Event;
import javax.jcr.observation.VetoableEventListener;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.rmi.RemoteVetoableEventListener;

/**
 * This is a {@link java.io.Serializable} JCR VetoableEventListener implementation
 * facade for a JCR VetoableEventListener implementation that acts as the client-side
 * stub.
 */
public class SerializableVetoableEventListener implements VetoableEventListener, Wrapper, Serializable {
    private static Logger log = Logger.getLogger(SerializableVetoableEventListener.class);

    /**
     * Remote listener of each local listener.
     */
    private static final Map remotes = Collections.synchronizedMap(new WeakHashMap());

    private final RemoteVetoableEventListener rmtListener;

    public SerializableVetoableEventListener(VetoableEventListener listener) throws RemoteException {
        synchronized (remotes) {
            Reference ref = (Reference) remotes.get(listener);
            RemoteVetoableEventListener rmt = ref == null ? null : (RemoteVetoableEventListener) ref.get();
            if (rmt == null) {
                rmt = new RemoteVetoableEventListenerImpl(listener);
                remotes.put(listener, new WeakReference(rmt));
            }
            rmtListener = rmt;
        }
    }

    public boolean equals(Object obj) {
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
     * @see VetoableEventListener#onEvent(Event)
     */
    public boolean onEvent(Event event) {
        try {
            return rmtListener.onEvent(SerializableEventListener.toSerializable(event));
        } catch (RemoteException e) {
            String msg = "onEvent(Event) failed";
            log.error(msg,e);
            throw new RemoteRepositoryException(msg,e);
        }
    }
}
