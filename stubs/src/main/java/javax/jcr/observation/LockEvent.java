/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.observation;

import javax.jcr.lock.Lock;

public interface LockEvent extends Event {

    Lock getLock();
}
