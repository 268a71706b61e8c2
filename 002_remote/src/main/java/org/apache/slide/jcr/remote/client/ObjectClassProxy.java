/*
 * Adapts a remote object class, reached over RMI, to the local ObjectClass interface so that
 * client code never handles RemoteException. Each method forwards to the wrapped stub and turns
 * any remote objects it gets back into local proxies through the shared ProxyFactory singleton.
 * When a call fails with RemoteException, the method logs it and rethrows it as
 * RemoteRepositoryException with the same cause.
 */
package org.apache.slide.jcr.remote.client;

import java.rmi.RemoteException;

import javax.jcr.ConstraintViolationException;
import javax.jcr.NodeIterator;
import javax.jcr.objectclass.InvalidObjectClassDefException;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.objectclass.ObjectClassDef;
import javax.jcr.objectclass.UnregisteredObjectClassException;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClass;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClassDef;

/**
 * Proxy implementation for a JCR {@link ObjectClass}.
 * <p/>
 * This proxy class wraps a remote JCR {@link ObjectClass} from a
 * remote-layer into a local JCR {@link ObjectClass}.
 */
class ObjectClassProxy
        implements ObjectClass, Wrapper {

    /**
     * logger class for this class
     */
    private static Logger log = Logger.getLogger(ObjectClassProxy.class);

    /**
     * the wrapped remote object class
     */
    private final RemoteObjectClass rmt;

    /**
     * Constructs the proxy using a remote object class.
     *
     * @param rmt the remote object class
     */
    ObjectClassProxy(RemoteObjectClass rmt) {
        // The stub is kept as given so that unwrap can hand it back. A null stub is not rejected
        // here, but ProxyFactory never builds this proxy for null.
        this.rmt = rmt;
    }

    /**
     * {@inheritDoc}
     */
    public Object unwrap() {
        return rmt;
    }

    /**
     * {@inheritDoc}
     */
    public ObjectClassDef getDefinition() throws UnregisteredObjectClassException {
        try {
            // The remote call runs first. If the server returns no definition, the result is null,
            // because ProxyFactory maps null to null.
            return ProxyFactory.getInstance().createProxy(rmt.getDefinition());
        } catch (RemoteException e) {
            String msg = "failed to get definition";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public ObjectClass[] getDirectSubclasses() throws UnregisteredObjectClassException {
        try {
            // The array overload of createProxy is chosen at compile time, so each element is
            // wrapped on its own. A null array stays null, and null entries stay null.
            return ProxyFactory.getInstance().createProxy(rmt.getDirectSubclasses());
        } catch (RemoteException e) {
            String msg = "failed to get sub-classes";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public NodeIterator getNodesUsing() throws UnregisteredObjectClassException {
        try {
            // This uses the typed-iterator overload with NodeIterator as the target class.
            return ProxyFactory.getInstance().createProxy(rmt.getNodesUsing(), NodeIterator.class);
        } catch (RemoteException e) {
            String msg = "failed to get referencing nodes";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void redefine(ObjectClassDef newDefinition) throws InvalidObjectClassDefException, UnregisteredObjectClassException {
        // Only an argument that implements Wrapper can be turned back into a remote stub. A plain
        // local ObjectClassDef, or null, fails here with IllegalArgumentException before any
        // remote call is made.
        if (!(newDefinition instanceof Wrapper)) {
            log.error("incompatible argument: newDefinition has to be an instance of Wrapper");
            throw new IllegalArgumentException("newDefinition has to be an instance of Wrapper");
        }
        // The unwrapped object is cast to RemoteObjectClassDef. A Wrapper around anything else
        // fails with ClassCastException, which this method does not catch.
        RemoteObjectClassDef rmtOCD = (RemoteObjectClassDef) ((Wrapper) newDefinition).unwrap();
        try {
            rmt.redefine(rmtOCD);
        } catch (RemoteException e) {
            String msg = "failed to redefine object-class";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void unregister() throws ConstraintViolationException, UnregisteredObjectClassException {
        try {
            rmt.unregister();
        } catch (RemoteException e) {
            String msg = "failed to unregister object-class";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

}
