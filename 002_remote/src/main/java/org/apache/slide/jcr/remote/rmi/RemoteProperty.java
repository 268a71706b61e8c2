/*
 * Remote interface of Property, implemented by RemotePropertyImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.rmi.RemoteException;
import java.util.Calendar;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.ValueFormatException;
import javax.jcr.access.AccessDeniedException;
import org.apache.slide.jcr.remote.common.SerializableInputStream;
import org.apache.slide.jcr.remote.common.SerializableValue;

/**
 * Extends RemoteElement, so a remote property also offers the name, path, parent, lock and
 * comparison calls that RemoteElementImpl forwards; RemoteFactory.createRemote(Element) chooses
 * the property form whenever isNode returns false.
 */
public interface RemoteProperty extends RemoteElement {

    /**
     * Values cross the wire as SerializableValue copies, not as remote references.
     */
    SerializableValue getValue()
        throws RemoteException;

    boolean hasValue()
        throws RemoteException;

    /**
     * Each setValue overload is a separate remote method, chosen on the client by the static type
     * of the argument. All of them share the same four checked failures besides RemoteException.
     */
    void setValue(Calendar date)
        throws RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    void setValue(double number)
        throws RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    /**
     * Stream contents use SerializableInputStream because a plain java.io.InputStream is not
     * serializable and RMI could not marshal it.
     */
    void setValue(SerializableInputStream stream)
        throws RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    void setValue(String string)
        throws RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    void setValue(boolean b)
        throws RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    void setValue(long number)
        throws RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    void setValue(SerializableValue value)
        throws RemoteException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    Calendar toDate()
        throws RemoteException;

    boolean toBoolean()
        throws RemoteException;

    long toLong()
        throws RemoteException;

    double toDouble()
        throws RemoteException;

    SerializableInputStream toStream()
        throws RemoteException;

    String toText()
        throws RemoteException;

    int getType()
        throws RemoteException;

    /**
     * The definition-related getters, from the default value through the three flags, may throw
     * UnsupportedRepositoryOperationException, unlike getType and getLength.
     */
    SerializableValue getDefaultValue()
        throws RemoteException, UnsupportedRepositoryOperationException;

    long getLength()
        throws RemoteException;

    int getOnVersion()
        throws RemoteException, UnsupportedRepositoryOperationException;

    String getValueConstraint()
        throws RemoteException, UnsupportedRepositoryOperationException;

    boolean isAutoCreate()
        throws RemoteException, UnsupportedRepositoryOperationException;

    boolean isMandatory()
        throws RemoteException, UnsupportedRepositoryOperationException;

    boolean isReadOnly()
        throws RemoteException, UnsupportedRepositoryOperationException;
}
