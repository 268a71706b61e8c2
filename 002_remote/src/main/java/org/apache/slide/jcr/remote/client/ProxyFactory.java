/*
 * Turns RMI stubs into local JCR objects: each createProxy overload takes one remote interface
 * type and returns the matching client proxy. Proxies call back into this factory through
 * getInstance to wrap the remote objects they receive. Overloads are picked at compile time from
 * the static type of the argument, so a stub typed only as RemoteElement goes through the overload
 * that checks the runtime type. Every overload returns null for a null argument, the two array
 * overloads map element by element, and the lazily created singleton is the only state held here.
 */
package org.apache.slide.jcr.remote.client;

import javax.jcr.Element;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.Repository;
import javax.jcr.Ticket;
import javax.jcr.access.AccessManager;
import javax.jcr.contentpackage.ContentPackage;
import javax.jcr.contentpackage.ContentPackageManager;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.objectclass.ObjectClassDef;
import javax.jcr.objectclass.ObjectClassManager;
import javax.jcr.observation.ObservationManager;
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
 * The {@link org.apache.slide.jcr.remote.client.ProxyFactory} provides factory methods
 * to create client-side representations (proxies) for the respective interfaces
 * forwarding all requests to underlying remote objects from the
 * {@link org.apache.slide.jcr.remote.rmi} package.
 * <p/>
 * A <code>null</code> remote object always yields a <code>null</code> proxy.
 */
public class ProxyFactory {

    /**
     * the lazily created singleton instance
     */
    private static ProxyFactory theFactory;

    /**
     * prevent external instantiation of this class
     */
    private ProxyFactory() {
    }

    /**
     * access method to this singleton class
     *
     * @return proxy factory object
     */
    public static synchronized ProxyFactory getInstance() {
        // Because the method is synchronized, the null check and the assignment happen as one
        // step. Concurrent first calls therefore still end up sharing one instance.
        if (theFactory == null) {
            theFactory = new ProxyFactory();
        }
        return theFactory;
    }

    /**
     * Creates a JCR {@link Repository} proxy
     *
     * @param rmt the remote repository
     * @return repository proxy
     */
    public Repository createProxy(RemoteRepository rmt) {
        // Every overload checks for null first, so callers can pass remote results straight in
        // without checking them.
        if (rmt == null) {
            return null;
        }
        return new RepositoryProxy(rmt);
    }

    /**
     * Creates a JCR {@link Ticket} proxy
     *
     * @param rmt the remote ticket
     * @return ticket proxy
     */
    public Ticket createProxy(RemoteTicket rmt) {
        if (rmt == null) {
            return null;
        }
        return new TicketProxy(rmt);
    }

    /**
     * Creates a JCR {@link Element} proxy
     *
     * @param rmt the remote element
     * @return element proxy
     */
    public Element createProxy(RemoteElement rmt) {
        // This dispatches on the runtime type of the stub. A RemoteNode gets a NodeProxy, and
        // anything else is cast to RemoteProperty, so a stub that is neither fails with
        // ClassCastException.
        if (rmt == null) {
            return null;
        }
        if (rmt instanceof RemoteNode) {
            // The cast selects the RemoteNode overload at compile time. Without it, this call
            // would resolve to this same method and recurse endlessly.
            return createProxy((RemoteNode) rmt);
        }
        // The cast is needed here for the same reason: it routes the call to the RemoteProperty
        // overload and not back into this method.
        return createProxy((RemoteProperty) rmt);
    }

    /**
     * Creates a JCR {@link Node} proxy
     *
     * @param rmt the remote node
     * @return node proxy
     */
    public Node createProxy(RemoteNode rmt) {
        if (rmt == null) {
            return null;
        }
        return new NodeProxy(rmt);
    }

    /**
     * Creates a JCR {@link Property} proxy
     *
     * @param rmt the remote property
     * @return property proxy
     */
    public Property createProxy(RemoteProperty rmt) {
        if (rmt == null) {
            return null;
        }
        // The new PropertyProxy receives the stub through its constructor, which also hands it to
        // ElementProxy.
        return new PropertyProxy(rmt);
    }

    /**
     * Creates a JCR {@link javax.jcr.query.Query} proxy
     *
     * @param rmt the remote query
     * @return query proxy
     */
    public Query createProxy(RemoteQuery rmt) {
        if (rmt == null) {
            return null;
        }
        return new QueryProxy(rmt);
    }

    /**
     * Creates a JCR {@link QueryResult} proxy
     *
     * @param rmt the remote query-result
     * @return query-result proxy
     */
    public QueryResult createProxy(RemoteQueryResult rmt) {
        if (rmt == null) {
            return null;
        }
        return new QueryResultProxy(rmt);
    }

    /**
     * Creates a JCR {@link AccessManager} proxy
     *
     * @param rmt the remote access-manager
     * @return access-manager proxy
     */
    public AccessManager createProxy(RemoteAccessManager rmt) {
        if (rmt == null) {
            return null;
        }
        return new AccessManagerProxy(rmt);
    }

    /**
     * Creates a JCR {@link VersionSelector} proxy
     *
     * @param rmt the remote version-selector
     * @return version-selector proxy
     */
    public VersionSelector createProxy(RemoteVersionSelector rmt) {
        if (rmt == null) {
            return null;
        }
        return new VersionSelectorProxy(rmt);
    }

    /**
     * Creates a JCR {@link ObjectClassManager} proxy
     *
     * @param rmt the remote object-class-manager
     * @return object-class-manager proxy
     */
    public ObjectClassManager createProxy(RemoteObjectClassManager rmt) {
        if (rmt == null) {
            return null;
        }
        return new ObjectClassManagerProxy(rmt);
    }

    /**
     * Creates a JCR {@link ContentPackageManager} proxy
     *
     * @param rmt the remote content-package-manager
     * @return content-package-manager proxy
     */
    public ContentPackageManager createProxy(RemoteContentPackageManager rmt) {
        if (rmt == null) {
            return null;
        }
        return new ContentPackageManagerProxy(rmt);
    }

    /**
     * Creates a JCR {@link QueryManager} proxy
     *
     * @param rmt the remote query-manager
     * @return query-manager proxy
     */
    public QueryManager createProxy(RemoteQueryManager rmt) {
        if (rmt == null) {
            return null;
        }
        return new QueryManagerProxy(rmt);
    }

    /**
     * Creates a JCR {@link ObservationManager} proxy
     *
     * @param rmt the remote observation-manager
     * @return observation-manager proxy
     */
    public ObservationManager createProxy(RemoteObservationManager rmt) {
        if (rmt == null) {
            return null;
        }
        return new ObservationManagerProxy(rmt);
    }

    /**
     * Creates a typed iterator proxy, i.e. an iterator returning objects of class {@code target}
     *
     * @param rmt    the remote typed-iterator
     * @param target the target class (element type)
     * @return typed-iterator proxy
     */
    public TypedIteratorProxy createProxy(RemoteTypedIterator rmt, Class target) {
        if (rmt == null) {
            return null;
        }
        // target is handed to TypedIteratorProxy unchanged and not checked here. For example,
        // ObjectClassProxy passes the Class for NodeIterator.
        return new TypedIteratorProxy(rmt, target);
    }

    /**
     * Creates a JCR {@link ContentPackage} proxy
     *
     * @param rmt the remote content-package
     * @return content-package proxy
     */
    public ContentPackage createProxy(RemoteContentPackage rmt) {
        if (rmt == null) {
            return null;
        }
        return new ContentPackageProxy(rmt);
    }

    /**
     * Creates a JCR {@link ObjectClass} proxy
     *
     * @param rmt the remote object-class
     * @return object-class proxy
     */
    public ObjectClass createProxy(RemoteObjectClass rmt) {
        if (rmt == null) {
            return null;
        }
        return new ObjectClassProxy(rmt);
    }

    /**
     * Creates a JCR {@link ObjectClass} proxy array
     *
     * @param roca the remote object-class array
     * @return object-class proxy array
     */
    public ObjectClass[] createProxy(RemoteObjectClass[] roca) {
        if (roca == null) {
            return null;
        }
        // The result has the same length and order as the input. Three stubs give three proxies,
        // and an empty array gives an empty array.
        ObjectClass[] oca = new ObjectClass[roca.length];
        for (int i = 0; i < roca.length; i++) {
            // Each element goes through the single-object overload, so a null entry stays null in
            // the same slot instead of throwing.
            oca[i] = createProxy(roca[i]);
        }
        return oca;
    }

    /**
     * Creates a JCR {@link ObjectClassDef} proxy
     *
     * @param rmt the remote object-class-def
     * @return object-class-def proxy
     */
    public ObjectClassDef createProxy(RemoteObjectClassDef rmt) {
        if (rmt == null) {
            return null;
        }
        return new ObjectClassDefProxy(rmt);
    }

    /**
     * Creates a JCR {@link Node} proxy array
     *
     * @param rna the remote node array
     * @return node proxy array
     */
    public Node[] createProxy(RemoteNode[] rna) {
        if (rna == null) {
            return null;
        }
        // This mirrors the object-class array overload, with the result the same length as the
        // input.
        Node[] na = new Node[rna.length];
        for (int i = 0; i < rna.length; i++) {
            // A null stub at any index gives a null Node at that index.
            na[i] = createProxy(rna[i]);
        }
        return na;
    }

}
