/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

import java.io.InputStream;
import java.util.Calendar;

import javax.jcr.access.AccessDeniedException;

/**
 * Declares, with no bodies, how a property's value is read, whole or converted to date, boolean,
 * long, double or stream, how it is set from those types, and how its type, length and definition
 * flags are queried.
 */
public interface Property extends Element {

    Value getValue();

    boolean hasValue();

    void setValue(Calendar date)
        throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    void setValue(double number)
        throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    void setValue(InputStream stream)
        throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    void setValue(String string)
        throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    void setValue(boolean b)
        throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    void setValue(long number)
        throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    void setValue(Value value)
        throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    Calendar toDate();

    boolean toBoolean();

    long toLong();

    double toDouble();

    InputStream toStream();

    String toString();

    int getType();

    Value getDefaultValue()
        throws UnsupportedRepositoryOperationException;

    long getLength();

    int getOnVersion()
        throws UnsupportedRepositoryOperationException;

    String getValueConstraint()
        throws UnsupportedRepositoryOperationException;

    boolean isAutoCreate()
        throws UnsupportedRepositoryOperationException;

    boolean isMandatory()
        throws UnsupportedRepositoryOperationException;

    boolean isReadOnly()
        throws UnsupportedRepositoryOperationException;
}
