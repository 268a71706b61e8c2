/*
 * Copies a NameValuePair into a serializable pair. The name is a plain string, and the value is
 * snapshotted by SerializableValue.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;

import javax.jcr.NameValuePair;

/**
 * This is a {@link java.io.Serializable} representation of a NameValuePair.
 */
public class SerializableNameValuePair implements Serializable {
    private final String name;
    private final SerializableValue value;

    public SerializableNameValuePair(NameValuePair nvp) {
        name = nvp.getName();
        // SerializableValue evaluates every getter of the source value right here, so the copy is
        // fixed at this point.
        value = new SerializableValue(nvp.getValue());
    }

    public String getName() { return name; }

    public SerializableValue getValue() { return value; }

}
