/* Stand-in: events of the in-memory repository (see MemoryRepository). */
package org.apache.slide.jcr.memory;

import java.util.ArrayList;

import javax.jcr.Element;
import javax.jcr.NodeIterator;
import javax.jcr.Ticket;
import javax.jcr.lock.Lock;
import javax.jcr.observation.ChangeEvent;
import javax.jcr.observation.Event;
import javax.jcr.observation.LockEvent;
import javax.jcr.observation.VersionControlEvent;

class MemoryEvent implements Event {

    /** event types, combined as a mask when a listener is added */
    static final long ADDED = 1, CHANGED = 2, REMOVED = 4, LOCKED = 8, UNLOCKED = 16, VERSIONED = 32;

    private final long type;
    final Item item;
    private final MemoryTicket ticket;

    MemoryEvent(long type, MemoryTicket ticket, Item item) {
        this.type = type;
        this.ticket = ticket;
        this.item = item;
    }

    public long getType() {
        return type;
    }

    public Element getElement() {
        return MemoryElement.view(ticket, item);
    }

    public Ticket getTicket() {
        return ticket;
    }

    public String getUserId() {
        return ticket.getUserId();
    }

    public boolean getRedelivered() {
        return false;
    }

    /**
     * An element added, changed or removed; the old element is the one that was there before.
     */
    static class Change extends MemoryEvent implements ChangeEvent {
        private final Item old;

        Change(long type, MemoryTicket ticket, Item item, Item old) {
            super(type, ticket, item);
            this.old = old;
        }

        public Element getOldElement() {
            return old == null ? null : MemoryElement.view((MemoryTicket) getTicket(), old);
        }
    }

    static class Locking extends MemoryEvent implements LockEvent {
        private final Lock lock;

        Locking(long type, MemoryTicket ticket, Item item, Lock lock) {
            super(type, ticket, item);
            this.lock = lock;
        }

        public Lock getLock() {
            return lock;
        }
    }

    /**
     * A version created from the element, or restored to it.
     */
    static class Versioning extends MemoryEvent implements VersionControlEvent {
        private final Item version;

        Versioning(MemoryTicket ticket, Item item, Item version) {
            super(VERSIONED, ticket, item);
            this.version = version;
        }

        public NodeIterator getPredecessors() {
            ArrayList<Object> nodes = new ArrayList<>();
            for (Item p : version.predecessors) {
                nodes.add(((MemoryTicket) getTicket()).node(p));
            }
            return new MemoryIterator(nodes);
        }

        public String getVersionComment() {
            return version.versionComment;
        }

        public String getVersionLabel() {
            return version.labels.isEmpty() ? null : version.labels.get(0);
        }

        public String getVersionName() {
            return version.versionName;
        }
    }
}
