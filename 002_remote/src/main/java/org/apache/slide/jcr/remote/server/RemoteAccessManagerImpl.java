/*
 * Exposes a JCR AccessManager over RMI. Both calls are passed to the wrapped access manager and
 * its answers returned as they are.
 */
package org.apache.slide.jcr.remote.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.InvalidPathException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessManager;

import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteAccessManager;

/**
 * Interface wrapper representing javax.jcr.access.AccessManager
 */
class RemoteAccessManagerImpl extends UnicastRemoteObject implements RemoteAccessManager, Wrapper {

    private final AccessManager am;

    RemoteAccessManagerImpl(AccessManager am) throws RemoteException {
        this.am = am;
    }

    public Object unwrap() {
        return am;
    }

    public long getPermissions(String absPath)
            throws RemoteException, InvalidPathException, RepositoryException {
        return am.getPermissions(absPath);
    }

    public boolean isGranted(String absPath, long permissions)
            throws RemoteException, InvalidPathException, RepositoryException {
        return am.isGranted(absPath, permissions);
    }
}
