/*
 * Snapshots a JCR Filter for transfer. It keeps the include flag by value and holds the filter's
 * query as a RemoteQuery reference. On the receiving side, getQuery turns that reference back into
 * a Query proxy.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.jcr.contentpackage.Filter;
import javax.jcr.query.Query;

import org.apache.slide.jcr.remote.client.ProxyFactory;
import org.apache.slide.jcr.remote.rmi.RemoteQuery;
import org.apache.slide.jcr.remote.server.RemoteFactory;

/**
 * This is a {@link java.io.Serializable} representation of a JCR Filter.
 */
public class SerializableFilter implements Serializable {
    private final RemoteQuery query;
    private final boolean include;

    public SerializableFilter(Filter f) throws RemoteException {
        Query q = f.getQuery();
        // A query that is already a Wrapper gives up its existing remote reference, so no second
        // remote layer is built around it.
        if(q instanceof Wrapper) {
            query = (RemoteQuery)((Wrapper)q).unwrap();
        } else {
            query = RemoteFactory.getInstance().createRemote(f.getQuery());
        }
        include = f.isInclude();
    }

    public Query getQuery() {
        // Builds a new proxy on each call rather than caching one.
        return ProxyFactory.getInstance().createProxy(query);
    }

    public boolean isInclude() { return include; }
}
