/*
 * Client-side proxy for the repository's object-class manager, forwarding each lookup or creation
 * to the RemoteObjectClassManager it wraps. Every result is a remote reference turned into a local
 * proxy through ProxyFactory, and the iterator call also supplies the ObjectClassIterator
 * interface. A Node argument must be a proxy that can be unwrapped so its RemoteNode can be sent.
 * Each RemoteException is logged and rethrown as RemoteRepositoryException.
 */
package org.apache.slide.jcr.remote.client;

import java.rmi.RemoteException;

import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.objectclass.NoSuchObjectClassException;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.objectclass.ObjectClassDef;
import javax.jcr.objectclass.ObjectClassIterator;
import javax.jcr.objectclass.ObjectClassManager;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClassManager;

class ObjectClassManagerProxy implements ObjectClassManager, Wrapper {

    /**
     * Logger for this class
     */
    private static Logger log = Logger.getLogger(ObjectClassManagerProxy.class);

    /**
     * The stub every method delegates to; unwrap returns it unchanged.
     */
    private final RemoteObjectClassManager rmt;


    ObjectClassManagerProxy(RemoteObjectClassManager rmt) {
        this.rmt = rmt;
    }

    public Object unwrap() {
        return rmt;
    }

    // javax.jcr.objectclass.ObjectClassManager interface implementation

    /**
     * @see ObjectClassManager#createObjectClassDef
     */
    public ObjectClassDef createObjectClassDef(String absPath)
        throws InvalidPathException, ElementExistsException, ConstraintViolationException, AccessDeniedException, RepositoryException {

        try {
            // The path is passed through unchecked, so InvalidPathException and the other declared
            // exceptions come only from the remote call; the new definition is returned as a local
            // proxy from ProxyFactory.
            return ProxyFactory.getInstance().createProxy(rmt.createObjectClassDef(absPath));
        } catch (RemoteException e) {
            String msg = "failed to create object-class definition";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see ObjectClassManager#getAllObjectClasses
     */
    public ObjectClassIterator getAllObjectClasses()
        throws RepositoryException {

        try {
            // The ObjectClassIterator interface is passed with the remote iterator.
            return ProxyFactory.getInstance().createProxy(rmt.getAllObjectClasses(), ObjectClassIterator.class);
        } catch (RemoteException e) {
            String msg = "failed to get all object-classes";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see ObjectClassManager#getObjectClass
     */
    public ObjectClass getObjectClass(String name)
        throws NoSuchObjectClassException {

        try {
            // Only NoSuchObjectClassException is declared, so a RemoteException is rethrown as the
            // unchecked RemoteRepositoryException.
            return ProxyFactory.getInstance().createProxy(rmt.getObjectClass(name));
        } catch (RemoteException e) {
            String msg = "failed to get object-class";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see ObjectClassManager#getObjectClassDef
     */
    public ObjectClassDef getObjectClassDef(Node node)
        throws ConstraintViolationException, RepositoryException {

        // A null node or a plain Node implementation gives a logged IllegalArgumentException; a
        // Wrapper whose unwrap result is not a RemoteNode fails the cast below with
        // ClassCastException.
        if (!(node instanceof Wrapper)) {
            log.error("incompatible argument: node has to be an instance of Wrapper");
            throw new IllegalArgumentException("node has to be an instance of Wrapper");
        }
        RemoteNode rmtNode = (RemoteNode) ((Wrapper) node).unwrap();

        try {
            return ProxyFactory.getInstance().createProxy(rmt.getObjectClassDef(rmtNode));
        } catch (RemoteException e) {
            String msg = "failed to get object-class definition";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }


}
