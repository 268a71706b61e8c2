/*
 * Remote interface of AccessManager, implemented by RemoteAccessManagerImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.InvalidPathException;
import javax.jcr.RepositoryException;

/**
 * Each call is one network round trip, and any call can fail with RemoteException as well as with
 * the repository exceptions.
 */
public interface RemoteAccessManager extends Remote {

    /**
     * Takes an absolute path string and returns the permissions as a long. InvalidPathException is
     * declared apart from RepositoryException, so a caller can tell a bad path from other
     * failures.
     */
    long getPermissions(String absPath)
        throws RemoteException, InvalidPathException, RepositoryException;

    /**
     * Takes the permissions as a long, the same type getPermissions returns, and answers for the
     * given absolute path in a single call.
     */
    boolean isGranted(String absPath, long permissions)
        throws RemoteException, InvalidPathException, RepositoryException;
}
