/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.lock;

import javax.jcr.Element;

public interface Lock {

    Element getElement();

    String getOwner();

    int getType();

    boolean isShared();
}
