/*
 * Unchecked exception by which a transport failure (a RemoteException) leaves a JCR method,
 * including the methods that declare no exceptions.
 */
package org.apache.slide.jcr.remote.common;

/**
 * Thrown when a remote call to the repository fails.
 */
public class RemoteRepositoryException extends RuntimeException {

    /**
     * @param message the detail message
     * @param cause the remote failure
     */
    public RemoteRepositoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
