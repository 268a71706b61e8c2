/*
 * Remote interface of VersionSelector, implemented by RemoteVersionSelectorImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteVersionSelector extends Remote {

    RemoteNode select(String qpath)
        throws RemoteException;
}
