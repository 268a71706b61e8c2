/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.version;

import javax.jcr.Element;

public interface Comparison {

    int getCompareState();

    Element getPrimaryElement();

    Element getSecondaryElement();
}
