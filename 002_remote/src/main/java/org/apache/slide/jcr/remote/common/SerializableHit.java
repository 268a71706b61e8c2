/*
 * Copies a query Hit into a serializable form. The word, its position and its length are stored by
 * value. The node and property are converted into remote references through RemoteFactory. The
 * getters rebuild local proxies from those references through ProxyFactory.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.query.Hit;

import org.apache.slide.jcr.remote.client.ProxyFactory;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteProperty;
import org.apache.slide.jcr.remote.server.RemoteFactory;

/**
 * This is a {@link java.io.Serializable} JCR Hit implementation that acts
 * as the client-side stub.
 */
public class SerializableHit implements Hit, Serializable {
    private final RemoteNode node;
    private final RemoteProperty prop;
    private final String word;
    private final int wordPos;
    private final int wordLength;

    public SerializableHit(Hit h) throws RemoteException {
        // A null node or property stays null here, and the matching getter returns null instead of
        // building a proxy.
        node = h.getNode() == null ? null : RemoteFactory.getInstance().createRemote(h.getNode());
        prop = h.getProperty() == null ? null : RemoteFactory.getInstance().createRemote(h.getProperty());
        // Text fields are read once here, so later changes to the source hit do not show up.
        word = h.getWord();
        wordPos = h.getWordPosition();
        wordLength = h.getWordLength();
    }

    public Node getNode() {
        // Each call creates a fresh proxy around the same remote node.
        return node == null ? null : ProxyFactory.getInstance().createProxy(node);
    }

    public Property getProperty() {
        return prop == null ? null : ProxyFactory.getInstance().createProxy(prop);
    }

    public String getWord() { return word; }

    public int getWordLength() { return wordLength; }

    public int getWordPosition() { return wordPos; }
}
