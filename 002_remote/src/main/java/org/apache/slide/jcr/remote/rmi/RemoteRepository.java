/*
 * Remote interface of Repository, implemented by RemoteRepositoryImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.Credentials;
import javax.jcr.LoginException;

public interface RemoteRepository extends Remote {

    /**
     * Credentials is not a Remote type, so RMI serializes it to the server, and a successful login
     * yields a remote ticket.
     */
    RemoteTicket connect(Credentials credentials)
        throws RemoteException, LoginException;
}
