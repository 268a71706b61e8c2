/*
 * Presents a remote output stream as a standard OutputStream. The constructor builds a
 * RemoteOutputStreamImpl around the local stream, and each write, flush and close is forwarded to
 * it one for one. A RemoteException is logged and rethrown as an IOException carrying its message.
 */
package org.apache.slide.jcr.remote.common;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.rmi.RemoteOutputStream;

/**
 * This is a {@link java.io.Serializable} JCR OutputStream implementation
 * that acts as the client-side stub.
 */
public class SerializableOutputStream extends OutputStream
		implements Serializable {

	private static Logger log = Logger.getLogger(SerializableOutputStream.class);
	private final RemoteOutputStream rout;

	public SerializableOutputStream(OutputStream out) throws RemoteException {
		rout = new RemoteOutputStreamImpl(out);
	}

	public void close() throws IOException {
		try {
			rout.close();
		} catch (RemoteException e) {
			log.error("close() failed",e);
			throw new IOException(e.getMessage());
		}
	}

	public void flush() throws IOException {
		try {
			rout.flush();
		} catch (RemoteException e) {
			log.error("flush() failed",e);
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Overrides the array form so the whole array goes out in a single remote write(byte[]) call.
	 */
	public void write(byte[] b) throws IOException {
		try {
			rout.write(b);
		} catch (RemoteException e) {
			log.error("write(b[]) failed",e);
			throw new IOException(e.getMessage());
		}
	}

	public void write(byte[] b, int off, int len) throws IOException {
		try {
			// Offset and length are passed unchanged, and the slicing of b happens on the remote
			// side.
			rout.write(b,off,len);
		} catch (RemoteException e) {
			log.error("write[], int, int() failed",e);
			throw new IOException(e.getMessage());
		}
	}

	public void write(int b) throws IOException {
		try {
			// Forwards the int as given. How only its low eight bits are written, as OutputStream
			// requires, is left to the remote side.
			rout.write(b);
		} catch (RemoteException e) {
			log.error("write(int) failed",e);
			throw new IOException(e.getMessage());
		}
	}
}
