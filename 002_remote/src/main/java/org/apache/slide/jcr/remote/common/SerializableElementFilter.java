/*
 * Lets a client ElementFilter be passed to the server as a serializable value. The constructor
 * exports the filter through RemoteElementFilterImpl, and only that reference is kept. On the
 * server, accept turns each Element into a remote stub with RemoteFactory and calls back to the
 * client filter over RMI. A RemoteException becomes RemoteRepositoryException, since accept
 * declares no checked exceptions.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.jcr.Element;
import javax.jcr.ElementFilter;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.rmi.RemoteElementFilter;
import org.apache.slide.jcr.remote.server.RemoteFactory;

/**
 * Class to use as <code>ElementFilter</code> implementation when rmi
 * callbacks are needed. The implementation is NOT used for transparent
 * remoting calls but as helper when a <code>ElementFilter</code> must be
 * passed as argument. All remote client filter objects get wrapped in
 * a <code>SerializableElementFilter</code> before their instance is
 * transfered.
 */
public class SerializableElementFilter
    implements ElementFilter, Serializable {

    // logger
    private static Logger log
        = Logger.getLogger(SerializableElementFilter.class);

    // the remote filter wrapper
    private final RemoteElementFilter rmtFilter;

    /**
     * Public constructor with argument.
     *
     * @param filter underlying element filter to use for callbacks
     * @throws RemoteException on failure
     */
    public SerializableElementFilter(ElementFilter filter)
        throws RemoteException {

        // The filter is exported before this object is sent; when the exported field is marshalled
        // through RMI, its stub is written in place of the filter itself.
        rmtFilter = new RemoteElementFilterImpl(filter);
    }

    /**
     * Performs a callback per RMI on the original client side Filter.
     *
     * @param el element about to be accepted
     * @return true if the filter approves the element, false if not
     */
    public boolean accept(Element el) {
        try {
            // Each accept is a full round trip: the element is exported as a stub, the client
            // builds a proxy for it, and the answer comes back. Filtering many elements costs one
            // call each.
            return rmtFilter.accept(RemoteFactory.getInstance().createRemote(el));
        } catch (RemoteException re) {
            String msg = "accept failed";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }
}
