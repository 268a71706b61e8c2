/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.observation;

import javax.jcr.NodeIterator;

public interface VersionControlEvent extends Event {

    NodeIterator getPredecessors();

    String getVersionComment();

    String getVersionLabel();

    String getVersionName();
}
