/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.observation;

import javax.jcr.RepositoryException;

public interface ObservationManager {

    void addEventListener(long eventTypes, String path, int depth, EventListener listener)
        throws RepositoryException;

    void addEventListener(long eventTypes, String path, int depth, EventListener listener, boolean noLocal)
        throws RepositoryException;

    void addEventListener(long eventTypes, String path, int depth, EventListener listener, boolean noLocal, String eventSelector)
        throws RepositoryException;

    void addVetoableEventListener(long eventTypes, String path, int depth, VetoableEventListener listener)
        throws RepositoryException;

    void addVetoableEventListener(long eventTypes, String path, int depth, VetoableEventListener listener, boolean noLocal)
        throws RepositoryException;

    void addVetoableEventListener(long eventTypes, String path, int depth, VetoableEventListener listener, boolean noLocal, String eventSelector)
        throws RepositoryException;

    void removeEventListener(EventListener listener)
        throws RepositoryException;

    void removeVetoableEventListener(VetoableEventListener listener)
        throws RepositoryException;
}
