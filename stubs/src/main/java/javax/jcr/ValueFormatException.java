/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

public class ValueFormatException extends RepositoryException {

    public ValueFormatException() {
        super();
    }

    public ValueFormatException(String message) {
        super(message);
    }

    public ValueFormatException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
