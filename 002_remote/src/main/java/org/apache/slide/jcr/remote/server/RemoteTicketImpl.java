/*
 * Exposes a JCR Ticket over RMI by forwarding each call to the wrapped ticket. Getters for
 * managers, nodes, the repository and the version selector pass the JCR object through the
 * RemoteFactory singleton to get its remote form. Lock info is wrapped in a SerializableLockInfo,
 * and the user id is returned as a plain string. setVersionSelector is the one method that takes a
 * remote object in, and it turns that object back into a JCR VersionSelector before handing it to
 * the ticket.
 */
package org.apache.slide.jcr.remote.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.Credentials;
import javax.jcr.LoginException;
import javax.jcr.RepositoryException;
import javax.jcr.Ticket;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.version.VersionSelector;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.client.ProxyFactory;
import org.apache.slide.jcr.remote.common.SerializableLockInfo;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteAccessManager;
import org.apache.slide.jcr.remote.rmi.RemoteContentPackageManager;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClassManager;
import org.apache.slide.jcr.remote.rmi.RemoteObservationManager;
import org.apache.slide.jcr.remote.rmi.RemoteQueryManager;
import org.apache.slide.jcr.remote.rmi.RemoteRepository;
import org.apache.slide.jcr.remote.rmi.RemoteTicket;
import org.apache.slide.jcr.remote.rmi.RemoteVersionSelector;

/**
 * JCR Implementation
 */
class RemoteTicketImpl extends UnicastRemoteObject implements RemoteTicket, Wrapper {

    private static Logger log = Logger.getLogger(RemoteTicketImpl.class);

    private final Ticket ticket;

    /**
     * The implicit UnicastRemoteObject constructor exports this wrapper, and the final field keeps
     * the same ticket for the life of the object.
     */
    RemoteTicketImpl(Ticket ticket) throws RemoteException {
        this.ticket = ticket;
    }


    public Object unwrap() {
        return ticket;
    }

    public void close()
            throws RemoteException {
        ticket.close();
    }

    public RemoteAccessManager getAccessManager()
            throws RemoteException, UnsupportedRepositoryOperationException {
        return RemoteFactory.getInstance().createRemote(ticket.getAccessManager());
    }

    public RemoteContentPackageManager getContentPackageManager()
            throws RemoteException, UnsupportedRepositoryOperationException {
        return RemoteFactory.getInstance().createRemote(ticket.getContentPackageManager());
    }

    public SerializableLockInfo getLockInfo()
            throws RemoteException, UnsupportedRepositoryOperationException {
        // Unlike the other getters, this one does not go through RemoteFactory: a new
        // SerializableLockInfo is built around the ticket's lock info on each call.
        return new SerializableLockInfo(ticket.getLockInfo());
    }

    public RemoteNode getNodeDirect(String Uuid)
            throws RemoteException, UnsupportedRepositoryOperationException {
        // The Uuid argument is forwarded unchanged, and the node the ticket returns is wrapped by
        // RemoteFactory.
        return RemoteFactory.getInstance().createRemote(ticket.getNodeDirect(Uuid));
    }

    public RemoteObjectClassManager getObjectClassManager()
            throws RemoteException, UnsupportedRepositoryOperationException {
        return RemoteFactory.getInstance().createRemote(ticket.getObjectClassManager());
    }

    public RemoteObservationManager getObservationManager()
            throws RemoteException, UnsupportedRepositoryOperationException {
        return RemoteFactory.getInstance().createRemote(ticket.getObservationManager());
    }

    public RemoteQueryManager getQueryManager()
            throws RemoteException, UnsupportedRepositoryOperationException {
        return RemoteFactory.getInstance().createRemote(ticket.getQueryManager());
    }

    public RemoteRepository getRepository()
            throws RemoteException {
        return RemoteFactory.getInstance().createRemote(ticket.getRepository());
    }

    public RemoteNode getRootNode()
            throws RemoteException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(ticket.getRootNode());
    }

    public String getUserId()
            throws RemoteException {
        return ticket.getUserId();
    }

    public RemoteNode getUserNode()
            throws RemoteException, UnsupportedRepositoryOperationException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(ticket.getUserNode());
    }

    public RemoteVersionSelector getVersionSelector()
            throws RemoteException, UnsupportedRepositoryOperationException {
        return RemoteFactory.getInstance().createRemote(ticket.getVersionSelector());
    }

    public void impersonate(Credentials credentials)
            throws RemoteException, LoginException {
        // The credentials reach the ticket unchanged, and a LoginException from it propagates to
        // the remote caller.
        ticket.impersonate(credentials);
    }

    public void revertToSelf()
            throws RemoteException {
        ticket.revertToSelf();
    }

    /**
     * Handles two kinds of argument. A Wrapper is unwrapped to the JCR VersionSelector it holds.
     * Any other RemoteVersionSelector is adapted by ProxyFactory's createProxy into a
     * VersionSelector. Null is not an instance of Wrapper, so it goes to createProxy.
     */
    public void setVersionSelector(RemoteVersionSelector rmtVS)
            throws RemoteException, UnsupportedRepositoryOperationException {
        VersionSelector vs;
        rmtVS = (RemoteVersionSelector) RemoteFactory.getInstance().getLocal(rmtVS);
        if (rmtVS instanceof Wrapper) {
            vs = (VersionSelector) ((Wrapper) rmtVS).unwrap();
        } else {
            vs = ProxyFactory.getInstance().createProxy(rmtVS);
        }
        // Whichever branch ran, the ticket only receives a VersionSelector. The cast in the
        // Wrapper branch fails with ClassCastException if unwrap yields another type.
        ticket.setVersionSelector(vs);
    }
}
