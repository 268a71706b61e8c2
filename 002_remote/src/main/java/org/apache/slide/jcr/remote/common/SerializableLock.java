/*
 * Snapshots a JCR Lock for transfer. The type, owner and shared flag are copied by value. The
 * locked element is held as a RemoteElement built through RemoteFactory, and getElement turns it
 * back into a local proxy.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.jcr.Element;
import javax.jcr.lock.Lock;

import org.apache.slide.jcr.remote.client.ProxyFactory;
import org.apache.slide.jcr.remote.rmi.RemoteElement;
import org.apache.slide.jcr.remote.server.RemoteFactory;

/**
 * This is a {@link java.io.Serializable} JCR Lock implementation that acts
 * as the client-side stub.
 */
public class SerializableLock implements Lock, Serializable {
    private final int type;
    private final RemoteElement elem;
    private final String owner;
    private final boolean shared;

    public SerializableLock(Lock lock) throws RemoteException {
        // Values are read once at construction, so this is a point-in-time copy of the lock.
        type = lock.getType();
        elem = RemoteFactory.getInstance().createRemote(lock.getElement());
        owner = lock.getOwner();
        shared = lock.isShared();
    }

    public Element getElement() {
        // Creates a new Element proxy around the stored remote reference on every call.
        return ProxyFactory.getInstance().createProxy(elem);
    }

    public String getOwner() { return owner; }

    public int getType() { return type; }

    public boolean isShared() { return shared; }

}
