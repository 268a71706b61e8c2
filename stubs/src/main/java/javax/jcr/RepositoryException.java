/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

public class RepositoryException extends Exception {

    public RepositoryException() {
        super();
    }

    public RepositoryException(String message) {
        super(message);
    }

    public RepositoryException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
