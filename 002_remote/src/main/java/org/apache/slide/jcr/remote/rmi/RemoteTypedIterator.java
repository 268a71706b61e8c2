/*
 * Remote interface of TypedIterator, implemented by RemoteTypedIteratorImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Each hasNext, next and remove is its own round trip, and the server-side iterator decides for
 * each item how it is sent as a Serializable.
 */
public interface RemoteTypedIterator extends Remote {

    boolean hasNext()
        throws RemoteException;

    Serializable next()
        throws RemoteException;

    void remove()
        throws RemoteException;
}
