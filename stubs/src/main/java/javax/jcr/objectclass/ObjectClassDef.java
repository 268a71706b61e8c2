/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.objectclass;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

public interface ObjectClassDef {

    ChildNodeDef[] getChildNodeDefs()
        throws RepositoryException;

    Node getDefinitionNode()
        throws RepositoryException;

    String getName()
        throws RepositoryException;

    PropertyDef[] getPropertyDefs()
        throws RepositoryException;

    ObjectClass getRegisteredObjectClass();

    String[] getSuperclasses()
        throws RepositoryException;

    ObjectClass register()
        throws InvalidObjectClassDefException, ObjectClassExistsException, RepositoryException;

    void setChildNodeDefs(ChildNodeDef[] defs)
        throws ObjectClassRegisteredException, RepositoryException;

    void setName(String name)
        throws ObjectClassRegisteredException, RepositoryException;

    void setPropertyDefs(PropertyDef[] defs)
        throws ObjectClassRegisteredException, RepositoryException;

    void setSuperclasses(String[] names)
        throws ObjectClassRegisteredException, RepositoryException;
}
