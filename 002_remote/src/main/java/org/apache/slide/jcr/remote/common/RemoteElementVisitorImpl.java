/*
 * Exports a client ElementVisitor for RMI callbacks. Each visit overload takes a remote property
 * or node stub, wraps it in a client proxy through ProxyFactory, and hands it to the wrapped
 * visitor. A RepositoryException thrown by the visitor travels back to the remote caller.
 */
package org.apache.slide.jcr.remote.common;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.ElementVisitor;
import javax.jcr.RepositoryException;

import org.apache.slide.jcr.remote.client.ProxyFactory;
import org.apache.slide.jcr.remote.rmi.RemoteElementVisitor;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteProperty;

/**
 * Implements server-side interface for remote client element visitors.
 */
class RemoteElementVisitorImpl
    extends UnicastRemoteObject
    implements RemoteElementVisitor {

    // element visitor this visitor delegates to
    private final ElementVisitor visitor;

    /**
     * Constructor with arguments.
     *
     * @param visitor the element visitor this visitor delegates to
     * @throws RemoteException on failure
     */
    RemoteElementVisitorImpl(ElementVisitor visitor)
        throws RemoteException {

        this.visitor = visitor;
    }

    /**
     * {@inheritDoc}
     */
    public void visit(RemoteProperty property)
        throws RemoteException,
               RepositoryException {

        // The static type of the argument selects the ProxyFactory overload, and the type of the
        // proxy it returns selects the visitor overload.
        visitor.visit(ProxyFactory.getInstance().createProxy(property));
    }

    /**
     * {@inheritDoc}
     */
    public void visit(RemoteNode node)
        throws RemoteException,
               RepositoryException {

        visitor.visit(ProxyFactory.getInstance().createProxy(node));
    }
}
