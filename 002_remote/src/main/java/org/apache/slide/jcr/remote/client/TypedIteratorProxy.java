/*
 * Wraps a remote typed iterator stub so client code can use it as any of five JCR iterator
 * interfaces. The constructor picks one element factory from the requested target interface.
 * next() fetches each element over RMI and passes it to that factory. Most factories unwrap the
 * received object and build a client proxy through ProxyFactory; the hit factory returns it
 * unchanged. The typed next methods only cast what next() returns. Every RemoteException is logged
 * and rethrown as RemoteRepositoryException, so callers never see checked RMI exceptions.
 */
package org.apache.slide.jcr.remote.client;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.jcr.Element;
import javax.jcr.ElementIterator;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.objectclass.ObjectClassIterator;
import javax.jcr.query.Hit;
import javax.jcr.query.HitIterator;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClass;
import org.apache.slide.jcr.remote.rmi.RemoteProperty;
import org.apache.slide.jcr.remote.rmi.RemoteTypedIterator;

/**
 * Acts as transparent client-side proxy for remote typed iterators.
 */
class TypedIteratorProxy
    implements Wrapper,
               ElementIterator,
               NodeIterator,
               PropertyIterator,
               ObjectClassIterator,
               HitIterator {

    // logger
    private static Logger log
        = Logger.getLogger(TypedIteratorProxy.class);

    // element proxy factories
    private static final ElementProxyFactory ELEM_FACTORY = new ElementProxyFactory();
    /**
     * The factories hold no fields, so one shared instance of each serves every iterator proxy.
     */
    private static final NodeProxyFactory NODE_FACTORY = new NodeProxyFactory();
    private static final PropertyProxyFactory PROP_FACTORY = new PropertyProxyFactory();
    private static final ObjectClassProxyFactory OC_FACTORY = new ObjectClassProxyFactory();
    private static final HitProxyFactory HIT_FACTORY = new HitProxyFactory();

    // remote typed iterator
    private final RemoteTypedIterator rmtIter;

    // proxy factory this proxy uses to create element proxies
    private final IteratorElementProxyFactory factory;

    /**
     * Factory interface for creating element proxy objects.
     */
    interface IteratorElementProxyFactory {

        /**
         * Turns one element received from the remote iterator into the object handed to the
         * client. The Wrapper-based factories expect rmt to implement Wrapper and unwrap it to a
         * remote stub.
         */
        Object createProxy(Serializable rmt);
    }

    /**
     * Constructor with arguments.
     *
     * @param rmt corresponding remote typed iterator
     * @param target target type of iterator
     */
    TypedIteratorProxy(RemoteTypedIterator rmt, Class target) {
        // The stub is kept as given; unwrap() returns this same reference.
        rmtIter = rmt;
        // The target is matched with equals, so only these five exact interfaces select a factory;
        // a subinterface or any other class leaves factory null. For example, NodeIterator.class
        // selects NODE_FACTORY, whose results nextNode() then casts to Node.
        if (target.equals(ElementIterator.class)) {
            factory = ELEM_FACTORY;
        } else if (target.equals(NodeIterator.class)) {
            factory = NODE_FACTORY;
        } else if (target.equals(PropertyIterator.class)) {
            factory = PROP_FACTORY;
        } else if (target.equals(ObjectClassIterator.class)) {
            factory = OC_FACTORY;
        } else if (target.equals(HitIterator.class)) {
            factory = HIT_FACTORY;
        } else {
            factory = null;
        }
    }

    /**
     * Unwraps the underlying remote object. Callers need to take care of casting!
     *
     * @return the remote object this instance wraps
     */
    public Object unwrap() {
        return rmtIter;
    }

    // ElementIterator, PropertyIterator, ...

    /**
     * {@inheritDoc}
     *
     * @see java.util.Iterator#next()
     * @see ElementIterator#nextElement()
     * @see NodeIterator#nextNode()
     * @see PropertyIterator#nextProperty()
     * @see HitIterator#nextHit()
     * @see ObjectClassIterator#nextObjectClass()
     */
    public Object next() {
        // Each call is one remote round trip. The received value is converted before it is
        // returned, so the caller gets a client object rather than the serialized wrapper.
        try {
            return factory.createProxy(rmtIter.next());
        } catch (RemoteException re) {
            String msg = "next() failed";
            log.error(msg, re);
            // RemoteRepositoryException is thrown from a method with no throws clause, so it must
            // be unchecked; it is given the original RemoteException.
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasNext() {
        try {
            // Nothing is cached, so repeated calls without next() each cost one round trip to the
            // server.
            return rmtIter.hasNext();
        } catch (RemoteException re) {
            String msg = "hasNext() failed";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void skip(int skipNum) {
        try {
            // The post-decrement runs the body skipNum times, so zero or a negative count skips
            // nothing. Each skipped element costs a remote next() call, and the fetched elements
            // are dropped without building proxies. If a call fails partway, the elements already
            // skipped stay consumed.
            while (skipNum-- > 0) {
                rmtIter.next();
            }
        } catch (RemoteException re) {
            String msg = "skip(int) failed";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    public void remove() {
        try {
            // Removal is carried out by the server-side iterator; this proxy keeps no element
            // state of its own.
            rmtIter.remove();
        } catch (RemoteException re) {
            String msg = "remove() failed";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    // implements ElementIterator

    /**
     * {@inheritDoc}
     */
    public Element nextElement() {
        // The typed methods add only a cast to next(). The cast relies on the constructor having
        // chosen the matching factory; a proxy built for another target may return another type,
        // and the cast then throws ClassCastException.
        return (Element) next();
    }

    // implements NodeIterator

    /**
     * {@inheritDoc}
     */
    public Node nextNode() {
        return (Node) next();
    }

    // implements PropertyIterator

    /**
     * {@inheritDoc}
     */
    public Property nextProperty() {
        return (Property) next();
    }

    // implements ObjectClassIterator

    /**
     * {@inheritDoc}
     */
    public ObjectClass nextObjectClass() {
        return (ObjectClass) next();
    }

    // implements HitIterator

    /**
     * {@inheritDoc}
     */
    public Hit nextHit() {
        // Hits pass through HIT_FACTORY unchanged, so this cast applies to the deserialized object
        // itself.
        return (Hit) next();
    }

    /**
     * Factory for <code>HitIterator</code>/<code>Hit</code> proxies.
     * Just passes through <code>Hit</code> objects (they are serializable).
     */
    private static class HitProxyFactory
        implements IteratorElementProxyFactory {

        /**
         * {@inheritDoc}
         */
        public Object createProxy(Serializable rmt) {
            // hits are already serializable, no need for a proxy
            return rmt;
        }
    }

    /**
     * Factory for <code>ObjectClassIterator</code>/<code>ObjectClass</code>
     * proxies.
     */
    private static class ObjectClassProxyFactory
        implements IteratorElementProxyFactory {

        /**
         * {@inheritDoc}
         */
        public Object createProxy(Serializable obj) {
            // The received object must implement Wrapper, and its unwrapped value must be a
            // RemoteObjectClass stub, or a cast fails.
            RemoteObjectClass rmtOC = (RemoteObjectClass) ((Wrapper) obj).unwrap();
            return ProxyFactory.getInstance().createProxy(rmtOC);
        }
    }

    /**
     * Factory for <code>PropertyIterator</code>/<code>Property</code> proxies.
     */
    private static class PropertyProxyFactory
        implements IteratorElementProxyFactory {

        /**
         * {@inheritDoc}
         */
        public Object createProxy(Serializable obj) {
            // Same unwrap-then-proxy steps as for object classes, with a RemoteProperty stub.
            RemoteProperty rmtProp = (RemoteProperty) ((Wrapper) obj).unwrap();
            return ProxyFactory.getInstance().createProxy(rmtProp);
        }
    }

    /**
     * Factory for <code>NodeIterator</code>/<code>Node</code> proxies.
     */
    private static class NodeProxyFactory
        implements IteratorElementProxyFactory {

        /**
         * {@inheritDoc}
         */
        public Object createProxy(Serializable obj) {
            // Same steps again, with a RemoteNode stub.
            RemoteNode rmtNode = (RemoteNode) ((Wrapper) obj).unwrap();
            return ProxyFactory.getInstance().createProxy(rmtNode);
        }
    }

    /**
     * Factory for <code>ElementIterator</code>/<code>Element</code> proxies.
     */
    private static class ElementProxyFactory
        implements IteratorElementProxyFactory {

        /**
         * {@inheritDoc}
         */
        public Object createProxy(Serializable obj) {
            Remote rmt = (Remote) ((Wrapper) obj).unwrap();
            // The kind is decided per element. A RemoteNode stub becomes a node proxy, and any
            // other unwrapped value is cast to RemoteProperty.
            if (rmt instanceof RemoteNode) {
                return ProxyFactory.getInstance().createProxy((RemoteNode) rmt);
            } else {
                return ProxyFactory.getInstance().createProxy((RemoteProperty) rmt);
            }
        }
    }
}
