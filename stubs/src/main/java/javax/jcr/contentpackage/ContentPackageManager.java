/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.contentpackage;

import java.io.IOException;
import java.io.InputStream;

import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.InvalidSerializedDataException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public interface ContentPackageManager {

    ContentPackage createContentPackage(String absPath)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    ContentPackage getContentPackage(Node node)
        throws RepositoryException;

    void importContentPackage(InputStream in, String destAbsPath)
        throws IOException, InvalidSerializedDataException, InvalidPathException, AccessDeniedException, RepositoryException;
}
