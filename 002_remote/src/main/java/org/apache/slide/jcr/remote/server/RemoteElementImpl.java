/*
 * Exposes a JCR Element over RMI by forwarding each call to the wrapped element. Related elements,
 * the parents iterator and the ticket go out through the RemoteFactory singleton, comparisons and
 * locks are copied into SerializableComparison and SerializableLock objects. Elements that come
 * back from the client as stubs are mapped to the server's own remote object with getLocal and
 * unwrapped to the JCR element before the call. RemotePropertyImpl and RemoteNodeImpl build on
 * this class.
 */
package org.apache.slide.jcr.remote.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.Element;
import javax.jcr.ElementNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.lock.Lock;
import javax.jcr.version.Comparison;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.SerializableComparison;
import org.apache.slide.jcr.remote.common.SerializableElementVisitor;
import org.apache.slide.jcr.remote.common.SerializableLock;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteElement;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteTicket;
import org.apache.slide.jcr.remote.rmi.RemoteTypedIterator;

/**
 * JCR Implementation
 */
class RemoteElementImpl extends UnicastRemoteObject implements RemoteElement, Wrapper {

    private static Logger log = Logger.getLogger(RemoteElementImpl.class);

    private final Element element;

    /**
     * The implicit UnicastRemoteObject constructor exports this object, which is why a
     * RemoteException can arise here; subclasses pass their more specific element on to it.
     */
    RemoteElementImpl(Element element) throws RemoteException {
        this.element = element;
    }

    public Object unwrap() {
        return element;
    }

    public RemoteElement getAncestor(int degree)
            throws RemoteException, ElementNotFoundException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(element.getAncestor(degree));
    }

    public String getName()
            throws RemoteException {
        return element.getName();
    }

    public RemoteNode getParent()
            throws RemoteException, ElementNotFoundException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(element.getParent());
    }

    public RemoteTypedIterator getParents()
            throws RemoteException, ElementNotFoundException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(element.getParents());
    }

    public String getPath()
            throws RemoteException {
        return element.getPath();
    }

    public String[] getPaths()
            throws RemoteException {
        return element.getPaths();
    }

    public RemoteTicket getTicket()
            throws RemoteException {
        return RemoteFactory.getInstance().createRemote(element.getTicket());
    }

    /**
     * The visitor arrives as a SerializableElementVisitor, which is itself an ElementVisitor that
     * calls back to the client, so it is handed to the element as is.
     */
    public void accept(SerializableElementVisitor visitor)
            throws RemoteException, RepositoryException {
        element.accept(visitor);
    }

    public boolean isNode()
            throws RemoteException {
        return element.isNode();
    }

    public SerializableComparison[] compare(RemoteElement otherElement)
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException {
        // The stub is mapped back to the local remote object and unwrapped to its JCR element.
        Element other = (Element) ((Wrapper) RemoteFactory.getInstance().getLocal(otherElement)).unwrap();
        Comparison[] ca = element.compare(other);

        // convert to serializable objects
        SerializableComparison[] sca = new SerializableComparison[ca.length];
        for (int i = 0; i < ca.length; i++) {
            sca[i] = new SerializableComparison(ca[i]);
        }
        return sca;
    }

    public SerializableComparison[] compare(RemoteElement otherElement, boolean recurse, boolean onlyConflicts, boolean onlyCopyOnVersion)
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException {
        Element other = (Element) ((Wrapper) RemoteFactory.getInstance().getLocal(otherElement)).unwrap();
        Comparison[] ca = element.compare(other, recurse, onlyConflicts, onlyCopyOnVersion);

        // convert to serializable objects
        SerializableComparison[] sca = new SerializableComparison[ca.length];
        for (int i = 0; i < ca.length; i++) {
            sca[i] = new SerializableComparison(ca[i]);
        }
        return sca;
    }

    public int getDepth()
            throws RemoteException {
        return element.getDepth();
    }

    public SerializableLock[] getLocks()
            throws RemoteException, UnsupportedRepositoryOperationException {
        Lock[] la = element.getLocks();

        // convert to serializable objects
        SerializableLock[] sla = new SerializableLock[la.length];
        for (int i = 0; i < la.length; i++) {
            sla[i] = new SerializableLock(la[i]);
        }
        return sla;
    }

    public boolean hasLocks()
            throws RemoteException {
        return element.hasLocks();
    }

    public boolean isGranted(long permissions)
            throws RemoteException {
        return element.isGranted(permissions);
    }

    public boolean isIdentical(RemoteElement otherElement)
            throws RemoteException {
        Element other = (Element) ((Wrapper) RemoteFactory.getInstance().getLocal(otherElement)).unwrap();
        return element.isIdentical(other);
    }

    public SerializableLock lock()
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException {
        return new SerializableLock(element.lock());
    }

    public SerializableLock lock(boolean recurse)
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException {
        return new SerializableLock(element.lock(recurse));
    }

    public SerializableLock lock(boolean recurse, boolean shared)
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException {
        return new SerializableLock(element.lock(recurse, shared));
    }

    public SerializableLock lock(boolean recurse, boolean shared, int lockType)
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException {
        return new SerializableLock(element.lock(recurse, shared, lockType));
    }

    /**
     * SerializableLock implements Lock, so the copy sent by the client is passed on as is.
     */
    public void unlock(SerializableLock lock)
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException {
        element.unlock(lock);
    }
}
