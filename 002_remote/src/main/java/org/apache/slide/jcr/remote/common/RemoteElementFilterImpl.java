/*
 * Exports a client ElementFilter as an RMI object so the server can call it back. Each accept
 * receives a remote element stub, turns it into a client proxy through ProxyFactory, and returns
 * the wrapped filter's verdict.
 */
package org.apache.slide.jcr.remote.common;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.ElementFilter;

import org.apache.slide.jcr.remote.client.ProxyFactory;
import org.apache.slide.jcr.remote.rmi.RemoteElement;
import org.apache.slide.jcr.remote.rmi.RemoteElementFilter;

/**
 * Implements server-side interface for remote client element filters.
 */
class RemoteElementFilterImpl
    extends UnicastRemoteObject
    implements RemoteElementFilter {

    // element filter this filter delegates to
    private final ElementFilter filter;

    /**
     * Constructor with arguments.
     *
     * @param filter the element filter this filter delegates to
     * @throws RemoteException on failure
     */
    RemoteElementFilterImpl(ElementFilter filter)
        throws RemoteException {

        // The UnicastRemoteObject superclass constructor exports the object, which is why this
        // constructor can throw RemoteException.
        this.filter = filter;
    }

    /**
     * {@inheritDoc}
     */
    public boolean accept(RemoteElement rmt)
        throws RemoteException {

        return filter.accept(ProxyFactory.getInstance().createProxy(rmt));
    }
}
