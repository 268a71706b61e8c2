/*
 * Client-side adapter that exposes a remote query through the local Query interface. Each call is
 * forwarded one to one to the RemoteQuery. Plain values such as the language, return level and
 * statement come back directly, while the persistent node and the execution result pass through
 * ProxyFactory so callers keep working with local proxies. A typical sequence is setDefinition
 * followed by execute, each a separate remote round trip, and every RemoteException is logged and
 * rethrown as an unchecked RemoteRepositoryException.
 */
package org.apache.slide.jcr.remote.client;

import java.rmi.RemoteException;

import javax.jcr.Node;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryResult;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteQuery;

class QueryProxy
    implements Query, Wrapper
{
    private static Logger log = Logger.getLogger(QueryProxy.class);

    private final RemoteQuery rmt;

    QueryProxy(final RemoteQuery rmt)
    {
        this.rmt = rmt;
    }

    public Object unwrap()
    {
        return rmt;
    }

    //--------------------------------------------------------< Query interface >
    public int getLanguage()
    {
        try
        {
            // The int travels by value over RMI, so no proxy is needed.
            return rmt.getLanguage();
        }
        catch (RemoteException e)
        {
            String msg = "failed to get language";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public Node getPersistentNode()
    {
        try
        {
            // The remote node is wrapped so that further navigation from it also goes through
            // proxies.
            return ProxyFactory.getInstance().createProxy(rmt.getPersistentNode());
        }
        catch (RemoteException e)
        {
            String msg = "failed to get node";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public int getReturnLevel()
    {
        try
        {
            return rmt.getReturnLevel();
        }
        catch (RemoteException e)
        {
            String msg = "failed to get return-level";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public String getStatement()
    {
        try
        {
            return rmt.getStatement();
        }
        catch (RemoteException e)
        {
            String msg = "failed to get statement";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * The three setDefinition overloads differ only in how many arguments reach the remote side;
     * the client supplies no defaults for an omitted language or return level.
     */
    public void setDefinition(String statement)
        throws InvalidQueryException
    {
        try
        {
            // Only RemoteException is caught, so any other checked exception from the remote call
            // propagates unchanged; the throws clause limits it to InvalidQueryException.
            rmt.setDefinition(statement);
        }
        catch (RemoteException e)
        {
            String msg = "failed to set definition";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public void setDefinition(String statement, int language)
        throws InvalidQueryException
    {
        try
        {
            rmt.setDefinition(statement, language);
        }
        catch (RemoteException e)
        {
            String msg = "failed to set definition";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public void setDefinition(String statement, int language, int returnLevel)
        throws InvalidQueryException
    {
        try
        {
            rmt.setDefinition(statement, language, returnLevel);
        }
        catch (RemoteException e)
        {
            String msg = "failed to set definition";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    public QueryResult execute()
    {
        try
        {
            // Each call is a fresh remote execution of the query; nothing is cached on the client.
            return ProxyFactory.getInstance().createProxy(rmt.execute());
        }
        catch (RemoteException e)
        {
            String msg = "failed to execute query";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }
}
