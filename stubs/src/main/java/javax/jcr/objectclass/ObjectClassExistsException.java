/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.objectclass;

import javax.jcr.RepositoryException;

public class ObjectClassExistsException extends RepositoryException {

    public ObjectClassExistsException() {
        super();
    }

    public ObjectClassExistsException(String message) {
        super(message);
    }

    public ObjectClassExistsException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
