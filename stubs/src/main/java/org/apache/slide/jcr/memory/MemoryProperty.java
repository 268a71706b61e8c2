/*
 * Stand-in: a ticket's view of a property of the in-memory repository (see MemoryRepository).
 * What the property's definition says comes from the object classes of its node.
 */
package org.apache.slide.jcr.memory;

import java.io.InputStream;
import java.util.Calendar;

import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementVisitor;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.objectclass.PropertyDef;

/**
 * Reads and writes a property item through a ticket. The setters turn the argument into a
 * MemoryValue and pass it to set, which checks write access and the read-only flag before
 * recording a CHANGED event around the assignment. Definition attributes come from the first
 * object class of the parent node that defines the property's name, or else from a bare
 * PropertyDef. The to-methods turn a missing value or a failed conversion into
 * IllegalStateException.
 */
class MemoryProperty extends MemoryElement implements Property {

    MemoryProperty(MemoryTicket ticket, Item item) {
        super(ticket, item);
    }

    public void accept(ElementVisitor visitor) throws RepositoryException {
        visitor.visit(this);
    }

    /**
     * Replaces the value, unless the property's definition makes it read-only.
     */
    void set(MemoryValue value) throws RepositoryException {
        ticket.checkWrite(item);
        if (isReadOnly()) {
            throw new ConstraintViolationException(item.path() + " is read-only");
        }
        Item old = item.copy(item.name, true);
        change(MemoryEvent.CHANGED, item, old, () -> item.value = value);
    }

    private MemoryValue value() {
        if (item.value == null) {
            throw new IllegalStateException(item.path() + " has no value");
        }
        return item.value;
    }

    private PropertyDef def() {
        for (String name : item.parent.objectClasses) {
            MemoryObjectClass oc = ticket.repository.objectClasses.get(name);
            PropertyDef pd = oc == null ? null : oc.propertyDef(item.name);
            if (pd != null) {
                return pd;
            }
        }
        return new PropertyDef();
    }

    public Value getValue() {
        return item.value;
    }

    public boolean hasValue() {
        return item.value != null;
    }

    public void setValue(Calendar date) throws RepositoryException {
        set(new MemoryValue(date));
    }

    public void setValue(double number) throws RepositoryException {
        set(new MemoryValue(Double.valueOf(number)));
    }

    public void setValue(InputStream stream) throws RepositoryException {
        set(new MemoryValue(MemoryValue.read(stream)));
    }

    public void setValue(String string) throws RepositoryException {
        set(new MemoryValue(string));
    }

    public void setValue(boolean b) throws RepositoryException {
        set(new MemoryValue(Boolean.valueOf(b)));
    }

    public void setValue(long number) throws RepositoryException {
        set(new MemoryValue(Long.valueOf(number)));
    }

    public void setValue(Value value) throws RepositoryException {
        set(MemoryValue.copy(value, 0));
    }

    public Calendar toDate() {
        try {
            return value().getDate();
        } catch (RepositoryException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public boolean toBoolean() {
        try {
            return value().getBoolean();
        } catch (RepositoryException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public long toLong() {
        try {
            return value().getLong();
        } catch (RepositoryException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public double toDouble() {
        try {
            return value().getDouble();
        } catch (RepositoryException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public InputStream toStream() {
        try {
            return value().getStream();
        } catch (RepositoryException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * The value as a string.
     */
    public String toString() {
        try {
            return value().getString();
        } catch (RepositoryException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public int getType() {
        return item.value == null ? 0 : item.value.getType();
    }

    public Value getDefaultValue() {
        return def().getDefaultValue();
    }

    /**
     * The length of the value's bytes, -1 without a value.
     */
    public long getLength() {
        try {
            return item.value == null ? -1 : item.value.bytes().length;
        } catch (RepositoryException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public int getOnVersion() {
        return def().getOnVersion();
    }

    public String getValueConstraint() {
        return def().getValueConstraint();
    }

    public boolean isAutoCreate() {
        return def().isAutoCreate();
    }

    public boolean isMandatory() {
        return def().isMandatory();
    }

    public boolean isReadOnly() {
        return def().isReadOnly();
    }
}
