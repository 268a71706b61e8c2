/*
 * Adds version data from a VersionControlEvent to the base event data. The comment, label and name
 * are copied as strings. The predecessor iterator is held as a RemoteTypedIterator built through
 * RemoteFactory.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.jcr.NodeIterator;
import javax.jcr.observation.VersionControlEvent;

import org.apache.slide.jcr.remote.client.ProxyFactory;
import org.apache.slide.jcr.remote.rmi.RemoteTypedIterator;
import org.apache.slide.jcr.remote.server.RemoteFactory;

/**
 * This is a {@link java.io.Serializable} JCR VersionControlEvent implementation
 * that acts as stub for a remote VersionControlEvent implementation.
 */
public class SerializableVersionControlEvent extends SerializableEvent
implements VersionControlEvent, Serializable {

    private final RemoteTypedIterator predecessors;
    private final String versionComment,versionLabel,versionName;

    public SerializableVersionControlEvent(VersionControlEvent ve) throws RemoteException {
        super(ve);
        // The predecessors are not copied. The object keeps a remote reference, so iterating them
        // later goes back to the source.
        predecessors = RemoteFactory.getInstance().createRemote(ve.getPredecessors());
        versionComment = ve.getVersionComment();
        versionLabel = ve.getVersionLabel();
        versionName = ve.getVersionName();
    }

    // javax.jcr.observation.VersionControlEvent methods

    public NodeIterator getPredecessors() {
        // Passes NodeIterator.class so that ProxyFactory builds a proxy of that interface for the
        // generic remote iterator. A new proxy is created on each call.
        return (NodeIterator) ProxyFactory.getInstance().createProxy(
            predecessors,
            NodeIterator.class
        );
    }

    public String getVersionComment() {
        return this.versionComment;
    }

    public String getVersionLabel() {
        return this.versionLabel;
    }

    public String getVersionName() {
        return this.versionName;
    }

}
