/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

import javax.jcr.access.AccessManager;
import javax.jcr.contentpackage.ContentPackageManager;
import javax.jcr.lock.LockInfo;
import javax.jcr.objectclass.ObjectClassManager;
import javax.jcr.observation.ObservationManager;
import javax.jcr.query.QueryManager;
import javax.jcr.version.VersionSelector;

public interface Ticket {

    void close();

    Node getRootNode()
        throws RepositoryException;

    String getUserId();

    Repository getRepository();

    void impersonate(Credentials credentials)
        throws LoginException;

    void revertToSelf();

    Node getNodeDirect(String Uuid)
        throws UnsupportedRepositoryOperationException;

    Node getUserNode()
        throws UnsupportedRepositoryOperationException, RepositoryException;

    AccessManager getAccessManager()
        throws UnsupportedRepositoryOperationException;

    ObjectClassManager getObjectClassManager()
        throws UnsupportedRepositoryOperationException;

    LockInfo getLockInfo()
        throws UnsupportedRepositoryOperationException;

    ContentPackageManager getContentPackageManager()
        throws UnsupportedRepositoryOperationException;

    QueryManager getQueryManager()
        throws UnsupportedRepositoryOperationException;

    void setVersionSelector(VersionSelector vs)
        throws UnsupportedRepositoryOperationException;

    VersionSelector getVersionSelector()
        throws UnsupportedRepositoryOperationException;

    ObservationManager getObservationManager()
        throws UnsupportedRepositoryOperationException;
}
