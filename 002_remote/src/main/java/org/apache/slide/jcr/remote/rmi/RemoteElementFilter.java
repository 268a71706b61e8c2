/*
 * Remote interface of ElementFilter, implemented by RemoteElementFilterImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteElementFilter extends Remote {

    boolean accept(RemoteElement rmt)
        throws RemoteException;
}
