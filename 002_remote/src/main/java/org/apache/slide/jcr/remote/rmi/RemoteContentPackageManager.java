/*
 * Remote interface of ContentPackageManager, implemented by RemoteContentPackageManagerImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.InvalidSerializedDataException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

import org.apache.slide.jcr.remote.common.SerializableInputStream;

/**
 * A package comes back as a RemoteContentPackage reference, which a client uses through
 * ContentPackageProxy.
 */
public interface RemoteContentPackageManager extends Remote {

    /**
     * ElementExistsException, InvalidPathException, ConstraintViolationException and
     * AccessDeniedException are declared separately, so each failure reaches the client with its
     * own type instead of a bare RepositoryException.
     */
    RemoteContentPackage createContentPackage(String absPath)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    /**
     * Takes a RemoteNode, so the client passes a stub it already holds, such as one returned by a
     * proxy's unwrap, rather than a local Node.
     */
    RemoteContentPackage getContentPackage(RemoteNode node)
        throws RemoteException, RepositoryException;

    /**
     * The package is read from a SerializableInputStream, the input-side counterpart of the stream
     * ContentPackageProxy.serialize sends. InvalidSerializedDataException is declared beside the
     * path and access failures.
     */
    void importContentPackage(SerializableInputStream in, String destAbsPath)
        throws RemoteException, IOException, InvalidSerializedDataException, InvalidPathException, AccessDeniedException, RepositoryException;
}
