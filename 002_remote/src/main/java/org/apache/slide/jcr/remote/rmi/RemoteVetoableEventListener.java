/*
 * Remote interface of VetoableEventListener, implemented by RemoteVetoableEventListenerImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.apache.slide.jcr.remote.common.SerializableEvent;

/**
 * The event arrives as a SerializableEvent copy, and the listener's boolean answer travels back as
 * the result of the call.
 */
public interface RemoteVetoableEventListener extends Remote {

    boolean onEvent(SerializableEvent ev)
        throws RemoteException;
}
