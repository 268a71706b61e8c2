/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

public class InvalidPathException extends RepositoryException {

    public InvalidPathException() {
        super();
    }

    public InvalidPathException(String message) {
        super(message);
    }

    public InvalidPathException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
