/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

import java.io.InputStream;
import java.util.Calendar;

public interface Value {

    String getString()
        throws ValueFormatException, RepositoryException;

    long getLong()
        throws ValueFormatException, RepositoryException;

    double getDouble()
        throws ValueFormatException, RepositoryException;

    boolean getBoolean()
        throws ValueFormatException, RepositoryException;

    Calendar getDate()
        throws ValueFormatException, RepositoryException;

    InputStream getStream()
        throws ValueFormatException, RepositoryException;

    int getType();
}
