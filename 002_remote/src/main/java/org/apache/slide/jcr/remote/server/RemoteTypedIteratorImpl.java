/*
 * Exposes one of the JCR iterators (elements, nodes, properties, object classes or hits) over RMI
 * as a RemoteTypedIterator. next() sends each item as a Serializable: a hit is copied into a
 * SerializableHit, while nodes, properties and object classes are exported through RemoteFactory
 * and sent inside a small holder whose unwrap gives the client the remote stub.
 */
package org.apache.slide.jcr.remote.server;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Iterator;

import javax.jcr.Element;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.query.Hit;

import org.apache.slide.jcr.remote.common.SerializableHit;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteTypedIterator;

/**
 * Server-side remote iterator over JCR iterators.
 */
class RemoteTypedIteratorImpl extends UnicastRemoteObject implements RemoteTypedIterator, Wrapper {

    private final Iterator iter;

    RemoteTypedIteratorImpl(Iterator iter) throws RemoteException {
        this.iter = iter;
    }

    public Object unwrap() {
        return iter;
    }

    public boolean hasNext()
            throws RemoteException {
        return iter.hasNext();
    }

    public Serializable next()
            throws RemoteException {
        Object obj = iter.next();
        if (obj instanceof Hit) {
            return new SerializableHit((Hit) obj);
        }
        if (obj instanceof ObjectClass) {
            return new RemoteHolder(RemoteFactory.getInstance().createRemote((ObjectClass) obj));
        }
        return new RemoteHolder(RemoteFactory.getInstance().createRemote((Element) obj));
    }

    public void remove()
            throws RemoteException {
        iter.remove();
    }

    /**
     * Carries one exported remote object to the client, where unwrap returns its stub.
     */
    static class RemoteHolder implements Wrapper, Serializable {

        private final Remote rmt;

        RemoteHolder(Remote rmt) {
            this.rmt = rmt;
        }

        public Object unwrap() {
            return rmt;
        }
    }
}
