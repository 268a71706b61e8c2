/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.contentpackage;

import java.io.IOException;
import java.io.OutputStream;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public interface ContentPackage {

    Node getNode();

    Filter[] getFilters()
        throws RepositoryException;

    void addFilter(Filter filter)
        throws AccessDeniedException, RepositoryException;

    void serialize(OutputStream out)
        throws IOException, RepositoryException;
}
