/*
 * Remote interface of InputStream, implemented by RemoteInputStreamImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Follows the java.io.InputStream method set over RMI, with each call being one round trip.
 * read(int len) returns a byte array, so a caller can fetch many bytes in one call instead of
 * looping over read().
 */
public interface RemoteInputStream extends Remote {

    int read()
        throws RemoteException, IOException;

    byte[] read(int len)
        throws RemoteException, IOException;

    int available()
        throws RemoteException, IOException;

    void close()
        throws RemoteException, IOException;

    /**
     * mark and markSupported declare no IOException, matching InputStream's own signatures.
     */
    void mark(int readlimit)
        throws RemoteException;

    boolean markSupported()
        throws RemoteException;

    void reset()
        throws RemoteException, IOException;

    long skip(long n)
        throws RemoteException, IOException;
}
