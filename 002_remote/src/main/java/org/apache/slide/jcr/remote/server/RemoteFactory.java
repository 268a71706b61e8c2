/*
 * Server-side counterpart of the client ProxyFactory: each createRemote overload takes one JCR
 * object and returns the exported Remote*Impl that makes it callable over RMI. A null argument
 * gives null. Every exported object is also recorded under its RMI stub, so a stub that a client
 * sends back can be turned into the local implementation again with getLocal and then unwrapped.
 */
package org.apache.slide.jcr.remote.server;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.jcr.Element;
import javax.jcr.ElementIterator;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.Repository;
import javax.jcr.Ticket;
import javax.jcr.access.AccessManager;
import javax.jcr.contentpackage.ContentPackage;
import javax.jcr.contentpackage.ContentPackageManager;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.objectclass.ObjectClassDef;
import javax.jcr.objectclass.ObjectClassIterator;
import javax.jcr.objectclass.ObjectClassManager;
import javax.jcr.observation.ObservationManager;
import javax.jcr.query.HitIterator;
import javax.jcr.query.Query;
import javax.jcr.query.QueryManager;
import javax.jcr.query.QueryResult;
import javax.jcr.version.VersionSelector;

import org.apache.slide.jcr.remote.rmi.RemoteAccessManager;
import org.apache.slide.jcr.remote.rmi.RemoteContentPackage;
import org.apache.slide.jcr.remote.rmi.RemoteContentPackageManager;
import org.apache.slide.jcr.remote.rmi.RemoteElement;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClass;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClassDef;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClassManager;
import org.apache.slide.jcr.remote.rmi.RemoteObservationManager;
import org.apache.slide.jcr.remote.rmi.RemoteProperty;
import org.apache.slide.jcr.remote.rmi.RemoteQuery;
import org.apache.slide.jcr.remote.rmi.RemoteQueryManager;
import org.apache.slide.jcr.remote.rmi.RemoteQueryResult;
import org.apache.slide.jcr.remote.rmi.RemoteRepository;
import org.apache.slide.jcr.remote.rmi.RemoteTicket;
import org.apache.slide.jcr.remote.rmi.RemoteTypedIterator;
import org.apache.slide.jcr.remote.rmi.RemoteVersionSelector;

/**
 * Factory for the server-side remote objects wrapping JCR objects.
 * <p/>
 * A <code>null</code> JCR object always yields a <code>null</code> remote object.
 */
public class RemoteFactory {

    /**
     * the lazily created singleton instance
     */
    private static RemoteFactory theFactory;

    /**
     * RMI stub of each exported object mapped to a weak reference to the exported object, so that
     * neither keeps the other once no client holds the stub.
     */
    private final Map locals = Collections.synchronizedMap(new WeakHashMap());

    /**
     * prevent external instantiation of this class
     */
    private RemoteFactory() {
    }

    /**
     * access method to this singleton class
     *
     * @return remote factory object
     */
    public static synchronized RemoteFactory getInstance() {
        if (theFactory == null) {
            theFactory = new RemoteFactory();
        }
        return theFactory;
    }

    /**
     * Returns the local object exported under the given stub, or the argument itself if it is
     * not the stub of an object exported by this factory.
     *
     * @param stub remote object as received from a client
     * @return the local remote object
     */
    public Remote getLocal(Remote stub) {
        Reference ref = (Reference) locals.get(stub);
        Remote local = ref == null ? null : (Remote) ref.get();
        return local == null ? stub : local;
    }

    /**
     * Records the stub of a newly exported object and returns the object.
     */
    private Remote register(Remote impl) throws RemoteException {
        locals.put(RemoteObject.toStub(impl), new WeakReference(impl));
        return impl;
    }

    /**
     * Creates a remote repository
     *
     * @param rep the JCR repository
     * @return remote repository
     */
    public RemoteRepository createRemote(Repository rep) throws RemoteException {
        if (rep == null) {
            return null;
        }
        return (RemoteRepository) register(new RemoteRepositoryImpl(rep));
    }

    /**
     * Creates a remote ticket
     *
     * @param ticket the JCR ticket
     * @return remote ticket
     */
    public RemoteTicket createRemote(Ticket ticket) throws RemoteException {
        if (ticket == null) {
            return null;
        }
        return (RemoteTicket) register(new RemoteTicketImpl(ticket));
    }

    /**
     * Creates a remote node or remote property, depending on what the element is.
     *
     * @param element the JCR element
     * @return remote element
     */
    public RemoteElement createRemote(Element element) throws RemoteException {
        if (element == null) {
            return null;
        }
        if (element.isNode()) {
            return createRemote((Node) element);
        }
        return createRemote((Property) element);
    }

    /**
     * Creates a remote node
     *
     * @param node the JCR node
     * @return remote node
     */
    public RemoteNode createRemote(Node node) throws RemoteException {
        if (node == null) {
            return null;
        }
        return (RemoteNode) register(new RemoteNodeImpl(node));
    }

    /**
     * Creates a remote property
     *
     * @param prop the JCR property
     * @return remote property
     */
    public RemoteProperty createRemote(Property prop) throws RemoteException {
        if (prop == null) {
            return null;
        }
        return (RemoteProperty) register(new RemotePropertyImpl(prop));
    }

    /**
     * Creates a remote query
     *
     * @param query the JCR query
     * @return remote query
     */
    public RemoteQuery createRemote(Query query) throws RemoteException {
        if (query == null) {
            return null;
        }
        return (RemoteQuery) register(new RemoteQueryImpl(query));
    }

    /**
     * Creates a remote query-result
     *
     * @param qr the JCR query-result
     * @return remote query-result
     */
    public RemoteQueryResult createRemote(QueryResult qr) throws RemoteException {
        if (qr == null) {
            return null;
        }
        return (RemoteQueryResult) register(new RemoteQueryResultImpl(qr));
    }

    /**
     * Creates a remote query-manager
     *
     * @param qm the JCR query-manager
     * @return remote query-manager
     */
    public RemoteQueryManager createRemote(QueryManager qm) throws RemoteException {
        if (qm == null) {
            return null;
        }
        return (RemoteQueryManager) register(new RemoteQueryManagerImpl(qm));
    }

    /**
     * Creates a remote access-manager
     *
     * @param am the JCR access-manager
     * @return remote access-manager
     */
    public RemoteAccessManager createRemote(AccessManager am) throws RemoteException {
        if (am == null) {
            return null;
        }
        return (RemoteAccessManager) register(new RemoteAccessManagerImpl(am));
    }

    /**
     * Creates a remote version-selector
     *
     * @param vs the JCR version-selector
     * @return remote version-selector
     */
    public RemoteVersionSelector createRemote(VersionSelector vs) throws RemoteException {
        if (vs == null) {
            return null;
        }
        return (RemoteVersionSelector) register(new RemoteVersionSelectorImpl(vs));
    }

    /**
     * Creates a remote object-class-manager
     *
     * @param ocm the JCR object-class-manager
     * @return remote object-class-manager
     */
    public RemoteObjectClassManager createRemote(ObjectClassManager ocm) throws RemoteException {
        if (ocm == null) {
            return null;
        }
        return (RemoteObjectClassManager) register(new RemoteObjectClassManagerImpl(ocm));
    }

    /**
     * Creates a remote content-package-manager
     *
     * @param cpm the JCR content-package-manager
     * @return remote content-package-manager
     */
    public RemoteContentPackageManager createRemote(ContentPackageManager cpm) throws RemoteException {
        if (cpm == null) {
            return null;
        }
        return (RemoteContentPackageManager) register(new RemoteContentPackageManagerImpl(cpm));
    }

    /**
     * Creates a remote content-package
     *
     * @param cp the JCR content-package
     * @return remote content-package
     */
    public RemoteContentPackage createRemote(ContentPackage cp) throws RemoteException {
        if (cp == null) {
            return null;
        }
        return (RemoteContentPackage) register(new RemoteContentPackageImpl(cp));
    }

    /**
     * Creates a remote observation-manager
     *
     * @param om the JCR observation-manager
     * @return remote observation-manager
     */
    public RemoteObservationManager createRemote(ObservationManager om) throws RemoteException {
        if (om == null) {
            return null;
        }
        return (RemoteObservationManager) register(new RemoteObservationManagerImpl(om));
    }

    /**
     * Creates a remote object-class
     *
     * @param oc the JCR object-class
     * @return remote object-class
     */
    public RemoteObjectClass createRemote(ObjectClass oc) throws RemoteException {
        if (oc == null) {
            return null;
        }
        return (RemoteObjectClass) register(new RemoteObjectClassImpl(oc));
    }

    /**
     * Creates a remote object-class array, element by element
     *
     * @param oca the JCR object-class array
     * @return remote object-class array
     */
    public RemoteObjectClass[] createRemote(ObjectClass[] oca) throws RemoteException {
        if (oca == null) {
            return null;
        }
        RemoteObjectClass[] roca = new RemoteObjectClass[oca.length];
        for (int i = 0; i < oca.length; i++) {
            roca[i] = createRemote(oca[i]);
        }
        return roca;
    }

    /**
     * Creates a remote object-class-def
     *
     * @param ocd the JCR object-class-def
     * @return remote object-class-def
     */
    public RemoteObjectClassDef createRemote(ObjectClassDef ocd) throws RemoteException {
        if (ocd == null) {
            return null;
        }
        return (RemoteObjectClassDef) register(new RemoteObjectClassDefImpl(ocd));
    }

    /**
     * Creates a remote node array, element by element
     *
     * @param na the JCR node array
     * @return remote node array
     */
    public RemoteNode[] createRemote(Node[] na) throws RemoteException {
        if (na == null) {
            return null;
        }
        RemoteNode[] rna = new RemoteNode[na.length];
        for (int i = 0; i < na.length; i++) {
            rna[i] = createRemote(na[i]);
        }
        return rna;
    }

    /**
     * Creates a remote typed iterator over elements
     *
     * @param iter the JCR element iterator
     * @return remote typed iterator
     */
    public RemoteTypedIterator createRemote(ElementIterator iter) throws RemoteException {
        return createIterator(iter);
    }

    /**
     * Creates a remote typed iterator over nodes
     *
     * @param iter the JCR node iterator
     * @return remote typed iterator
     */
    public RemoteTypedIterator createRemote(NodeIterator iter) throws RemoteException {
        return createIterator(iter);
    }

    /**
     * Creates a remote typed iterator over properties
     *
     * @param iter the JCR property iterator
     * @return remote typed iterator
     */
    public RemoteTypedIterator createRemote(PropertyIterator iter) throws RemoteException {
        return createIterator(iter);
    }

    /**
     * Creates a remote typed iterator over object classes
     *
     * @param iter the JCR object-class iterator
     * @return remote typed iterator
     */
    public RemoteTypedIterator createRemote(ObjectClassIterator iter) throws RemoteException {
        return createIterator(iter);
    }

    /**
     * Creates a remote typed iterator over query hits
     *
     * @param iter the JCR hit iterator
     * @return remote typed iterator
     */
    public RemoteTypedIterator createRemote(HitIterator iter) throws RemoteException {
        return createIterator(iter);
    }

    /**
     * Shared body of the iterator overloads; the iterator decides per item how to send it.
     */
    private RemoteTypedIterator createIterator(Iterator iter) throws RemoteException {
        if (iter == null) {
            return null;
        }
        return (RemoteTypedIterator) register(new RemoteTypedIteratorImpl(iter));
    }
}
