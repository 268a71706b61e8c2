/*
 * Exposes a JCR VersionSelector over RMI. select forwards the path to the wrapped selector and
 * returns the chosen node through RemoteFactory as a RemoteNode.
 */
package org.apache.slide.jcr.remote.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.version.VersionSelector;

import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteVersionSelector;

/**
 * Wrapper for javax.jcr.version.VersionSelector
 */
class RemoteVersionSelectorImpl extends UnicastRemoteObject implements RemoteVersionSelector, Wrapper {

    private final VersionSelector vs;

    RemoteVersionSelectorImpl(VersionSelector vs) throws RemoteException {
        this.vs = vs;
    }

    public Object unwrap() {
        return vs;
    }

    public RemoteNode select(String qpath)
            throws RemoteException {
        return RemoteFactory.getInstance().createRemote(vs.select(qpath));
    }
}
