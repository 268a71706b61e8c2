/*
 * Entry point of the remote API: wraps a JCR Repository so a client can connect with credentials
 * over RMI. The client gets back a RemoteTicket that the RemoteFactory singleton builds from the
 * JCR Ticket the repository returns.
 */
package org.apache.slide.jcr.remote.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.Credentials;
import javax.jcr.LoginException;
import javax.jcr.Repository;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteRepository;
import org.apache.slide.jcr.remote.rmi.RemoteTicket;

/**
 * JCR Implementation
 */
class RemoteRepositoryImpl extends UnicastRemoteObject implements RemoteRepository, Wrapper {

    private static Logger log = Logger.getLogger(RemoteRepositoryImpl.class);

    private final Repository rep;

    public RemoteRepositoryImpl(Repository rep)
            throws RemoteException {
        this.rep = rep;
    }

    public Object unwrap() {
        return rep;
    }

    public RemoteTicket connect(Credentials credentials)
            throws RemoteException, LoginException {
        // A LoginException from the repository propagates to the caller, and in that case no
        // remote ticket is created.
        return RemoteFactory.getInstance().createRemote(rep.connect(credentials));
    }
}
