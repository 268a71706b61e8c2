/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.objectclass;

import javax.jcr.RepositoryException;

public class UnregisteredObjectClassException extends RepositoryException {

    public UnregisteredObjectClassException() {
        super();
    }

    public UnregisteredObjectClassException(String message) {
        super(message);
    }

    public UnregisteredObjectClassException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
