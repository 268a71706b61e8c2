/*
 * Exports an OutputStream over RMI so a remote writer can push data into it. Each method forwards
 * its arguments unchanged to the wrapped stream, and any IOException from that stream reaches the
 * remote caller.
 */
package org.apache.slide.jcr.remote.common;

import java.io.IOException;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.apache.slide.jcr.remote.rmi.RemoteOutputStream;

/**
 * Implements server-side interface for remote output streams.
 */
class RemoteOutputStreamImpl
    extends UnicastRemoteObject
    implements RemoteOutputStream {

    // wrapped output stream
    private final OutputStream out;

    /**
     * Constructor with arguments.
     *
     * @param out the stream this stream delegates to
     * @throws RemoteException on failure
     */
    RemoteOutputStreamImpl(OutputStream out)
        throws RemoteException {

        this.out = out;
    }

    /**
     * {@inheritDoc}
     */
    public void close()
        throws RemoteException,
               IOException {

        out.close();
    }

    /**
     * {@inheritDoc}
     */
    public void flush()
        throws RemoteException,
               IOException {

        out.flush();
    }

    /**
     * {@inheritDoc}
     */
    public void write(byte[] b)
        throws RemoteException,
               IOException {

        // Each remote call carries one write. Writing single bytes through write(int) therefore
        // costs a round trip per byte, while the array overloads send a whole batch in one call.
        out.write(b);
    }

    /**
     * {@inheritDoc}
     */
    public void write(byte[] b, int off, int len)
        throws RemoteException,
               IOException {

        out.write(b, off, len);
    }

    /**
     * {@inheritDoc}
     */
    public void write(int b)
        throws RemoteException,
               IOException {

        out.write(b);
    }
}
