/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.objectclass;

import javax.jcr.RepositoryException;

public class NoSuchObjectClassException extends RepositoryException {

    public NoSuchObjectClassException() {
        super();
    }

    public NoSuchObjectClassException(String message) {
        super(message);
    }

    public NoSuchObjectClassException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
