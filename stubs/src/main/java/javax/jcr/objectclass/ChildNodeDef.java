/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.objectclass;

import java.io.Serializable;

public class ChildNodeDef implements Serializable {
}
