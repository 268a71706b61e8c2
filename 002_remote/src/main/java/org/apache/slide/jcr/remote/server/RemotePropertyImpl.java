/*
 * Exposes a single JCR Property to remote callers through the RemoteProperty interface. Each call
 * is forwarded to the wrapped property held in a final field. Reads of values and streams build a
 * new SerializableValue or SerializableInputStream around what the property returns at call time.
 * The typed setValue overloads pass their argument straight to the matching Property setter.
 * Declared repository exceptions propagate unchanged, and unwrap hands back the same Property for
 * server code that needs the JCR object.
 */
package org.apache.slide.jcr.remote.server;

import java.rmi.RemoteException;
import java.util.Calendar;

import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.ValueFormatException;
import javax.jcr.access.AccessDeniedException;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.SerializableInputStream;
import org.apache.slide.jcr.remote.common.SerializableValue;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteProperty;

/**
 * JCR Implementation
 */
class RemotePropertyImpl extends RemoteElementImpl implements RemoteProperty, Wrapper {

    private static Logger log = Logger.getLogger(RemotePropertyImpl.class);

    /**
     * Same object that was given to the superclass constructor, kept here with its Property type
     * so the property-specific calls need no cast.
     */
    private final Property prop;

    /**
     * Can throw RemoteException because the superclass constructor it chains to declares it, and
     * that chained call always runs before the field is assigned.
     */
    RemotePropertyImpl(Property prop) throws RemoteException {
        super(prop);
        this.prop = prop;
    }

    /**
     * Returns the exact Property passed to the constructor, so server code that receives this
     * object in its remote form can get back to the JCR property.
     */
    public Object unwrap() {
        return prop;
    }

    public SerializableValue getValue()
            throws RemoteException {
        // Wraps the value read at call time in a new SerializableValue each time; no value gives null.
        return SerializableValue.of(prop.getValue());
    }

    public boolean hasValue()
            throws RemoteException {
        return prop.hasValue();
    }

    public void setValue(Calendar date)
            throws RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        prop.setValue(date);
    }

    public void setValue(double number)
            throws RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        prop.setValue(number);
    }

    /**
     * The stream argument is passed on as is, and Java overload resolution picks the Property
     * setter that accepts its static type.
     */
    public void setValue(SerializableInputStream stream)
            throws RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        prop.setValue(stream);
    }

    public void setValue(String string)
            throws RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        prop.setValue(string);
    }

    public void setValue(boolean b)
            throws RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        prop.setValue(b);
    }

    public void setValue(long number)
            throws RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        prop.setValue(number);
    }

    /**
     * Like the stream overload, the SerializableValue argument reaches the Property setter without
     * conversion here.
     */
    public void setValue(SerializableValue value) throws
            RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        prop.setValue(value);
    }

    public Calendar toDate()
            throws RemoteException {
        return prop.toDate();
    }

    public boolean toBoolean()
            throws RemoteException {
        return prop.toBoolean();
    }

    public long toLong()
            throws RemoteException {
        return prop.toLong();
    }

    public double toDouble()
            throws RemoteException {
        return prop.toDouble();
    }

    public SerializableInputStream toStream()
            throws RemoteException {
        // Gets the property's stream at call time and wraps it in a new SerializableInputStream on
        // each call.
        return new SerializableInputStream(prop.toStream());
    }

    public String toText()
            throws RemoteException {
        return prop.toString();
    }

    public int getType()
            throws RemoteException {
        return prop.getType();
    }

    public SerializableValue getDefaultValue()
            throws RemoteException, UnsupportedRepositoryOperationException {
        // Wrapped like getValue, but an UnsupportedRepositoryOperationException from the property
        // propagates before any SerializableValue is built.
        return SerializableValue.of(prop.getDefaultValue());
    }

    public long getLength()
            throws RemoteException {
        return prop.getLength();
    }

    public int getOnVersion()
            throws RemoteException, UnsupportedRepositoryOperationException {
        return prop.getOnVersion();
    }

    public String getValueConstraint()
            throws RemoteException, UnsupportedRepositoryOperationException {
        return prop.getValueConstraint();
    }

    public boolean isAutoCreate()
            throws RemoteException, UnsupportedRepositoryOperationException {
        return prop.isAutoCreate();
    }

    public boolean isMandatory()
            throws RemoteException, UnsupportedRepositoryOperationException {
        return prop.isMandatory();
    }

    public boolean isReadOnly()
            throws RemoteException, UnsupportedRepositoryOperationException {
        return prop.isReadOnly();
    }
}
