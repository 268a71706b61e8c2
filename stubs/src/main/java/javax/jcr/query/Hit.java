/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.query;

import javax.jcr.Node;
import javax.jcr.Property;

public interface Hit {

    Node getNode();

    Property getProperty();

    String getWord();

    int getWordLength();

    int getWordPosition();
}
