/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.observation;

import javax.jcr.Element;
import javax.jcr.Ticket;

public interface Event {

    long getType();

    Element getElement();

    Ticket getTicket();

    String getUserId();

    boolean getRedelivered();
}
