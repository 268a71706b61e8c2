/*
 * Remote interface of OutputStream, implemented by RemoteOutputStreamImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Mirrors java.io.OutputStream method for method, with RemoteException added; every call is a
 * separate RMI round trip, so the array forms move many bytes per call while write(int) moves one.
 */
public interface RemoteOutputStream extends Remote {

    void close()
        throws RemoteException, IOException;

    void flush()
        throws RemoteException, IOException;

    void write(byte[] b)
        throws RemoteException, IOException;

    void write(byte[] b, int off, int len)
        throws RemoteException, IOException;

    void write(int b)
        throws RemoteException, IOException;
}
