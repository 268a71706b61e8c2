/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.access;

import javax.jcr.InvalidPathException;
import javax.jcr.RepositoryException;

public interface AccessManager {

    long getPermissions(String absPath)
        throws InvalidPathException, RepositoryException;

    boolean isGranted(String absPath, long permissions)
        throws InvalidPathException, RepositoryException;
}
