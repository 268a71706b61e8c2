package org.apache.slide.jcr.remote.client;

import java.rmi.RemoteException;

import javax.jcr.Element;
import javax.jcr.ElementNotFoundException;
import javax.jcr.ElementVisitor;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Ticket;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.lock.Lock;
import javax.jcr.version.Comparison;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.SerializableComparison;
import org.apache.slide.jcr.remote.common.SerializableElementVisitor;
import org.apache.slide.jcr.remote.common.SerializableLock;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteElement;

class ElementProxy implements Element, Wrapper {

    /**
     * Logger for this class
     */
    private static Logger log = Logger.getLogger(ElementProxy.class);

    /**
     * The RMI stub every method delegates to; it is fixed at construction and handed out unchanged
     * by unwrap.
     */
    private final RemoteElement rmtElem;


    /**
     * The stub is stored as given; a null stub is not checked here and would surface as a
     * NullPointerException on the first delegated call.
     */
    protected ElementProxy(RemoteElement rmtElem) {
        this.rmtElem = rmtElem;
    }

    /**
     * Exposes the stub so that another proxy receiving this element as an argument can send the
     * RemoteElement itself over RMI instead of the local wrapper, as compare and isIdentical do
     * with their argument.
     */
    public Object unwrap() {
        return rmtElem;
    }

    // javax.jcr.Element interface implementation

    /**
     * @see Element#getAncestor
     */
    public Element getAncestor(int degree)
        throws ElementNotFoundException, AccessDeniedException, RepositoryException {

        // The degree is passed through without a range check, so its limits are decided remotely;
        // the returned remote reference becomes a local Element proxy through ProxyFactory.
        try {
            return ProxyFactory.getInstance().createProxy(rmtElem.getAncestor(degree));
        } catch (RemoteException e) {
            String msg = "failed to get ancestor";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#getName
     */
    public String getName() {
        // getName declares no checked exceptions, so a RemoteException can only leave as the
        // unchecked RemoteRepositoryException; the same holds for getPath, getPaths, getTicket,
        // isNode, getDepth, hasLocks and isGranted.
        try {
            return rmtElem.getName();
        } catch (RemoteException e) {
            String msg = "failed to get name";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#getParent
     */
    public Node getParent()
        throws ElementNotFoundException, AccessDeniedException, RepositoryException {

        try {
            // Same pattern as getAncestor; getParent returns a RemoteNode, so the factory's Node
            // overload is used.
            return ProxyFactory.getInstance().createProxy(rmtElem.getParent());
        } catch (RemoteException e) {
            String msg = "failed to get parent";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#getParents
     */
    public NodeIterator getParents()
        throws ElementNotFoundException, AccessDeniedException, RepositoryException {

        try {
            // Unlike the single-object lookups, the iterator case passes the NodeIterator
            // interface explicitly, together with the remote iterator.
            return ProxyFactory.getInstance().createProxy(rmtElem.getParents(), NodeIterator.class);
        } catch (RemoteException e) {
            String msg = "failed to get parents";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#getPath
     */
    public String getPath() {
        try {
            return rmtElem.getPath();
        } catch (RemoteException e) {
            String msg = "failed to get path";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#getPaths
     */
    public String[] getPaths() {
        try {
            return rmtElem.getPaths();
        } catch (RemoteException e) {
            String msg = "failed to get paths";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#getTicket
     */
    public Ticket getTicket() {
        try {
            // The ticket arrives as a remote reference and is proxied like the other object-valued
            // results rather than returned as is.
            return ProxyFactory.getInstance().createProxy(rmtElem.getTicket());
        } catch (RemoteException e) {
            String msg = "failed to get ticket";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#accept
     */
    public void accept(ElementVisitor visitor)
        throws RepositoryException {

        try {
            // The caller's visitor is wrapped in a new SerializableElementVisitor because the
            // remote accept takes that type, not a plain ElementVisitor.
            rmtElem.accept(new SerializableElementVisitor(visitor));
        } catch (RemoteException e) {
            String msg = "accept(ElementVisitor) failed";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#isNode
     */
    public boolean isNode() {
        try {
            return rmtElem.isNode();
        } catch (RemoteException e) {
            String msg = "failed to determine if this is a node";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#compare
     */
    public Comparison[] compare(Element otherElement)
        throws UnsupportedRepositoryOperationException, AccessDeniedException {

        // Both compare overloads and isIdentical require the other element to be a Wrapper; a null
        // argument also fails this test and yields a logged IllegalArgumentException before any
        // remote call.
        if (!(otherElement instanceof Wrapper)) {
            log.error("incompatible argument: otherElement has to be an instance of Wrapper");
            throw new IllegalArgumentException("otherElement has to be an instance of Wrapper");
        }
        // The unwrapped object must be a RemoteElement: a Wrapper whose unwrap returns another
        // remote type passes the instanceof test but fails this cast with ClassCastException.
        RemoteElement rmt = (RemoteElement) ((Wrapper) otherElement).unwrap();
        try {
            SerializableComparison[] sca = rmtElem.compare(rmt);

            // convert to local objects
            Comparison[] ca = new Comparison[sca.length];
            // Elements are copied into a new Comparison[] so the returned array has the interface
            // as its runtime component type; returning sca itself would make storing any other
            // Comparison implementation into it throw ArrayStoreException. An empty remote result
            // gives an empty array.
            for (int i = 0; i < sca.length; i++) {
                ca[i] = sca[i];
            }

            return ca;
        } catch (RemoteException e) {
            String msg = "comparison failed";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#compare
     */
    public Comparison[] compare(Element otherElement, boolean recurse, boolean onlyConflicts, boolean onlyCopyOnVersion)
        throws UnsupportedRepositoryOperationException, AccessDeniedException {

        if (!(otherElement instanceof Wrapper)) {
            log.error("incompatible argument: otherElement has to be an instance of Wrapper");
            throw new IllegalArgumentException("otherElement has to be an instance of Wrapper");
        }
        RemoteElement rmt = (RemoteElement) ((Wrapper) otherElement).unwrap();
        try {
            // Same as the one-argument compare, with the three flags passed unchanged to the
            // remote side, which alone decides how they filter the result.
            SerializableComparison[] sca = rmtElem.compare(rmt, recurse, onlyConflicts, onlyCopyOnVersion);

            // convert to local objects
            Comparison[] ca = new Comparison[sca.length];
            for (int i = 0; i < sca.length; i++) {
                ca[i] = sca[i];
            }

            return ca;
        } catch (RemoteException e) {
            String msg = "comparison failed";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#getDepth
     */
    public int getDepth() {
        try {
            return rmtElem.getDepth();
        } catch (RemoteException e) {
            String msg = "failed to determine depth";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#getLocks
     */
    public Lock[] getLocks()
        throws UnsupportedRepositoryOperationException {

        try {
            // Only RemoteException is caught here, so UnsupportedRepositoryOperationException from
            // the remote call reaches the caller unchanged.
            SerializableLock[] sla = rmtElem.getLocks();

            // convert to local objects
            Lock[] la = new Lock[sla.length];
            // Copied into a Lock[] for the same reason as in compare: the returned array's
            // component type is the interface rather than SerializableLock.
            for (int i = 0; i < sla.length; i++) {
                la[i] = sla[i];
            }

            return la;
        } catch (RemoteException e) {
            String msg = "failed to return locks";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#hasLocks
     */
    public boolean hasLocks() {
        try {
            return rmtElem.hasLocks();
        } catch (RemoteException e) {
            String msg = "failed to determine locking state";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#isGranted
     */
    public boolean isGranted(long permissions) {
        try {
            // The permission bits are sent as they are; their meaning and any combination rules
            // are decided by the remote element.
            return rmtElem.isGranted(permissions);
        } catch (RemoteException e) {
            String msg = "failed to check permission";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#isIdentical
     */
    public boolean isIdentical(Element otherElement) {
        if (!(otherElement instanceof Wrapper)) {
            log.error("incompatible argument: otherElement has to be an instance of Wrapper");
            throw new IllegalArgumentException("otherElement has to be an instance of Wrapper");
        }
        RemoteElement rmt = (RemoteElement) ((Wrapper) otherElement).unwrap();
        try {
            // Identity is decided by the remote element from the unwrapped stub; nothing about the
            // two proxies is compared locally.
            return rmtElem.isIdentical(rmt);
        } catch (RemoteException e) {
            String msg = "failed to determine if identical";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#lock
     */
    public Lock lock()
        throws UnsupportedRepositoryOperationException, AccessDeniedException {

        try {
            // Each of the four lock overloads forwards its arguments to the matching remote
            // overload and returns that result directly, unlike getAncestor or getParent, which go
            // through ProxyFactory.
            return rmtElem.lock();
        } catch (RemoteException e) {
            String msg = "failed to lock";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#lock
     */
    public Lock lock(boolean recurse)
        throws UnsupportedRepositoryOperationException, AccessDeniedException {

        try {
            return rmtElem.lock(recurse);
        } catch (RemoteException e) {
            String msg = "failed to lock";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#lock
     */
    public Lock lock(boolean recurse, boolean shared)
        throws UnsupportedRepositoryOperationException, AccessDeniedException {

        try {
            return rmtElem.lock(recurse, shared);
        } catch (RemoteException e) {
            String msg = "failed to lock";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#lock
     */
    public Lock lock(boolean recurse, boolean shared, int lockType)
        throws UnsupportedRepositoryOperationException, AccessDeniedException {

        try {
            return rmtElem.lock(recurse, shared, lockType);
        } catch (RemoteException e) {
            String msg = "failed to lock";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see Element#unlock
     */
    public void unlock(Lock lock)
        throws UnsupportedRepositoryOperationException, AccessDeniedException {

        try {
            // The caller's Lock is wrapped in a new SerializableLock before the remote call, which
            // takes that type rather than Lock.
            rmtElem.unlock(new SerializableLock(lock));
        } catch (RemoteException e) {
            String msg = "failed to unlock";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

}
