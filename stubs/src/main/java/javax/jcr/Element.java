/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

import javax.jcr.access.AccessDeniedException;
import javax.jcr.lock.Lock;
import javax.jcr.version.Comparison;

/**
 * Declares, with no bodies, what nodes and properties share: reaching the name, paths, ticket,
 * parents and ancestors, visitor dispatch, comparison with another element, and lock handling;
 * Node and Property both extend it.
 */
public interface Element {

    Element getAncestor(int degree)
        throws ElementNotFoundException, AccessDeniedException, RepositoryException;

    String getName();

    Node getParent()
        throws ElementNotFoundException, AccessDeniedException, RepositoryException;

    NodeIterator getParents()
        throws ElementNotFoundException, AccessDeniedException, RepositoryException;

    String getPath();

    String[] getPaths();

    Ticket getTicket();

    void accept(ElementVisitor visitor)
        throws RepositoryException;

    boolean isNode();

    Comparison[] compare(Element otherElement)
        throws UnsupportedRepositoryOperationException, AccessDeniedException;

    Comparison[] compare(Element otherElement, boolean recurse, boolean onlyConflicts, boolean onlyCopyOnVersion)
        throws UnsupportedRepositoryOperationException, AccessDeniedException;

    int getDepth();

    Lock[] getLocks()
        throws UnsupportedRepositoryOperationException;

    boolean hasLocks();

    boolean isGranted(long permissions);

    boolean isIdentical(Element otherElement);

    Lock lock()
        throws UnsupportedRepositoryOperationException, AccessDeniedException;

    Lock lock(boolean recurse)
        throws UnsupportedRepositoryOperationException, AccessDeniedException;

    Lock lock(boolean recurse, boolean shared)
        throws UnsupportedRepositoryOperationException, AccessDeniedException;

    Lock lock(boolean recurse, boolean shared, int lockType)
        throws UnsupportedRepositoryOperationException, AccessDeniedException;

    void unlock(Lock lock)
        throws UnsupportedRepositoryOperationException, AccessDeniedException;
}
