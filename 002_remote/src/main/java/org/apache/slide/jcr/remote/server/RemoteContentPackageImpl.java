/*
 * Exposes a JCR ContentPackage over RMI. Filters travel as SerializableFilter, which are
 * themselves Filter-like holders of a remote query, and the package is written to the
 * SerializableOutputStream that the client sends, which writes back to the client's stream.
 */
package org.apache.slide.jcr.remote.server;

import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.contentpackage.ContentPackage;
import javax.jcr.contentpackage.Filter;

import org.apache.slide.jcr.remote.common.SerializableFilter;
import org.apache.slide.jcr.remote.common.SerializableOutputStream;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteContentPackage;
import org.apache.slide.jcr.remote.rmi.RemoteNode;

/**
 * Interface wrapper representing javax.jcr.contentpackage.ContentPackage
 */
class RemoteContentPackageImpl extends UnicastRemoteObject implements RemoteContentPackage, Wrapper {

    private final ContentPackage cp;

    RemoteContentPackageImpl(ContentPackage cp) throws RemoteException {
        this.cp = cp;
    }

    public Object unwrap() {
        return cp;
    }

    public RemoteNode getNode() throws RemoteException {
        return RemoteFactory.getInstance().createRemote(cp.getNode());
    }

    public SerializableFilter[] getFilters() throws RemoteException, RepositoryException {
        Filter[] filters = cp.getFilters();
        SerializableFilter[] result = new SerializableFilter[filters.length];
        for (int i = 0; i < filters.length; i++) {
            result[i] = new SerializableFilter(filters[i]);
        }
        return result;
    }

    public void addFilter(SerializableFilter filter)
            throws RemoteException, AccessDeniedException, RepositoryException {
        cp.addFilter(new Filter(filter.getQuery(), filter.isInclude()));
    }

    public void serialize(SerializableOutputStream out)
            throws RemoteException, IOException, RepositoryException {
        cp.serialize(out);
    }
}
