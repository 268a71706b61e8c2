/*
 * Exports an InputStream over RMI so a remote reader can pull data from it. Every method delegates
 * one-to-one to the wrapped stream, except read(int), which returns a byte array sized to what was
 * actually read.
 */
package org.apache.slide.jcr.remote.common;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.apache.slide.jcr.remote.rmi.RemoteInputStream;

/**
 * Implements server-side interface for remote input streams.
 */
class RemoteInputStreamImpl
    extends UnicastRemoteObject
    implements RemoteInputStream {

    // the wrapped input stream
    private final InputStream in;

    /**
     * Constructor with arguments.
     *
     * @param in the stream this remote stream delegates to
     * @throws RemoteException on failure
     */
    RemoteInputStreamImpl(InputStream in)
        throws RemoteException {

        this.in = in;
    }

    /**
     * {@inheritDoc}
     */
    public int read()
        throws RemoteException,
               IOException {

        return in.read();
    }

    /**
     * {@inheritDoc}
     */
    public byte[] read(int len)
        throws RemoteException,
               IOException {

        // A single read may return fewer bytes than requested, so the result is trimmed and the
        // caller can use its length as the byte count. For example, len 8 with 5 bytes read
        // returns a 5-byte copy, and a full read returns the buffer itself. End of stream returns
        // null instead of an array. len 0 gives an empty array without reaching the end check, and
        // a negative len fails here when the array is allocated.
        byte[] ret = new byte[len];
        int read = in.read(ret);
        if (read == len) {
            return ret;
        }
        if (read == -1) {
            return null;
        }
        byte[] tmp = new byte[read];
        System.arraycopy(ret, 0, tmp, 0, tmp.length);
        return tmp;
    }

    /**
     * {@inheritDoc}
     */
    public int available()
        throws RemoteException,
               IOException {

        return in.available();
    }

    /**
     * {@inheritDoc}
     */
    public void close()
        throws RemoteException,
               IOException {

        in.close();
    }

    /**
     * {@inheritDoc}
     */
    public void mark(int readlimit)
        throws RemoteException {

        in.mark(readlimit);
    }

    /**
     * {@inheritDoc}
     */
    public boolean markSupported()
        throws RemoteException {

        return in.markSupported();
    }

    /**
     * {@inheritDoc}
     */
    public void reset()
        throws RemoteException,
               IOException {

        in.reset();
    }

    /**
     * {@inheritDoc}
     */
    public long skip(long n)
        throws RemoteException,
               IOException {

        return in.skip(n);
    }
}
