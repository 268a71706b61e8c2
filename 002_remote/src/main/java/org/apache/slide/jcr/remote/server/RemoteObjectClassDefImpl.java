/*
 * Exposes a JCR ObjectClassDef over RMI. Names, superclass names and child-node definitions pass
 * through as they are; property definitions travel as SerializablePropertyDef and are converted
 * to and from PropertyDef here. The definition node and the registered object class go out through
 * RemoteFactory.
 */
package org.apache.slide.jcr.remote.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.jcr.RepositoryException;
import javax.jcr.objectclass.ChildNodeDef;
import javax.jcr.objectclass.InvalidObjectClassDefException;
import javax.jcr.objectclass.ObjectClassDef;
import javax.jcr.objectclass.ObjectClassExistsException;
import javax.jcr.objectclass.ObjectClassRegisteredException;
import javax.jcr.objectclass.PropertyDef;

import org.apache.slide.jcr.remote.common.SerializablePropertyDef;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClass;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClassDef;

/**
 * Wrapper for javax.jcr.objectclass.ObjectClassDef
 */
class RemoteObjectClassDefImpl extends UnicastRemoteObject implements RemoteObjectClassDef, Wrapper {

    /**
     * Every method delegates to this definition. unwrap hands it back, so that
     * RemoteObjectClassImpl.redefine can reach it after mapping a client stub back through
     * RemoteFactory.getLocal.
     */
    private final ObjectClassDef ocd;

    /**
     * The UnicastRemoteObject superclass constructor exports the object before the field is set,
     * and a failed export is the RemoteException declared here.
     */
    RemoteObjectClassDefImpl(ObjectClassDef ocd) throws RemoteException {
        this.ocd = ocd;
    }

    public Object unwrap() {
        return ocd;
    }

    public ChildNodeDef[] getChildNodeDefs()
            throws RemoteException, RepositoryException {
        // No conversion: RMI sends the ChildNodeDef array by value, so the definitions must be
        // serializable.
        return ocd.getChildNodeDefs();
    }

    public RemoteNode getDefinitionNode()
            throws RemoteException, RepositoryException {
        // The node goes out as an exported RemoteNode, not by value, so the client's later calls
        // on it run here on the server.
        return RemoteFactory.getInstance().createRemote(ocd.getDefinitionNode());
    }

    public String getName()
            throws RemoteException, RepositoryException {
        return ocd.getName();
    }

    /**
     * Copies each property definition into a new SerializablePropertyDef.
     */
    public SerializablePropertyDef[] getPropertyDefs()
            throws RemoteException, RepositoryException {
        // Keeps the order, so spda[i] mirrors pda[i]. An empty array gives an empty array, and a
        // null from getPropertyDefs fails at pda.length.
        PropertyDef[] pda = ocd.getPropertyDefs();
        SerializablePropertyDef[] spda = new SerializablePropertyDef[pda.length];
        for (int i = 0; i < pda.length; i++) {
            spda[i] = new SerializablePropertyDef(pda[i]);
        }
        return spda;
    }

    public RemoteObjectClass getRegisteredObjectClass()
            throws RemoteException {
        // Unlike the other getters, this one declares only RemoteException.
        return RemoteFactory.getInstance().createRemote(ocd.getRegisteredObjectClass());
    }

    public String[] getSuperclasses()
            throws RemoteException, RepositoryException {
        return ocd.getSuperclasses();
    }

    public RemoteObjectClass register()
            throws RemoteException, InvalidObjectClassDefException, ObjectClassExistsException, RepositoryException {
        // Wraps the newly registered ObjectClass, so the client can go on calling getDefinition,
        // redefine or unregister on it.
        return RemoteFactory.getInstance().createRemote(ocd.register());
    }

    public void setChildNodeDefs(ChildNodeDef[] defs)
            throws RemoteException, ObjectClassRegisteredException, RepositoryException {
        // Checked exceptions from the wrapped definition, such as ObjectClassRegisteredException,
        // reach the client as thrown.
        ocd.setChildNodeDefs(defs);
    }

    public void setName(String name)
            throws RemoteException, ObjectClassRegisteredException, RepositoryException {
        ocd.setName(name);
    }

    /**
     * Builds a PropertyDef from each received SerializablePropertyDef before setting them.
     */
    public void setPropertyDefs(SerializablePropertyDef[] spda)
            throws RemoteException, ObjectClassRegisteredException, RepositoryException {
        // Converts every entry before changing anything, so a null entry fails with
        // NullPointerException while ocd is still untouched.
        PropertyDef[] pda = new PropertyDef[spda.length];
        for (int i = 0; i < spda.length; i++) {
            // A fresh PropertyDef for each entry, filled field by field. For example, a title
            // entry that is mandatory with default "untitled" comes out as pda[0] with the same
            // values, and a plain summary entry as pda[1].
            PropertyDef pd = new PropertyDef();
            pd.setAutoCreate(spda[i].isAutoCreate());
            pd.setDefaultValue(spda[i].getDefaultValue());
            pd.setMandatory(spda[i].isMandatory());
            pd.setName(spda[i].getName());
            pd.setOnVersion(spda[i].getOnVersion());
            pd.setReadOnly(spda[i].isReadOnly());
            pd.setType(spda[i].getType());
            pd.setValueConstraint(spda[i].getValueConstraint());
            pda[i] = pd;
        }
        // Set once, after the loop, with the full array in the client's order.
        ocd.setPropertyDefs(pda);
    }

    public void setSuperclasses(String[] names)
            throws RemoteException, ObjectClassRegisteredException, RepositoryException {
        // Names pass through as they are; like the other setters, this one does no checking here.
        ocd.setSuperclasses(names);
    }
}
