/*
 * Adapts a remote property to the local Property interface, building on ElementProxy, which
 * receives the same stub. Getters and typed conversions forward straight to the stub and return
 * its results as they arrive over RMI, without wrapping them in further proxies. Setters send
 * dates, numbers, strings and booleans directly, but wrap an InputStream in
 * SerializableInputStream and a Value in SerializableValue first. Every RemoteException is logged
 * and rethrown as RemoteRepositoryException; methods such as getValue declare no checked
 * exceptions, so that type must be unchecked.
 */
package org.apache.slide.jcr.remote.client;

import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.Calendar;

import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;
import javax.jcr.access.AccessDeniedException;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.SerializableInputStream;
import org.apache.slide.jcr.remote.common.SerializableValue;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteProperty;

/**
 * Proxy implementation for a JCR {@link Property}.
 * <p/>
 * This proxy class wraps a remote JCR {@link Property} from a
 * remote-layer into a local JCR {@link Property}.
 */
class PropertyProxy extends ElementProxy
        implements Property, Wrapper {

    /**
     * logger class for this class
     */
    private static Logger log = Logger.getLogger(PropertyProxy.class);

    /**
     * the wrapped remote property
     */
    private final RemoteProperty rmtProp;

    /**
     * Constructs the proxy using a remote property.
     *
     * @param rmtProp the remote property
     */
    PropertyProxy(RemoteProperty rmtProp) {
        // The stub goes to ElementProxy and is also kept in this class. The typed copy lets
        // property methods call RemoteProperty operations without casting.
        super(rmtProp);
        this.rmtProp = rmtProp;
    }

    /**
     * {@inheritDoc}
     */
    public Object unwrap() {
        // This returns the same stub that was given to the constructor and passed on to
        // ElementProxy.
        return rmtProp;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNode() {
        // This is answered locally with no remote call, since this proxy type is only built around
        // RemoteProperty stubs.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public Value getValue() {
        try {
            // The Value is returned exactly as the remote call produces it; ProxyFactory is not
            // involved.
            return rmtProp.getValue();
        } catch (RemoteException e) {
            String msg = "failed to get value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasValue() {
        try {
            // The answer needs a remote call. A lost connection surfaces as
            // RemoteRepositoryException, not as false.
            return rmtProp.hasValue();
        } catch (RemoteException e) {
            String msg = "failed to determine if property has value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setValue(Calendar date) throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            // The Calendar, primitive and String setters pass their argument directly as an RMI
            // parameter, with no wrapper.
            rmtProp.setValue(date);
        } catch (RemoteException e) {
            String msg = "failed to set date value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setValue(double number) throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            rmtProp.setValue(number);
        } catch (RemoteException e) {
            String msg = "failed to set double value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setValue(InputStream stream) throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            // InputStream is not Serializable, so the stream is wrapped before the call. A null
            // stream is handed to the wrapper constructor unchanged.
            rmtProp.setValue(new SerializableInputStream(stream));
        } catch (RemoteException e) {
            String msg = "failed to set stream value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setValue(String string) throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            // The String goes over as is, so an empty or null string reaches the server in that
            // same form.
            rmtProp.setValue(string);
        } catch (RemoteException e) {
            String msg = "failed to set string value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setValue(boolean b) throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            rmtProp.setValue(b);
        } catch (RemoteException e) {
            String msg = "failed to set boolean value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setValue(long number) throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            rmtProp.setValue(number);
        } catch (RemoteException e) {
            String msg = "failed to set long value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setValue(Value value) throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            // The caller's Value is wrapped in a new SerializableValue for transport, so the
            // remote side receives that wrapper rather than the caller's object.
            rmtProp.setValue(new SerializableValue(value));
        } catch (RemoteException e) {
            String msg = "failed to set value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public Calendar toDate() {
        try {
            // Each to... conversion runs on the server. Only transport failures are translated
            // here.
            return rmtProp.toDate();
        } catch (RemoteException e) {
            String msg = "failed to get date value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean toBoolean() {
        try {
            return rmtProp.toBoolean();
        } catch (RemoteException e) {
            String msg = "failed to get boolean value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public long toLong() {
        try {
            return rmtProp.toLong();
        } catch (RemoteException e) {
            String msg = "failed to get long value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public double toDouble() {
        try {
            return rmtProp.toDouble();
        } catch (RemoteException e) {
            String msg = "failed to get double value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public InputStream toStream() {
        try {
            // The stream returned is whatever the remote method produced over RMI; this proxy adds
            // no buffering or wrapper.
            return rmtProp.toStream();
        } catch (RemoteException e) {
            String msg = "failed to get stream value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        try {
            // This overrides Object.toString with the remote text value. String concatenation or
            // logging of this proxy therefore makes a remote call and can throw
            // RemoteRepositoryException.
            return rmtProp.toText();
        } catch (RemoteException e) {
            String msg = "failed to get string value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public int getType() {
        try {
            // The integer type code is returned as the server reports it, with no local mapping.
            return rmtProp.getType();
        } catch (RemoteException e) {
            String msg = "failed to get type";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public Value getDefaultValue() throws UnsupportedRepositoryOperationException {
        try {
            // UnsupportedRepositoryOperationException is declared, but nothing here throws it, so
            // it can only come from the remote call.
            return rmtProp.getDefaultValue();
        } catch (RemoteException e) {
            String msg = "failed to get value";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public long getLength() {
        try {
            // The length comes from the server with no local calculation.
            return rmtProp.getLength();
        } catch (RemoteException e) {
            String msg = "failed to get length";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public int getOnVersion() throws UnsupportedRepositoryOperationException {
        try {
            return rmtProp.getOnVersion();
        } catch (RemoteException e) {
            String msg = "failed to get on-version action";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getValueConstraint() throws UnsupportedRepositoryOperationException {
        try {
            // A null constraint from the server is returned unchanged.
            return rmtProp.getValueConstraint();
        } catch (RemoteException e) {
            String msg = "failed to get value constraint";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean isAutoCreate() throws UnsupportedRepositoryOperationException {
        try {
            return rmtProp.isAutoCreate();
        } catch (RemoteException e) {
            String msg = "failed to get auto-create flag";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean isMandatory() throws UnsupportedRepositoryOperationException {
        try {
            return rmtProp.isMandatory();
        } catch (RemoteException e) {
            String msg = "failed to get mandatory";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean isReadOnly() throws UnsupportedRepositoryOperationException {
        try {
            return rmtProp.isReadOnly();
        } catch (RemoteException e) {
            String msg = "failed to get read-only flag";
            log.error(msg, e);
            throw new RemoteRepositoryException(msg, e);
        }
    }

}
