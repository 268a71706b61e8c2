/*
 * Remote interface of Ticket, implemented by RemoteTicketImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.Credentials;
import javax.jcr.LoginException;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import org.apache.slide.jcr.remote.common.SerializableLockInfo;

/**
 * RemoteFactory.createRemote(Ticket) exports a RemoteTicketImpl for each ticket, and
 * RemoteElementImpl.getTicket hands tickets back the same way.
 */
public interface RemoteTicket extends Remote {

    void close()
        throws RemoteException;

    /**
     * Each manager getter may throw UnsupportedRepositoryOperationException; remote objects made
     * by RemoteFactory are null whenever the JCR object is null.
     */
    RemoteAccessManager getAccessManager()
        throws RemoteException, UnsupportedRepositoryOperationException;

    RemoteContentPackageManager getContentPackageManager()
        throws RemoteException, UnsupportedRepositoryOperationException;

    /**
     * Lock information is copied into a SerializableLockInfo rather than exported as a remote
     * object.
     */
    SerializableLockInfo getLockInfo()
        throws RemoteException, UnsupportedRepositoryOperationException;

    /**
     * Looks a node up by the identifier string passed as Uuid instead of by path.
     */
    RemoteNode getNodeDirect(String Uuid)
        throws RemoteException, UnsupportedRepositoryOperationException;

    RemoteObjectClassManager getObjectClassManager()
        throws RemoteException, UnsupportedRepositoryOperationException;

    RemoteObservationManager getObservationManager()
        throws RemoteException, UnsupportedRepositoryOperationException;

    RemoteQueryManager getQueryManager()
        throws RemoteException, UnsupportedRepositoryOperationException;

    RemoteRepository getRepository()
        throws RemoteException;

    RemoteNode getRootNode()
        throws RemoteException, RepositoryException;

    String getUserId()
        throws RemoteException;

    RemoteNode getUserNode()
        throws RemoteException, UnsupportedRepositoryOperationException, RepositoryException;

    RemoteVersionSelector getVersionSelector()
        throws RemoteException, UnsupportedRepositoryOperationException;

    /**
     * impersonate and revertToSelf return nothing, so they act on this same remote ticket instead
     * of producing a new one.
     */
    void impersonate(Credentials credentials)
        throws RemoteException, LoginException;

    void revertToSelf()
        throws RemoteException;

    /**
     * The selector arrives as a stub; RemoteFactory.getLocal returns the local object only for a
     * stub this server exported, and otherwise returns the stub itself.
     */
    void setVersionSelector(RemoteVersionSelector rmtVS)
        throws RemoteException, UnsupportedRepositoryOperationException;
}
