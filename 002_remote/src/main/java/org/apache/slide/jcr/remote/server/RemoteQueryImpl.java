/*
 * Makes a JCR Query callable over RMI by forwarding each call to the wrapped query. The executed
 * result and the persistent node are passed through the RemoteFactory singleton so the caller gets
 * their remote counterparts. Statement, language and return level come back as plain values. The
 * three setDefinition overloads change the wrapped query itself, passing through only the
 * arguments each one receives.
 */
package org.apache.slide.jcr.remote.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.Query;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteQuery;
import org.apache.slide.jcr.remote.rmi.RemoteQueryResult;

/**
 * JCR Implementation
 */
class RemoteQueryImpl extends UnicastRemoteObject implements RemoteQuery, Wrapper {

    private static Logger log = Logger.getLogger(RemoteQueryImpl.class);

    private final Query query;

    /**
     * The implicit UnicastRemoteObject constructor exports this object for remote calls, which is
     * why a RemoteException can arise here.
     */
    RemoteQueryImpl(Query query) throws RemoteException {
        this.query = query;
    }


    public Object unwrap() {
        return query;
    }

    public RemoteQueryResult execute()
            throws RemoteException {
        // Runs the query on the server and hands the result to RemoteFactory, whose createRemote
        // returns it typed as RemoteQueryResult.
        return RemoteFactory.getInstance().createRemote(query.execute());
    }

    public int getLanguage()
            throws RemoteException {
        return query.getLanguage();
    }

    public RemoteNode getPersistentNode()
            throws RemoteException {
        return RemoteFactory.getInstance().createRemote(query.getPersistentNode());
    }

    public int getReturnLevel()
            throws RemoteException {
        return query.getReturnLevel();
    }

    public String getStatement()
            throws RemoteException {
        return query.getStatement();
    }

    public void setDefinition(String statement)
            throws RemoteException, InvalidQueryException {
        query.setDefinition(statement);
    }

    public void setDefinition(String statement, int language)
            throws RemoteException, InvalidQueryException {
        query.setDefinition(statement, language);
    }

    public void setDefinition(String statement, int language, int returnLevel)
            throws RemoteException, InvalidQueryException {
        query.setDefinition(statement, language, returnLevel);
    }
}
