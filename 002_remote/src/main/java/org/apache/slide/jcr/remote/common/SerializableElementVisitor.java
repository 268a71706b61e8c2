/*
 * Lets a client ElementVisitor be passed to the server as a serializable value. Construction
 * exports the visitor through RemoteElementVisitorImpl, and only its stub travels. When the server
 * visits a node or property, the matching overload exports the item with RemoteFactory and calls
 * back to the client. There it is wrapped in a proxy and given to the original visitor. A
 * RepositoryException from the client visitor passes through, while RMI failures are logged and
 * rethrown as RemoteRepositoryException.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.jcr.ElementVisitor;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.rmi.RemoteElementVisitor;
import org.apache.slide.jcr.remote.server.RemoteFactory;

/**
 * Class to use as <code>ElementVisitor</code> implementation when rmi
 * callbacks are needed. The implementation is NOT used for transparent
 * remoting calls but as helper when a <code>ElementVisitor</code> must be
 * passed as argument. All remote client visitor objects get wrapped in
 * a <code>SerializableElementVisitor</code> before their instance is
 * transfered.
 */
public class SerializableElementVisitor
    implements ElementVisitor, Serializable {

    // logger
    private static Logger log
        = Logger.getLogger(SerializableElementVisitor.class);

    // the remote visitor wrapper
    private final RemoteElementVisitor rmtVisitor;

    /**
     * Public constructor with argument.
     *
     * @param visitor underlying element visitor to use for callbacks
     * @throws RemoteException on failure
     */
    public SerializableElementVisitor(ElementVisitor visitor)
        throws RemoteException {

        // If exporting fails, the constructor throws RemoteException and no serializable visitor
        // is created.
        rmtVisitor = new RemoteElementVisitorImpl(visitor);
    }

    /**
     * Performs a callback per RMI on the original client side visitor.
     *
     * @param prop the property to visit
     * @throws RepositoryException on remote callback error
     */
    public void visit(Property prop)
        throws RepositoryException {

        try {
            // The property is exported before the call, so the client visitor receives a proxy
            // whose calls go back over RMI to this side.
            rmtVisitor.visit(RemoteFactory.getInstance().createRemote(prop));
        } catch (RemoteException re) {
            String msg = "visit(Property) failed";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * Performs a callback per RMI on the original client side visitor.
     *
     * @param node the node to visit
     * @throws RepositoryException on remote callback error
     */
    public void visit(Node node)
        throws RepositoryException {

        try {
            // Same round trip as for properties, using the node overloads: one remote call per
            // visited node.
            rmtVisitor.visit(RemoteFactory.getInstance().createRemote(node));
        } catch (RemoteException re) {
            String msg = "visit(Node) failed";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }
}
