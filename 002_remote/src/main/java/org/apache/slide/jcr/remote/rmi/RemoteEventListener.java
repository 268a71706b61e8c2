/*
 * Remote interface of EventListener, implemented by RemoteEventListenerImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.apache.slide.jcr.remote.common.SerializableEvent;

public interface RemoteEventListener extends Remote {

    void onEvent(SerializableEvent ev)
        throws RemoteException;
}
