/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.version;

import javax.jcr.RepositoryException;

public class InvalidVersionException extends RepositoryException {

    public InvalidVersionException() {
        super();
    }

    public InvalidVersionException(String message) {
        super(message);
    }

    public InvalidVersionException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
