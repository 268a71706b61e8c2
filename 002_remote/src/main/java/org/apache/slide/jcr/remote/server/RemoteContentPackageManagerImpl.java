/*
 * Exposes a JCR ContentPackageManager over RMI. A node sent back by the client arrives as a stub,
 * is mapped to the server's own remote node with getLocal and unwrapped. An imported package is
 * read from the SerializableInputStream, which reads from the client's stream.
 */
package org.apache.slide.jcr.remote.server;

import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.InvalidSerializedDataException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.contentpackage.ContentPackageManager;

import org.apache.slide.jcr.remote.common.SerializableInputStream;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteContentPackage;
import org.apache.slide.jcr.remote.rmi.RemoteContentPackageManager;
import org.apache.slide.jcr.remote.rmi.RemoteNode;

/**
 * Interface wrapper representing javax.jcr.contentpackage.ContentPackageManager
 */
class RemoteContentPackageManagerImpl extends UnicastRemoteObject
        implements RemoteContentPackageManager, Wrapper {

    private final ContentPackageManager cpm;

    RemoteContentPackageManagerImpl(ContentPackageManager cpm) throws RemoteException {
        this.cpm = cpm;
    }

    public Object unwrap() {
        return cpm;
    }

    public RemoteContentPackage createContentPackage(String absPath)
            throws RemoteException, ElementExistsException, InvalidPathException,
            ConstraintViolationException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(cpm.createContentPackage(absPath));
    }

    public RemoteContentPackage getContentPackage(RemoteNode node)
            throws RemoteException, RepositoryException {
        Node n = (Node) ((Wrapper) RemoteFactory.getInstance().getLocal(node)).unwrap();
        return RemoteFactory.getInstance().createRemote(cpm.getContentPackage(n));
    }

    public void importContentPackage(SerializableInputStream in, String destAbsPath)
            throws RemoteException, IOException, InvalidSerializedDataException,
            InvalidPathException, AccessDeniedException, RepositoryException {
        cpm.importContentPackage(in, destAbsPath);
    }
}
