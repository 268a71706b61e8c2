/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.objectclass;

import javax.jcr.RepositoryException;

public class ObjectClassRegisteredException extends RepositoryException {

    public ObjectClassRegisteredException() {
        super();
    }

    public ObjectClassRegisteredException(String message) {
        super(message);
    }

    public ObjectClassRegisteredException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
