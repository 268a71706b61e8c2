/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.query;

import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public interface QueryManager {

    Query createQuery();

    Query createQuery(String absPath)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    Query getQuery(Node node)
        throws InvalidQueryException;
}
