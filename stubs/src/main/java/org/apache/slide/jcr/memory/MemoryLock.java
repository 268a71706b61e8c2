/* Stand-in: a lock of the in-memory repository (see MemoryRepository). */
package org.apache.slide.jcr.memory;

import javax.jcr.Element;
import javax.jcr.lock.Lock;

class MemoryLock implements Lock {
    private final MemoryTicket ticket;
    final Item item;
    private final String owner;
    private final int type;
    private final boolean shared;
    /** whether the lock holds the element's descendants too */
    final boolean recurse;

    MemoryLock(MemoryTicket ticket, Item item, boolean recurse, boolean shared, int type) {
        this.ticket = ticket;
        this.item = item;
        this.owner = ticket.getUserId();
        this.recurse = recurse;
        this.shared = shared;
        this.type = type;
    }

    public Element getElement() {
        return MemoryElement.view(ticket, item);
    }

    public String getOwner() {
        return owner;
    }

    public int getType() {
        return type;
    }

    public boolean isShared() {
        return shared;
    }
}
