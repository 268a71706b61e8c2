/*
 * Copies a PropertyDef into a serializable snapshot. Names, the type code, the constraint, the
 * on-version code and the flags are stored by value, and the default value, if any, goes through
 * SerializableValue. Nothing is linked back to the source afterwards.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;

import javax.jcr.objectclass.PropertyDef;

/**
 * This is a {@link java.io.Serializable} representation of a JCR PropertyDef.
 */
public class SerializablePropertyDef implements Serializable {
    private final String name;
    private final int type;
    private final String valueConstraint;
    private final SerializableValue defaultValue;
    private final boolean autoCreate;
    private final boolean mandatory;
    private final int onVersion;
    private final boolean readOnly;

    public SerializablePropertyDef(PropertyDef pd) {
        name = pd.getName();
        type = pd.getType();
        valueConstraint = pd.getValueConstraint();
        // Wraps the default value eagerly; an absent default value stays null.
        defaultValue = SerializableValue.of(pd.getDefaultValue());
        autoCreate = pd.isAutoCreate();
        mandatory = pd.isMandatory();
        // Stored as the raw int the source reports and returned unchanged.
        onVersion = pd.getOnVersion();
        readOnly = pd.isReadOnly();
    }

    /**
     * Returns the same SerializableValue each time, so its single stream is shared between
     * callers.
     */
    public SerializableValue getDefaultValue() { return defaultValue; }

    public String getName() { return name; }

    public int getOnVersion() { return onVersion; }

    public int getType() { return type; }

    public String getValueConstraint() { return valueConstraint; }

    public boolean isAutoCreate() { return autoCreate; }

    public boolean isMandatory() { return mandatory; }

    public boolean isReadOnly() { return readOnly; }
}
