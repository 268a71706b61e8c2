/* Stand-in: what nodes and properties of the in-memory repository share (see MemoryRepository). */
package org.apache.slide.jcr.memory;

import java.util.ArrayList;
import java.util.List;

import javax.jcr.Element;
import javax.jcr.ElementNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Ticket;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.lock.Lock;
import javax.jcr.version.Comparison;

/**
 * A ticket's view of an item of the tree.
 */
abstract class MemoryElement implements Element {
    final MemoryTicket ticket;
    final Item item;

    MemoryElement(MemoryTicket ticket, Item item) {
        this.ticket = ticket;
        this.item = item;
    }

    static Element view(MemoryTicket ticket, Item item) {
        return item.node ? new MemoryNode(ticket, item) : new MemoryProperty(ticket, item);
    }

    static Item itemOf(Element element) {
        return ((MemoryElement) element).item;
    }

    /**
     * Runs a change of target through {@link MemoryTicket#change}.
     */
    void change(long type, Item target, Item old, Runnable action) throws AccessDeniedException {
        ticket.change(new MemoryEvent.Change(type, ticket, target, old), action);
    }

    public Element getAncestor(int degree) throws ElementNotFoundException {
        int depth = item.depth();
        if (degree < 0 || degree > depth) {
            throw new ElementNotFoundException("no ancestor of degree " + degree + " for " + item.path());
        }
        Item a = item;
        for (int d = depth; d > degree; d--) {
            a = a.parent;
        }
        return view(ticket, a);
    }

    public String getName() {
        return item.name;
    }

    public Node getParent() throws ElementNotFoundException {
        if (item.parent == null) {
            throw new ElementNotFoundException("the root has no parent");
        }
        return ticket.node(item.parent);
    }

    /**
     * The parent and the nodes that hold this node by a hard link.
     */
    public NodeIterator getParents() throws ElementNotFoundException {
        List<Node> parents = new ArrayList<>();
        parents.add(getParent());
        for (Item link : item.links) {
            parents.add(ticket.node(link));
        }
        return new MemoryIterator(parents);
    }

    public String getPath() {
        return item.path();
    }

    public String[] getPaths() {
        List<String> paths = new ArrayList<>();
        paths.add(item.path());
        for (Item link : item.links) {
            for (String name : link.children.keySet()) {
                if (link.children.get(name) == item) {
                    paths.add((link.parent == null ? "" : link.path()) + "/" + name);
                }
            }
        }
        return paths.toArray(new String[0]);
    }

    public Ticket getTicket() {
        return ticket;
    }

    public boolean isNode() {
        return item.node;
    }

    public Comparison[] compare(Element otherElement) {
        return compare(otherElement, true, false, false);
    }

    /**
     * The differences between this element and the other one; onlyConflicts and
     * onlyCopyOnVersion make no difference here.
     */
    public Comparison[] compare(Element otherElement, boolean recurse, boolean onlyConflicts, boolean onlyCopyOnVersion) {
        List<Comparison> result = new ArrayList<>();
        MemoryComparison.compare(ticket, item, itemOf(otherElement), recurse, result);
        return result.toArray(new Comparison[0]);
    }

    public int getDepth() {
        return item.depth();
    }

    /**
     * The locks on this element and the recursive locks on its ancestors.
     */
    public Lock[] getLocks() {
        List<Lock> locks = new ArrayList<>(item.locks);
        for (Item a = item.parent; a != null; a = a.parent) {
            for (MemoryLock lock : a.locks) {
                if (lock.recurse) {
                    locks.add(lock);
                }
            }
        }
        return locks.toArray(new Lock[0]);
    }

    public boolean hasLocks() {
        return getLocks().length > 0;
    }

    public boolean isGranted(long permissions) {
        return ticket.isGranted(item.path(), permissions);
    }

    public boolean isIdentical(Element otherElement) {
        return otherElement instanceof MemoryElement && itemOf(otherElement) == item;
    }

    public Lock lock() throws AccessDeniedException {
        return lock(false, false, 0);
    }

    public Lock lock(boolean recurse) throws AccessDeniedException {
        return lock(recurse, false, 0);
    }

    public Lock lock(boolean recurse, boolean shared) throws AccessDeniedException {
        return lock(recurse, shared, 0);
    }

    /**
     * Locks this element for the ticket's user; another user's lock refuses it unless both are
     * shared.
     */
    public Lock lock(boolean recurse, boolean shared, int lockType) throws AccessDeniedException {
        if (!isGranted(MemoryRepository.WRITE)) {
            throw new AccessDeniedException(ticket.getUserId() + " may not lock " + item.path());
        }
        for (Lock l : getLocks()) {
            if (!l.getOwner().equals(ticket.getUserId()) && !(shared && l.isShared())) {
                throw new AccessDeniedException(item.path() + " is locked by " + l.getOwner());
            }
        }
        MemoryLock lock = new MemoryLock(ticket, item, recurse, shared, lockType);
        ticket.change(new MemoryEvent.Locking(MemoryEvent.LOCKED, ticket, item, lock), () -> item.locks.add(lock));
        return lock;
    }

    /**
     * Removes the user's lock on this element that has the given lock's owner, type and sharing.
     */
    public void unlock(Lock lock) throws AccessDeniedException {
        for (MemoryLock l : item.locks) {
            if (l.getOwner().equals(lock.getOwner()) && l.getType() == lock.getType() && l.isShared() == lock.isShared()) {
                if (!l.getOwner().equals(ticket.getUserId())) {
                    throw new AccessDeniedException(item.path() + " is locked by " + l.getOwner());
                }
                ticket.change(new MemoryEvent.Locking(MemoryEvent.UNLOCKED, ticket, item, l), () -> item.locks.remove(l));
                return;
            }
        }
        throw new AccessDeniedException("no such lock on " + item.path());
    }
}
