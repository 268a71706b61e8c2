/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

import java.util.Iterator;

public interface NodeIterator extends Iterator {

    void skip(int skipNum);

    Node nextNode();
}
