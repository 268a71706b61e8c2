/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.objectclass;

import javax.jcr.RepositoryException;

public class InvalidObjectClassDefException extends RepositoryException {

    public InvalidObjectClassDefException() {
        super();
    }

    public InvalidObjectClassDefException(String message) {
        super(message);
    }

    public InvalidObjectClassDefException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
