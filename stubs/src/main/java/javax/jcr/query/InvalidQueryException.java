/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.query;

import javax.jcr.RepositoryException;

public class InvalidQueryException extends RepositoryException {

    public InvalidQueryException() {
        super();
    }

    public InvalidQueryException(String message) {
        super(message);
    }

    public InvalidQueryException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
