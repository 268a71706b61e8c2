/* Stand-in: the iterators of the in-memory repository (see MemoryRepository). */
package org.apache.slide.jcr.memory;

import java.util.ArrayList;
import java.util.List;

import javax.jcr.Element;
import javax.jcr.ElementIterator;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.objectclass.ObjectClassIterator;
import javax.jcr.query.Hit;
import javax.jcr.query.HitIterator;

/**
 * Iterates over a copy of a list of nodes, properties, elements, hits or object classes.
 */
class MemoryIterator implements NodeIterator, PropertyIterator, ElementIterator, HitIterator, ObjectClassIterator {
    private final List<?> items;
    private int position;

    MemoryIterator(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    public boolean hasNext() {
        return position < items.size();
    }

    public Object next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        return items.get(position++);
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public void skip(int skipNum) {
        if (position + skipNum > items.size()) {
            throw new java.util.NoSuchElementException();
        }
        position += skipNum;
    }

    public Node nextNode() {
        return (Node) next();
    }

    public Property nextProperty() {
        return (Property) next();
    }

    public Element nextElement() {
        return (Element) next();
    }

    public Hit nextHit() {
        return (Hit) next();
    }

    public ObjectClass nextObjectClass() {
        return (ObjectClass) next();
    }
}
