/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.version;

import javax.jcr.RepositoryException;

public class InvalidVersionLabelException extends RepositoryException {

    public InvalidVersionLabelException() {
        super();
    }

    public InvalidVersionLabelException(String message) {
        super(message);
    }

    public InvalidVersionLabelException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
