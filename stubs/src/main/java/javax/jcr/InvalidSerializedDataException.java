/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

public class InvalidSerializedDataException extends RepositoryException {

    public InvalidSerializedDataException() {
        super();
    }

    public InvalidSerializedDataException(String message) {
        super(message);
    }

    public InvalidSerializedDataException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
