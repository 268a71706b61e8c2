/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.objectclass;

import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidPathException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public interface ObjectClassManager {

    ObjectClassDef createObjectClassDef(String absPath)
        throws InvalidPathException, ElementExistsException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    ObjectClassIterator getAllObjectClasses()
        throws RepositoryException;

    ObjectClass getObjectClass(String name)
        throws NoSuchObjectClassException;

    ObjectClassDef getObjectClassDef(Node node)
        throws ConstraintViolationException, RepositoryException;
}
