/*
 * Presents a remote stream as a standard InputStream. The constructor builds a
 * RemoteInputStreamImpl around the local stream, and every method forwards to it. A
 * RemoteException is logged and turned into an IOException carrying its message. The two methods
 * that cannot throw IOException log the failure instead, and markSupported also returns false.
 */
package org.apache.slide.jcr.remote.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.rmi.RemoteException;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.rmi.RemoteInputStream;

/**
 * This is a {@link java.io.Serializable} JCR InputStream implementation
 * that acts as the client-side stub.
 */
public class SerializableInputStream extends InputStream implements Serializable {
    private static Logger log = Logger.getLogger(SerializableInputStream.class);
    private final RemoteInputStream rin;

    public SerializableInputStream(InputStream in) throws RemoteException {
        rin = new RemoteInputStreamImpl(in);
    }

    public int read() throws IOException {
        try {
            return rin.read();
        } catch (RemoteException e) {
            log.error("read() failed",e);
            throw new IOException(e.getMessage());
        }
    }

    public int read(byte[] b) throws IOException {
        try {
            // Asks the remote side for up to b.length bytes. A null reply means end of stream.
            // Otherwise the bytes returned are copied to the start of b. For example, a 1024-byte
            // buffer that gets 300 bytes back has indexes 0 to 299 filled, and the call returns
            // 300.
            byte[] tmp = rin.read(b.length);
            if (tmp == null) return -1;
            System.arraycopy(tmp,0,b,0,tmp.length);
            return tmp.length;
        } catch (RemoteException e) {
            log.error("read(byte[]) failed",e);
            throw new IOException(e.getMessage());
        }
    }

    public int read(byte[] b, int off, int len) throws IOException {
        try {
            // Requests len bytes and copies whatever comes back into b starting at off. The count
            // returned is the number of bytes actually received, which may be less than len.
            byte[] tmp = rin.read(len);
            if (tmp == null) return -1;
            System.arraycopy(tmp,0,b,off,tmp.length);
            return tmp.length;
        } catch (RemoteException e) {
            log.error("read(byte[],int,int) failed",e);
            throw new IOException(e.getMessage());
        }
    }

    public long skip(long n) throws IOException {
        try {
            return rin.skip(n);
        } catch (RemoteException e) {
            log.error("skip(" + n + ") failed",e);
            throw new IOException(e.getMessage());
        }
    }

    public int available() throws IOException {
        try {
            return rin.available();
        } catch (RemoteException e) {
            log.error("available() failed",e);
            throw new IOException(e.getMessage());
        }
    }

    public void close() throws IOException {
        try {
            rin.close();
        } catch (RemoteException e) {
            log.error("close() failed",e);
            throw new IOException(e.getMessage());
        }
    }

    /**
     * InputStream.mark declares no exceptions, so a remote failure is only logged, and a later
     * reset may then fail.
     */
    public void mark(int readlimit) {
        try {
            rin.mark(readlimit);
        } catch (RemoteException e) {
            log.error("mark(" + readlimit + ") failed",e);
        }
    }

    public void reset() throws IOException {
        try {
            rin.reset();
        } catch (RemoteException e) {
            log.error("reset() failed",e);
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Reports false when the remote call fails, so callers simply treat the stream as unmarkable.
     */
    public boolean markSupported() {
        try {
            return rin.markSupported();
        } catch (RemoteException e) {
            log.error("markSupported() failed",e);
            return false;
        }
    }
}
