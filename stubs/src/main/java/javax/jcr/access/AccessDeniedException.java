/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.access;

import javax.jcr.RepositoryException;

public class AccessDeniedException extends RepositoryException {

    public AccessDeniedException() {
        super();
    }

    public AccessDeniedException(String message) {
        super(message);
    }

    public AccessDeniedException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
