/*
 * Remote interface of Query, implemented by RemoteQueryImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.query.InvalidQueryException;

/**
 * RemoteFactory.createRemote(Query) exports a RemoteQueryImpl for each query. The setDefinition
 * overloads add a language and then a return level. Both stay plain ints, just as getLanguage and
 * getReturnLevel return them.
 */
public interface RemoteQuery extends Remote {

    RemoteQueryResult execute()
        throws RemoteException;

    int getLanguage()
        throws RemoteException;

    RemoteNode getPersistentNode()
        throws RemoteException;

    int getReturnLevel()
        throws RemoteException;

    String getStatement()
        throws RemoteException;

    void setDefinition(String statement)
        throws RemoteException, InvalidQueryException;

    void setDefinition(String statement, int language)
        throws RemoteException, InvalidQueryException;

    void setDefinition(String statement, int language, int returnLevel)
        throws RemoteException, InvalidQueryException;
}
