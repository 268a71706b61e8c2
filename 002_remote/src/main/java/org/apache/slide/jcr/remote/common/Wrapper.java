/*
 * Implemented by the client proxies and the server remote objects: unwrap gives the object that
 * is wrapped, the remote stub for a proxy and the JCR object for a server remote object.
 */
package org.apache.slide.jcr.remote.common;

/**
 * An object that wraps another one.
 */
public interface Wrapper {

    /**
     * Unwraps the underlying object. Callers need to take care of casting!
     *
     * @return the wrapped object
     */
    Object unwrap();
}
