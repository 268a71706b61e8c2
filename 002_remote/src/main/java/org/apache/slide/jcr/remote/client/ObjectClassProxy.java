/*
 * Adapts a remote object class, reached over RMI, to the local ObjectClass interface so that
 * client code never handles RemoteException. Each method forwards to the wrapped stub and turns
 * any remote objects it gets back into local proxies through the shared ProxyFactory singleton.
 * When a call fails with RemoteException, the method logs it and rethrows it as
 * RemoteRepositoryException with the same cause. The static fields selfClass and nodeIteratorClass
 * cache Class objects that classForName loads by name.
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
    private static Logger log = Logger.getLogger(ObjectClassProxy.selfClass == null
            ? ObjectClassProxy.selfClass = classForName("org.apache.slide.jcr.remote.client.ObjectClassProxy")
            : ObjectClassProxy.selfClass);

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
            // This uses the typed-iterator overload with NodeIterator as the target class. That
            // Class is loaded by name on the first call and cached in nodeIteratorClass.
            return ProxyFactory.getInstance().createProxy(rmt.getNodesUsing(),
                    nodeIteratorClass == null ? nodeIteratorClass = classForName("javax.jcr.NodeIterator") : nodeIteratorClass);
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

    /**
     * static helper method to load a class
     *
     * @param className name of class
     * @return class object
     */
    static Class classForName(String className) {
        try {
            // A missing class becomes a NoClassDefFoundError carrying the original message, which
            // makes static initialization fail. selfClass has no initializer of its own, so the
            // value stored while log is built stays set.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * caching the class object of this class
     */
    static Class selfClass;
    /**
     * caching the class object of NodeIterator
     */
    static Class nodeIteratorClass;
}
