/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.version;

import javax.jcr.Node;

public interface VersionSelector {

    Node select(String qpath);
}
