/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

public class UnsupportedRepositoryOperationException extends RepositoryException {

    public UnsupportedRepositoryOperationException() {
        super();
    }

    public UnsupportedRepositoryOperationException(String message) {
        super(message);
    }

    public UnsupportedRepositoryOperationException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
