/*
 * Stand-in: an object class of the in-memory repository (see MemoryRepository), which is its own
 * definition: it is defined while unregistered and used once registered.
 */
package org.apache.slide.jcr.memory;

import java.util.ArrayList;
import java.util.List;

import javax.jcr.ConstraintViolationException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.objectclass.ChildNodeDef;
import javax.jcr.objectclass.InvalidObjectClassDefException;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.objectclass.ObjectClassDef;
import javax.jcr.objectclass.ObjectClassExistsException;
import javax.jcr.objectclass.ObjectClassRegisteredException;
import javax.jcr.objectclass.PropertyDef;
import javax.jcr.objectclass.UnregisteredObjectClassException;

/**
 * Serves as both the definition and the registered form of an in-memory object class. The setters
 * work only before register, which checks for a non-empty, unused name and for registered
 * superclasses, then puts this object into the repository's shared map. The ObjectClass methods
 * work only after that. Superclasses are looked up by name in that map, so is and allPropertyDefs
 * follow whatever is registered when they are called. unregister refuses while any node uses the
 * class or any registered class names it as a direct superclass.
 */
class MemoryObjectClass implements ObjectClass, ObjectClassDef {
    private final MemoryTicket ticket;
    private final Item item;
    private String name;
    private String[] superclasses = new String[0];
    private PropertyDef[] propertyDefs = new PropertyDef[0];
    private ChildNodeDef[] childNodeDefs = new ChildNodeDef[0];
    private boolean registered;

    MemoryObjectClass(MemoryTicket ticket, Item item) {
        this.ticket = ticket;
        this.item = item;
    }

    private void checkUnregistered() throws ObjectClassRegisteredException {
        if (registered) {
            throw new ObjectClassRegisteredException(name + " is registered");
        }
    }

    private void checkRegistered() throws UnregisteredObjectClassException {
        if (!registered) {
            throw new UnregisteredObjectClassException(name + " is not registered");
        }
    }

    /**
     * The definition of the named property in this class or its superclasses, or null.
     */
    PropertyDef propertyDef(String propertyName) {
        for (PropertyDef pd : allPropertyDefs()) {
            if (pd.getName().equals(propertyName)) {
                return pd;
            }
        }
        return null;
    }

    /**
     * Whether this class is the named class or inherits from it.
     */
    boolean is(String className) {
        if (className.equals(name)) {
            return true;
        }
        for (String s : superclasses) {
            MemoryObjectClass sup = ticket.repository.objectClasses.get(s);
            if (sup != null && sup.is(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * All property definitions, superclasses' included.
     */
    List<PropertyDef> allPropertyDefs() {
        List<PropertyDef> all = new ArrayList<>(List.of(propertyDefs));
        for (String s : superclasses) {
            all.addAll(ticket.repository.objectClasses.get(s).allPropertyDefs());
        }
        return all;
    }

    //-------------------------------------------------------< ObjectClassDef >
    public ChildNodeDef[] getChildNodeDefs() {
        return childNodeDefs;
    }

    public Node getDefinitionNode() {
        return ticket.node(item);
    }

    public String getName() {
        return name;
    }

    public PropertyDef[] getPropertyDefs() {
        return propertyDefs;
    }

    public ObjectClass getRegisteredObjectClass() {
        return registered ? this : null;
    }

    public String[] getSuperclasses() {
        return superclasses;
    }

    public ObjectClass register() throws InvalidObjectClassDefException, ObjectClassExistsException {
        synchronized (ticket.repository.objectClasses) {
            if (name == null || name.isEmpty()) {
                throw new InvalidObjectClassDefException("object class without name");
            }
            if (ticket.repository.objectClasses.containsKey(name)) {
                throw new ObjectClassExistsException(name + " is registered");
            }
            for (String s : superclasses) {
                if (!ticket.repository.objectClasses.containsKey(s)) {
                    throw new InvalidObjectClassDefException("no superclass " + s);
                }
            }
            ticket.repository.objectClasses.put(name, this);
            registered = true;
            return this;
        }
    }

    public void setChildNodeDefs(ChildNodeDef[] defs) throws ObjectClassRegisteredException {
        checkUnregistered();
        childNodeDefs = defs;
    }

    public void setName(String name) throws ObjectClassRegisteredException {
        checkUnregistered();
        this.name = name;
    }

    public void setPropertyDefs(PropertyDef[] defs) throws ObjectClassRegisteredException {
        checkUnregistered();
        propertyDefs = defs;
    }

    public void setSuperclasses(String[] names) throws ObjectClassRegisteredException {
        checkUnregistered();
        superclasses = names;
    }

    //----------------------------------------------------------< ObjectClass >
    public ObjectClassDef getDefinition() throws UnregisteredObjectClassException {
        checkRegistered();
        return this;
    }

    public ObjectClass[] getDirectSubclasses() throws UnregisteredObjectClassException {
        checkRegistered();
        List<ObjectClass> subs = new ArrayList<>();
        for (MemoryObjectClass oc : ticket.repository.objectClasses.values()) {
            if (List.of(oc.superclasses).contains(name)) {
                subs.add(oc);
            }
        }
        return subs.toArray(new ObjectClass[0]);
    }

    public NodeIterator getNodesUsing() throws UnregisteredObjectClassException {
        checkRegistered();
        List<Node> nodes = new ArrayList<>();
        collect(ticket.repository.root, nodes);
        return new MemoryIterator(nodes);
    }

    private void collect(Item node, List<Node> nodes) {
        if (node.objectClasses.contains(name)) {
            nodes.add(ticket.node(node));
        }
        for (Item child : node.children.values()) {
            if (child.node) {
                collect(child, nodes);
            }
        }
    }

    /**
     * Takes over the property, child node and superclass definitions of another definition of
     * the same name.
     */
    public void redefine(ObjectClassDef newDefinition) throws InvalidObjectClassDefException, UnregisteredObjectClassException {
        checkRegistered();
        try {
            if (!name.equals(newDefinition.getName())) {
                throw new InvalidObjectClassDefException(newDefinition.getName() + " does not define " + name);
            }
            propertyDefs = newDefinition.getPropertyDefs();
            childNodeDefs = newDefinition.getChildNodeDefs();
            superclasses = newDefinition.getSuperclasses();
        } catch (InvalidObjectClassDefException e) {
            throw e;
        } catch (javax.jcr.RepositoryException e) {
            throw new InvalidObjectClassDefException(e.getMessage(), e);
        }
    }

    public void unregister() throws ConstraintViolationException, UnregisteredObjectClassException {
        if (getNodesUsing().hasNext() || getDirectSubclasses().length > 0) {
            throw new ConstraintViolationException(name + " is in use");
        }
        ticket.repository.objectClasses.remove(name);
        registered = false;
    }
}
