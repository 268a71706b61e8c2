/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

public class StaleValueException extends RepositoryException {

    public StaleValueException() {
        super();
    }

    public StaleValueException(String message) {
        super(message);
    }

    public StaleValueException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
