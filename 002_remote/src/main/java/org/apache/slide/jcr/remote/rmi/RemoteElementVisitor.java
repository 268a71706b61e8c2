/*
 * Remote interface of ElementVisitor, implemented by RemoteElementVisitorImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import javax.jcr.RepositoryException;

/**
 * Java picks between the two visit overloads at compile time, from the static type of the
 * argument. A RemoteNode held only as a RemoteElement must be cast before the call, or neither
 * overload applies.
 */
public interface RemoteElementVisitor extends Remote {

    void visit(RemoteProperty property)
        throws RemoteException, RepositoryException;

    void visit(RemoteNode node)
        throws RemoteException, RepositoryException;
}
