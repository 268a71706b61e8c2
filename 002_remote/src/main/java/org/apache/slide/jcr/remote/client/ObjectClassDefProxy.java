/*
 * Client-side proxy for an object-class definition held on the RMI server, forwarding reads and
 * edits to the RemoteObjectClassDef it wraps. The definition node and the registered ObjectClass
 * come back as remote references and are proxied through ProxyFactory. Names, superclass names and
 * child-node definitions pass straight through. Property definitions are converted between local
 * PropertyDef and SerializablePropertyDef in both directions. The setters change the remote
 * definition, register returns a proxy for the resulting object class, and each RemoteException is
 * logged and rethrown as RemoteRepositoryException.
 */
package org.apache.slide.jcr.remote.client;

import java.rmi.RemoteException;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.objectclass.ChildNodeDef;
import javax.jcr.objectclass.InvalidObjectClassDefException;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.objectclass.ObjectClassDef;
import javax.jcr.objectclass.ObjectClassExistsException;
import javax.jcr.objectclass.ObjectClassRegisteredException;
import javax.jcr.objectclass.PropertyDef;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.SerializablePropertyDef;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClassDef;

class ObjectClassDefProxy implements ObjectClassDef, Wrapper {

    /**
     * Logger for this class
     */
    private static Logger log = Logger.getLogger(ObjectClassDefProxy.class);

    /**
     * The stub every method delegates to, fixed at construction and returned by unwrap so this
     * definition can be sent back to the server as the remote object.
     */
    private final RemoteObjectClassDef rmt;


    /**
     * Package-private, so only code in this package can create these proxies; the stub is stored
     * without a null check.
     */
    ObjectClassDefProxy(RemoteObjectClassDef rmt) {
        this.rmt = rmt;
    }

    public Object unwrap() {
        return rmt;
    }

    // javax.jcr.objectclass.ObjectClassDef interface implementation

    /**
     * @see ObjectClassDef#getChildNodeDefs
     */
    public ChildNodeDef[] getChildNodeDefs()
        throws RepositoryException {

        try {
            // Child-node definitions are returned exactly as the remote call delivers them, with
            // no per-element conversion, unlike getPropertyDefs.
            return rmt.getChildNodeDefs();
        } catch (RemoteException e) {
            String msg = "failed to get child-node definitions";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see ObjectClassDef#getDefinitionNode
     */
    public Node getDefinitionNode()
        throws RepositoryException {

        try {
            // The definition node is a remote reference and becomes a local Node proxy through
            // ProxyFactory.
            return ProxyFactory.getInstance().createProxy(rmt.getDefinitionNode());
        } catch (RemoteException e) {
            String msg = "failed to get node";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see ObjectClassDef#getName
     */
    public String getName()
        throws RepositoryException {

        try {
            return rmt.getName();
        } catch (RemoteException e) {
            String msg = "failed to get name";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see ObjectClassDef#getPropertyDefs
     */
    public PropertyDef[] getPropertyDefs()
        throws RepositoryException {

        try {
            SerializablePropertyDef[] spda = rmt.getPropertyDefs();

            // convert to local objects
            PropertyDef[] pda = new PropertyDef[spda.length];
            for (int i = 0; i < spda.length; i++) {
                // Each SerializablePropertyDef is copied attribute by attribute into a fresh
                // PropertyDef: auto-create, default value, mandatory, name, on-version, read-only,
                // type and value constraint. Any attribute not copied here does not reach the
                // caller. An empty remote array yields an empty result.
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
            return pda;
        } catch (RemoteException e) {
            String msg = "failed to get property definitions";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see ObjectClassDef#getRegisteredObjectClass
     */
    public ObjectClass getRegisteredObjectClass() {
        try {
            // getRegisteredObjectClass declares no checked exceptions, so remote failures can only
            // arrive as the unchecked RemoteRepositoryException.
            return ProxyFactory.getInstance().createProxy(rmt.getRegisteredObjectClass());
        } catch (RemoteException e) {
            String msg = "failed to get registered object-class";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see ObjectClassDef#getSuperclasses
     */
    public String[] getSuperclasses()
        throws RepositoryException {

        try {
            return rmt.getSuperclasses();
        } catch (RemoteException e) {
            String msg = "failed to get superclasses";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see ObjectClassDef#register
     */
    public ObjectClass register()
        throws InvalidObjectClassDefException, ObjectClassExistsException, RepositoryException {

        try {
            // Registration runs on the server and its remote result is proxied locally;
            // InvalidObjectClassDefException and ObjectClassExistsException pass through because
            // only RemoteException is caught.
            return ProxyFactory.getInstance().createProxy(rmt.register());
        } catch (RemoteException e) {
            String msg = "failed to register object-class";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see ObjectClassDef#setChildNodeDefs
     */
    public void setChildNodeDefs(ChildNodeDef[] defs)
        throws ObjectClassRegisteredException, RepositoryException {

        try {
            // Child-node definitions are sent unconverted, the counterpart of getChildNodeDefs.
            rmt.setChildNodeDefs(defs);
        } catch (RemoteException e) {
            String msg = "failed to set child-node definitions";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see ObjectClassDef#setName
     */
    public void setName(String name)
        throws ObjectClassRegisteredException, RepositoryException {

        try {
            rmt.setName(name);
        } catch (RemoteException e) {
            String msg = "failed to set name";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see ObjectClassDef#setPropertyDefs
     */
    public void setPropertyDefs(PropertyDef[] defs)
        throws ObjectClassRegisteredException, RepositoryException {

        try {
            // convert to serializable objects
            SerializablePropertyDef[] spda = new SerializablePropertyDef[defs.length];
            // Each PropertyDef is wrapped in a SerializablePropertyDef before the single remote
            // call; a null defs array throws NullPointerException before anything is sent, since
            // only RemoteException is caught.
            for (int i = 0; i < defs.length; i++) {
                spda[i] = new SerializablePropertyDef(defs[i]);
            }
            rmt.setPropertyDefs(spda);
        } catch (RemoteException e) {
            String msg = "failed to set property definitions";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * @see ObjectClassDef#setSuperclasses
     */
    public void setSuperclasses(String[] names)
        throws ObjectClassRegisteredException, RepositoryException {

        try {
            rmt.setSuperclasses(names);
        } catch (RemoteException e) {
            String msg = "failed to set superclasses";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

}
