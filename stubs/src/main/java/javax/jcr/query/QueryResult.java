/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.query;

import javax.jcr.ConstraintViolationException;
import javax.jcr.Element;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.NodeIterator;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.contentpackage.ContentPackage;

public interface QueryResult {

    ContentPackage createContentPackage(String path)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    HitIterator getHits();

    NodeIterator getNodes();

    PropertyIterator getProperties();

    boolean includes(Element element);
}
