/* Stand-in: a difference between two elements of the in-memory repository (see MemoryRepository). */
package org.apache.slide.jcr.memory;

import java.util.Arrays;
import java.util.List;

import javax.jcr.Element;
import javax.jcr.RepositoryException;
import javax.jcr.version.Comparison;

class MemoryComparison implements Comparison {

    /** compare states: in the primary element only, in the secondary only, in both but different */
    static final int PRIMARY_ONLY = 1, SECONDARY_ONLY = 2, DIFFERENT = 3;

    private final int state;
    private final Element primary, secondary;

    MemoryComparison(int state, Element primary, Element secondary) {
        this.state = state;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Adds the differences between a and b: their properties and, when recursing, their child
     * nodes, matched by name.
     */
    static void compare(MemoryTicket ticket, Item a, Item b, boolean recurse, List<Comparison> out) {
        if (!a.node || !b.node) {
            if (a.node != b.node || !sameValue(a.value, b.value)) {
                out.add(new MemoryComparison(DIFFERENT, MemoryElement.view(ticket, a), MemoryElement.view(ticket, b)));
            }
            return;
        }
        for (Item ca : a.children.values()) {
            Item cb = b.children.get(ca.name);
            if (cb == null) {
                out.add(new MemoryComparison(PRIMARY_ONLY, MemoryElement.view(ticket, ca), null));
            } else if (!ca.node || recurse) {
                compare(ticket, ca, cb, recurse, out);
            }
        }
        for (Item cb : b.children.values()) {
            if (!a.children.containsKey(cb.name)) {
                out.add(new MemoryComparison(SECONDARY_ONLY, null, MemoryElement.view(ticket, cb)));
            }
        }
    }

    private static boolean sameValue(MemoryValue a, MemoryValue b) {
        try {
            return a == null ? b == null : b != null && a.getType() == b.getType() && Arrays.equals(a.bytes(), b.bytes());
        } catch (RepositoryException e) {
            return false;
        }
    }

    public int getCompareState() {
        return state;
    }

    public Element getPrimaryElement() {
        return primary;
    }

    public Element getSecondaryElement() {
        return secondary;
    }
}
