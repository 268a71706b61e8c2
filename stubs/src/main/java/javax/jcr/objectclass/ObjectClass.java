/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.objectclass;

import javax.jcr.ConstraintViolationException;
import javax.jcr.NodeIterator;

public interface ObjectClass {

    ObjectClassDef getDefinition()
        throws UnregisteredObjectClassException;

    ObjectClass[] getDirectSubclasses()
        throws UnregisteredObjectClassException;

    NodeIterator getNodesUsing()
        throws UnregisteredObjectClassException;

    void redefine(ObjectClassDef newDefinition)
        throws InvalidObjectClassDefException, UnregisteredObjectClassException;

    void unregister()
        throws ConstraintViolationException, UnregisteredObjectClassException;
}
