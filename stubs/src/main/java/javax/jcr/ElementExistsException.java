/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

public class ElementExistsException extends RepositoryException {

    public ElementExistsException() {
        super();
    }

    public ElementExistsException(String message) {
        super(message);
    }

    public ElementExistsException(String message, Throwable rootCause) {
        super(message, rootCause);
    }
}
