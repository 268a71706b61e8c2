/*
 * Exposes a JCR QueryResult over RMI. The hits, nodes and properties iterators and the content
 * package created from the result are each passed through the RemoteFactory singleton, so the
 * caller receives their remote forms. includes works the other way round: it unwraps a remote
 * element to the JCR Element before asking the result, and rejects elements it cannot unwrap.
 */
package org.apache.slide.jcr.remote.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.ConstraintViolationException;
import javax.jcr.Element;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.query.QueryResult;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteContentPackage;
import org.apache.slide.jcr.remote.rmi.RemoteElement;
import org.apache.slide.jcr.remote.rmi.RemoteQueryResult;
import org.apache.slide.jcr.remote.rmi.RemoteTypedIterator;

/**
 * Wrapper for javax.jcr.query.QueryResult
 */
class RemoteQueryResultImpl extends UnicastRemoteObject implements RemoteQueryResult, Wrapper {

    private static Logger log = Logger.getLogger(RemoteQueryResultImpl.class);

    private final QueryResult qr;

    RemoteQueryResultImpl(QueryResult qr) throws RemoteException {
        this.qr = qr;
    }


    public Object unwrap() {
        return qr;
    }

    public RemoteContentPackage createContentPackage(String path)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        // The path is forwarded unchanged, and the checked exceptions listed here can only come
        // from the wrapped result's createContentPackage or the factory call.
        return RemoteFactory.getInstance().createRemote(qr.createContentPackage(path));
    }

    public RemoteTypedIterator getHits()
            throws RemoteException {
        return RemoteFactory.getInstance().createRemote(qr.getHits());
    }

    public RemoteTypedIterator getNodes()
            throws RemoteException {
        return RemoteFactory.getInstance().createRemote(qr.getNodes());
    }

    public RemoteTypedIterator getProperties()
            throws RemoteException {
        return RemoteFactory.getInstance().createRemote(qr.getProperties());
    }

    public boolean includes(RemoteElement element)
            throws RemoteException {
        // Only Wrapper implementations can be unwrapped. Even then, the cast throws
        // ClassCastException if unwrap yields something that is not an Element, such as a query or
        // a ticket. Anything else, including null, is logged and rejected with
        // IllegalArgumentException rather than answered with false.
        element = (RemoteElement) RemoteFactory.getInstance().getLocal(element);
        if (element instanceof Wrapper) {
            Element e = (Element) ((Wrapper) element).unwrap();
            return qr.includes(e);
        }
        log.error("incompatible argument: element has to be an instance of Wrapper");
        throw new IllegalArgumentException("element has to be an instance of Wrapper");
    }

}
