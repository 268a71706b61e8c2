/*
 * Adapts a remote node stub to the local JCR Node interface, so client code can work with a
 * repository node held elsewhere. Each Node method forwards its arguments to the RemoteNode given
 * to the constructor. Before the call it wraps streams, values, filters, merge resolvers and
 * name/value pairs in their Serializable counterparts, and it unwraps Node or Element arguments
 * back to their stubs through Wrapper. Repository objects and iterators that come back pass
 * through the shared ProxyFactory, while booleans, strings, calendars and string arrays are
 * returned as the stub gives them. A RemoteException is logged and rethrown as
 * RemoteRepositoryException.
 */
package org.apache.slide.jcr.remote.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.util.Calendar;

import javax.jcr.ConstraintViolationException;
import javax.jcr.Element;
import javax.jcr.ElementExistsException;
import javax.jcr.ElementFilter;
import javax.jcr.ElementIterator;
import javax.jcr.ElementNotFoundException;
import javax.jcr.InvalidPathException;
import javax.jcr.InvalidSerializedDataException;
import javax.jcr.NameValuePair;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.objectclass.NoSuchObjectClassException;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.version.InvalidVersionException;
import javax.jcr.version.InvalidVersionLabelException;
import javax.jcr.version.MergeResolver;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.RemoteRepositoryException;
import org.apache.slide.jcr.remote.common.SerializableElementFilter;
import org.apache.slide.jcr.remote.common.SerializableInputStream;
import org.apache.slide.jcr.remote.common.SerializableMergeResolver;
import org.apache.slide.jcr.remote.common.SerializableNameValuePair;
import org.apache.slide.jcr.remote.common.SerializableOutputStream;
import org.apache.slide.jcr.remote.common.SerializableValue;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteElement;
import org.apache.slide.jcr.remote.rmi.RemoteNode;

/**
 * Client proxy for RemoteNodes; remote results are wrapped
 * into client proxies by ProxyFactory.
 */
class NodeProxy extends ElementProxy implements Node, Wrapper {

    /**
     * Logger for this class
     */
    private static Logger log = Logger.getLogger(NodeProxy.class);

    /**
     * stub
     */
    private final RemoteNode rmtNode;

    /**
     * Creates a new <code>NodeProxy</code> instance.
     */
    NodeProxy(RemoteNode rmtNode) {
        // The same stub is handed to ElementProxy, so inherited Element methods and the Node
        // methods below act on one remote object; the field keeps it typed as RemoteNode for calls
        // only a node supports.
        super(rmtNode);
        // The field is final and no method reassigns it, so a proxy stays bound to one stub for
        // its whole life, even after moveTo.
        this.rmtNode = rmtNode;
    }

    //--------------------------------------------------------< Wrapper >---
    /**
     * @see Wrapper#unwrap()
     */
    public Object unwrap() {
        // Returns the stub itself, not a new proxy. addHardLink(Node), merge, restoreVersion,
        // getCommonPredecessor and remove(Element) call unwrap on their arguments, so a NodeProxy
        // passed to another proxy's method reaches the server as its stub rather than as this
        // client object.
        return rmtNode;
    }

    //------------------------------------------------< Element overrides >---
    /**
     * @see Element#isNode()
     */
    public boolean isNode() {
        // Answered locally with no remote call: every NodeProxy reports true.
        return true;
    }

    //----------------------------------------------------------< Node >---
    /**
     * @see Node#addFile(String)
     */
    public Node addFile(String relPath) throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        // Delegates to the two-argument overload with false, so addFile("docs/a.txt") behaves
        // exactly like addFile("docs/a.txt", false) and the remote call and error handling live in
        // one place.
        return addFile(relPath, false);
    }

    /**
     * @see Node#addFile(String, boolean)
     */
    public Node addFile(String relPath, boolean aeCanCreateIntermediateNode) throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        // Only RemoteException is caught; checked repository exceptions thrown by the stub, such
        // as ElementExistsException, reach the caller unchanged.
        try {
            // The stub returns a remote handle for the new node; createProxy turns it into a
            // client Node.
            return ProxyFactory.getInstance().createProxy(rmtNode.addFile(relPath, aeCanCreateIntermediateNode));
        } catch (RemoteException re) {
            String msg = "failed to add file";
            // The failure is logged at error level with the RemoteException attached, then passed
            // as the cause of the new exception so the transport error is not lost.
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addFolder(String)
     */
    public Node addFolder(String relPath) throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        // Same delegation as addFile: the one-argument form fixes intermediate-node creation to
        // false.
        return addFolder(relPath, false);
    }

    /**
     * @see Node#addFolder(String, boolean)
     */
    public Node addFolder(String relPath, boolean aeCanCreateIntermediateNode) throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        try {
            // Same shape as addFile: one remote call, with the returned handle wrapped by the
            // shared factory.
            return ProxyFactory.getInstance().createProxy(rmtNode.addFolder(relPath, aeCanCreateIntermediateNode));
        } catch (RemoteException re) {
            // The distinct message lets log entries separate folder failures from file and
            // hierarchy-node failures.
            String msg = "failed to add folder node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addHierarchyNode(String)
     */
    public Node addHierarchyNode(String relPath) throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        // Delegates with false, like addFile and addFolder.
        return addHierarchyNode(relPath, false);
    }

    /**
     * @see Node#addHierarchyNode(String, boolean)
     */
    public Node addHierarchyNode(String relPath, boolean aeCanCreateIntermediateNode) throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        try {
            // The boolean reaches the stub unchanged; this proxy adds no path checks of its own.
            return ProxyFactory.getInstance().createProxy(rmtNode.addHierarchyNode(relPath, aeCanCreateIntermediateNode));
        } catch (RemoteException re) {
            String msg = "failed to add hierarchy node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addNode(String)
     */
    public Node addNode(String relPath) throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        // Unlike addFile, this one-argument form does not delegate with false; it calls the stub's
        // own single-argument addNode, so any default for intermediate nodes is decided on the
        // remote side.
        try {
            return ProxyFactory.getInstance().createProxy(rmtNode.addNode(relPath));
        } catch (RemoteException re) {
            String msg = "failed to add node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addNode(String, boolean)
     */
    public Node addNode(String relPath, boolean aeCanCreateIntermediateNode) throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        // Both the path and the flag are passed straight through; errors are handled exactly as in
        // the other addNode overloads.
        try {
            return ProxyFactory.getInstance().createProxy(rmtNode.addNode(relPath, aeCanCreateIntermediateNode));
        } catch (RemoteException re) {
            String msg = "failed to add node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addNode(InputStream)
     */
    public Node addNode(InputStream in) throws ElementExistsException, ConstraintViolationException, InvalidSerializedDataException, AccessDeniedException, RepositoryException {
        // InputStream does not implement Serializable, so the caller's stream is placed in a
        // SerializableInputStream before the remote call; the stub receives that wrapper, not the
        // stream itself.
        try {
            return ProxyFactory.getInstance().createProxy(rmtNode.addNode(new SerializableInputStream(in)));
        } catch (RemoteException re) {
            String msg = "failed to add node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addNode(InputStream, boolean)
     */
    public Node addNode(InputStream in, boolean aeCanCreateIntermediateNode) throws ElementExistsException, ConstraintViolationException, InvalidSerializedDataException, AccessDeniedException, RepositoryException {
        try {
            // Same stream wrapping as addNode(InputStream), plus the flag passed unchanged.
            return ProxyFactory.getInstance().createProxy(rmtNode.addNode(new SerializableInputStream(in), aeCanCreateIntermediateNode));
        } catch (RemoteException re) {
            String msg = "failed to add node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addNode(String, String[])
     */
    public Node addNode(String relPath, String[] objectClasses) throws ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException {
        // String arrays can be sent as they are, so objectClasses needs no wrapper and goes to the
        // stub unmodified.
        try {
            return ProxyFactory.getInstance().createProxy(rmtNode.addNode(relPath, objectClasses));
        } catch (RemoteException re) {
            String msg = "failed to add node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addNode(String, String[], boolean)
     */
    public Node addNode(String relPath, String[] objectClasses, boolean aeCanCreateIntermediateNode) throws ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException {
        try {
            // Path, object-class names and flag all go straight to the stub in one call.
            return ProxyFactory.getInstance().createProxy(rmtNode.addNode(relPath, objectClasses, aeCanCreateIntermediateNode));
        } catch (RemoteException re) {
            String msg = "failed to add node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addProperty(String)
     */
    public Property addProperty(String relPath) throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        // Returns a Property, not a Node: the stub returns a RemoteProperty, so the factory's
        // RemoteProperty overload builds the proxy.
        try {
            return ProxyFactory.getInstance().createProxy(rmtNode.addProperty(relPath));
        } catch (RemoteException re) {
            String msg = "failed to add property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addProperty(String, boolean)
     */
    public Property addProperty(String relPath, boolean aeCanCreateIntermediateNode) throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        try {
            return ProxyFactory.getInstance().createProxy(rmtNode.addProperty(relPath, aeCanCreateIntermediateNode));
        } catch (RemoteException re) {
            String msg = "failed to add property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addProperty(String, String)
     */
    public Property addProperty(String relPath, String value) throws ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, RepositoryException {
        // Delegates with false, so addProperty("title", "x") is the same call as
        // addProperty("title", "x", false).
        return addProperty(relPath, value, false);
    }

    /**
     * @see Node#addProperty(String, String, boolean)
     */
    public Property addProperty(String relPath, String value, boolean aeCanCreateIntermediateNode) throws ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException {
        try {
            // The String value is sent as it is; unlike the Value overloads, no wrapper is built.
            return ProxyFactory.getInstance().createProxy(rmtNode.addProperty(relPath, value, aeCanCreateIntermediateNode));
        } catch (RemoteException re) {
            String msg = "failed to add property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addProperty(String, Value)
     */
    public Property addProperty(String relPath, Value value) throws ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException {
        try {
            // The caller's Value is wrapped in a SerializableValue, so the stub receives that
            // wrapper rather than the original object; the other Value overloads and findProperty
            // do the same.
            return ProxyFactory.getInstance().createProxy(rmtNode.addProperty(relPath, new SerializableValue(value)));
        } catch (RemoteException re) {
            String msg = "failed to add property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addProperty(String, Value, boolean)
     */
    public Property addProperty(String relPath, Value value, boolean aeCanCreateIntermediateNode) throws ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException {
        try {
            // Same wrapping as addProperty(String, Value), with the flag passed unchanged.
            return ProxyFactory.getInstance().createProxy(rmtNode.addProperty(relPath, new SerializableValue(value), aeCanCreateIntermediateNode));
        } catch (RemoteException re) {
            String msg = "failed to add property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#setProperty(String, String)
     */
    public Property setProperty(String relPath, String value) throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            // String, primitive and Calendar values go straight to the stub; only the InputStream
            // and Value overloads build wrappers first.
            return ProxyFactory.getInstance().createProxy(rmtNode.setProperty(relPath, value));
        } catch (RemoteException re) {
            String msg = "failed to set property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#setProperty(String, InputStream)
     */
    public Property setProperty(String relPath, InputStream value) throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            // The stream is wrapped as in addNode(InputStream) before the call.
            return ProxyFactory.getInstance().createProxy(rmtNode.setProperty(relPath, new SerializableInputStream(value)));
        } catch (RemoteException re) {
            String msg = "failed to set property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#setProperty(String, boolean)
     */
    public Property setProperty(String relPath, boolean value) throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            // The boolean is passed as a primitive; no conversion happens on this side.
            return ProxyFactory.getInstance().createProxy(rmtNode.setProperty(relPath, value));
        } catch (RemoteException re) {
            String msg = "failed to set property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#setProperty(String, double)
     */
    public Property setProperty(String relPath, double value) throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            // Overload choice is made at compile time: setProperty(p, 3.0) or setProperty(p, 3f)
            // lands here, since a float widens to double.
            return ProxyFactory.getInstance().createProxy(rmtNode.setProperty(relPath, value));
        } catch (RemoteException re) {
            String msg = "failed to set property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#setProperty(String, long)
     */
    public Property setProperty(String relPath, long value) throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            // An int argument such as setProperty(p, 3) lands here, not in the double overload,
            // because int to long is the more specific widening.
            return ProxyFactory.getInstance().createProxy(rmtNode.setProperty(relPath, value));
        } catch (RemoteException re) {
            String msg = "failed to set property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#setProperty(String, Calendar)
     */
    public Property setProperty(String relPath, Calendar value) throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            // java.util.Calendar is Serializable, so the date goes to the stub without a wrapper.
            return ProxyFactory.getInstance().createProxy(rmtNode.setProperty(relPath, value));
        } catch (RemoteException re) {
            String msg = "failed to set property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#setProperty(String, Value)
     */
    public Property setProperty(String relPath, Value value) throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        try {
            // Value is wrapped in SerializableValue, as in addProperty(String, Value).
            return ProxyFactory.getInstance().createProxy(rmtNode.setProperty(relPath, new SerializableValue(value)));
        } catch (RemoteException re) {
            String msg = "failed to set property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#moveTo(String)
     */
    public void moveTo(String destAbsPath) throws ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        try {
            // No new proxy is created; this proxy keeps the same stub after the move, and whatever
            // it later reports comes from that remote node.
            rmtNode.moveTo(destAbsPath);
        } catch (RemoteException re) {
            String msg = "failed to move node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#copyTo(String)
     */
    public void copyTo(String destAbsPath) throws ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        try {
            // Nothing is returned, so a caller that needs the copy must fetch it separately by its
            // path.
            rmtNode.copyTo(destAbsPath);
        } catch (RemoteException re) {
            String msg = "failed to copy node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#findProperties(Value)
     */
    public PropertyIterator findProperties(Value value) {
        // The method declares no exceptions, yet it throws RemoteRepositoryException, which for
        // this to compile must be unchecked; any caller can therefore receive it without a throws
        // clause warning them.
        try {
            // The two-argument createProxy also receives the PropertyIterator interface.
            return ProxyFactory.getInstance().createProxy(rmtNode.findProperties(new SerializableValue(value)), PropertyIterator.class);
        } catch (RemoteException re) {
            String msg = "failed to find properties";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#findProperty(Value)
     */
    public Property findProperty(Value value) {
        try {
            // A single result goes through the one-argument createProxy; no interface class is
            // supplied, unlike findProperties.
            return ProxyFactory.getInstance().createProxy(rmtNode.findProperty(new SerializableValue(value)));
        } catch (RemoteException re) {
            String msg = "failed to find property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getElement(String)
     */
    public Element getElement(String relPath) throws ElementNotFoundException, AccessDeniedException, RepositoryException {
        try {
            // The RemoteElement overload picks a node or property proxy from the stub's runtime
            // type.
            return ProxyFactory.getInstance().createProxy(rmtNode.getElement(relPath));
        } catch (RemoteException re) {
            String msg = "failed to get element";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getElements()
     */
    public ElementIterator getElements() {
        try {
            return ProxyFactory.getInstance().createProxy(rmtNode.getElements(), ElementIterator.class);
        } catch (RemoteException re) {
            String msg = "failed to get elements";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getElements(int)
     */
    public ElementIterator getElements(int mode) {
        try {
            // mode is passed through unchanged; its meaning is settled by the stub, not checked
            // here.
            return ProxyFactory.getInstance().createProxy(rmtNode.getElements(mode), ElementIterator.class);
        } catch (RemoteException re) {
            String msg = "failed to get elements";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getNode(String)
     */
    public Node getNode(String relPath) throws ElementNotFoundException, AccessDeniedException, RepositoryException {
        try {
            // Retrieval of a child by relative path: the stub's node handle is wrapped as a Node.
            return ProxyFactory.getInstance().createProxy(rmtNode.getNode(relPath));
        } catch (RemoteException re) {
            String msg = "failed to get node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getNodes()
     */
    public NodeIterator getNodes() {
        try {
            return ProxyFactory.getInstance().createProxy(rmtNode.getNodes(), NodeIterator.class);
        } catch (RemoteException re) {
            String msg = "failed to get nodes";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getNodes(int)
     */
    public NodeIterator getNodes(int mode) {
        try {
            // Same as getNodes() but with the mode value forwarded unchanged.
            return ProxyFactory.getInstance().createProxy(rmtNode.getNodes(mode), NodeIterator.class);
        } catch (RemoteException re) {
            String msg = "failed to get nodes";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getProperties()
     */
    public PropertyIterator getProperties() {
        try {
            return ProxyFactory.getInstance().createProxy(rmtNode.getProperties(), PropertyIterator.class);
        } catch (RemoteException re) {
            String msg = "failed to get properties";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getProperty(String)
     */
    public Property getProperty(String relPath) throws ElementNotFoundException, AccessDeniedException, RepositoryException {
        try {
            // A missing property surfaces as the stub's ElementNotFoundException, which passes
            // through untouched; only transport failures are translated.
            return ProxyFactory.getInstance().createProxy(rmtNode.getProperty(relPath));
        } catch (RemoteException re) {
            String msg = "failed to get property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#hasNode(String)
     */
    public boolean hasNode(String relPath) {
        try {
            // Each existence check is a full remote round trip and nothing is cached, so two calls
            // can give different answers if the remote tree changes between them.
            return rmtNode.hasNode(relPath);
        } catch (RemoteException re) {
            String msg = "failed to check node existence";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#hasNodes()
     */
    public boolean hasNodes() {
        try {
            // The boolean comes back from the stub as is; no proxy is built for plain values.
            return rmtNode.hasNodes();
        } catch (RemoteException re) {
            String msg = "failed to check children nodes existence";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#hasProperties()
     */
    public boolean hasProperties() {
        try {
            // Like hasNodes, a direct remote question with no local state involved.
            return rmtNode.hasProperties();
        } catch (RemoteException re) {
            String msg = "failed to check children properties existence";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#hasProperty(String)
     */
    public boolean hasProperty(String relPath) {
        try {
            // The relative path is sent unchanged; no local parsing or validation happens.
            return rmtNode.hasProperty(relPath);
        } catch (RemoteException re) {
            String msg = "failed to check property existence";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#hasElements()
     */
    public boolean hasElements() {
        try {
            // Answered by the stub; the count of elements is never fetched here.
            return rmtNode.hasElements();
        } catch (RemoteException re) {
            String msg = "failed to check children elements existence";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#isFile()
     */
    public boolean isFile() {
        try {
            // Node kind is decided remotely on every call rather than stored in the proxy.
            return rmtNode.isFile();
        } catch (RemoteException re) {
            String msg = "failed to determine if node represents a file";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#isFolder()
     */
    public boolean isFolder() {
        try {
            // Same pattern as isFile, with its own log message for failures.
            return rmtNode.isFolder();
        } catch (RemoteException re) {
            String msg = "failed to determine if node represents a folder";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#isHierarchyNode()
     */
    public boolean isHierarchyNode() {
        try {
            // Same pattern as isFile and isFolder.
            return rmtNode.isHierarchyNode();
        } catch (RemoteException re) {
            String msg = "failed to determine if node represents a hierarchy node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#remove(String)
     */
    public void remove(String relPath) throws InvalidPathException, AccessDeniedException, ConstraintViolationException, RepositoryException {
        try {
            // This overload takes a path; remove(Element) below instead unwraps a proxy to its
            // stub.
            rmtNode.remove(relPath);
        } catch (RemoteException re) {
            String msg = "failed to remove node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#hasElement(String)
     */
    public boolean hasElement(String relPath) {
        try {
            // Checks by path for any element kind, where hasNode and hasProperty each test one
            // kind.
            return rmtNode.hasElement(relPath);
        } catch (RemoteException re) {
            String msg = "failed to check element existence";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#serialize(OutputStream, boolean, boolean)
     */
    public void serialize(OutputStream out, boolean aeBinaryAsLink, boolean aeNoRecurse) throws IOException, RepositoryException {
        try {
            // RemoteException extends IOException, and this method declares IOException; the catch
            // makes transport failures surface as RemoteRepositoryException, while other
            // IOExceptions from the stub still propagate unchanged. The output stream is wrapped
            // in SerializableOutputStream before the call.
            rmtNode.serialize(new SerializableOutputStream(out), aeBinaryAsLink, aeNoRecurse);
        } catch (RemoteException re) {
            String msg = "failed to serialize node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addHardLink(String)
     */
    public Node addHardLink(String srcAbsPath) throws UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        try {
            // The source is given as an absolute path string, so no unwrapping is needed, unlike
            // addHardLink(Node).
            return ProxyFactory.getInstance().createProxy(rmtNode.addHardLink(srcAbsPath));
        } catch (RemoteException re) {
            String msg = "failed to add hard-link";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addHardLink(String, String)
     */
    public Node addHardLink(String srcAbsPath, String aeNewName) throws UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        try {
            // aeNewName goes to the stub along with the source path, both unchanged.
            return ProxyFactory.getInstance().createProxy(rmtNode.addHardLink(srcAbsPath, aeNewName));
        } catch (RemoteException re) {
            String msg = "failed to add hard-link";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addHardLink(Node)
     */
    public Node addHardLink(Node srcNode) throws UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        // A null srcNode also fails this test, because instanceof is false for null, so it is
        // rejected with IllegalArgumentException before any remote call is made.
        if (!(srcNode instanceof Wrapper)) {
            log.error("incompatible argument: node has to be an instance of Wrapper");
            throw new IllegalArgumentException("node has to be an instance of Wrapper");
        }
        // The cast throws ClassCastException if unwrap yields anything other than a RemoteNode.
        RemoteNode rmtSrcNode = (RemoteNode) ((Wrapper) srcNode).unwrap();
        try {
            // This node's stub receives the call and the unwrapped source is the argument.
            return ProxyFactory.getInstance().createProxy(rmtNode.addHardLink(rmtSrcNode));
        } catch (RemoteException re) {
            String msg = "failed to add hard-link";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addHardLink(Node, String)
     */
    public Node addHardLink(Node srcNode, String aeNewName) throws UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        // Same argument check as the one-argument form; null or foreign Node implementations are
        // rejected before any remote call.
        if (!(srcNode instanceof Wrapper)) {
            log.error("incompatible argument: node has to be an instance of Wrapper");
            throw new IllegalArgumentException("node has to be an instance of Wrapper");
        }
        RemoteNode rmtSrcNode = (RemoteNode) ((Wrapper) srcNode).unwrap();
        try {
            return ProxyFactory.getInstance().createProxy(rmtNode.addHardLink(rmtSrcNode, aeNewName));
        } catch (RemoteException re) {
            String msg = "failed to add hard-link";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#orderElement(String, String)
     */
    public void orderElement(String srcChildRelPath, String destChildRelPath) throws InvalidPathException, AccessDeniedException, RepositoryException {
        try {
            // Both relative paths are passed unchanged; the reordering is carried out entirely by
            // the stub.
            rmtNode.orderElement(srcChildRelPath, destChildRelPath);
        } catch (RemoteException re) {
            String msg = "failed to order element";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#setSortOrder(String[])
     */
    public void setSortOrder(String aeSortOrder[]) throws AccessDeniedException, RepositoryException {
        try {
            // The array is sent as given; its order is whatever the caller built.
            rmtNode.setSortOrder(aeSortOrder);
        } catch (RemoteException re) {
            String msg = "failed to set sort-order";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getVersionDate()
     */
    public Calendar getVersionDate() throws UnsupportedRepositoryOperationException, RepositoryException {
        try {
            // A Calendar is returned directly, not wrapped, because it is plain data rather than a
            // repository object.
            return rmtNode.getVersionDate();
        } catch (RemoteException re) {
            String msg = "failed to get version date";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getVersionLabels()
     */
    public String[] getVersionLabels() throws UnsupportedRepositoryOperationException, RepositoryException {
        try {
            // The label array comes back from the stub as is, without any proxy.
            return rmtNode.getVersionLabels();
        } catch (RemoteException re) {
            String msg = "failed to get version labels";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#restoreVersion(Node)
     */
    public Node restoreVersion(Node version) throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // Null or non-Wrapper arguments are rejected with IllegalArgumentException before
        // contacting the server.
        if (!(version instanceof Wrapper)) {
            log.error("incompatible argument: toBeRestored has to be an instance of Wrapper");
            throw new IllegalArgumentException("toBeRestored has to be an instance of Wrapper");
        }
        // The cast fails with ClassCastException if the version unwraps to something other than a
        // RemoteNode.
        RemoteNode rmtVersion = (RemoteNode) ((Wrapper) version).unwrap();
        try {
            // The call goes to this node's stub with the version's stub as argument, and the
            // result is wrapped as a new Node proxy.
            return ProxyFactory.getInstance().createProxy(rmtNode.restoreVersion(rmtVersion));
        } catch (RemoteException re) {
            String msg = "failed to restore version";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getAllVersions()
     */
    public NodeIterator getAllVersions() throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        try {
            // Versions come back as a NodeIterator, as in getNodes.
            return ProxyFactory.getInstance().createProxy(rmtNode.getAllVersions(), NodeIterator.class);
        } catch (RemoteException re) {
            String msg = "failed to get all versions";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getObjectClasses()
     */
    public ObjectClass[] getObjectClasses() throws UnsupportedRepositoryOperationException {
        try {
            // The array overload of createProxy maps each element.
            return ProxyFactory.getInstance().createProxy(rmtNode.getObjectClasses());
        } catch (RemoteException re) {
            String msg = "failed to get object-classes";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#isObjectClass(String)
     */
    public boolean isObjectClass(String objectClassName) throws UnsupportedRepositoryOperationException {
        try {
            // The object-class name goes to the stub unchanged, and its boolean answer is returned
            // directly.
            return rmtNode.isObjectClass(objectClassName);
        } catch (RemoteException re) {
            String msg = "failed to determine if node is object-class";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addNode(String, boolean, NameValuePair[])
     */
    public Node addNode(String relPath, boolean aeCanCreateIntermediateNode, NameValuePair[] nameValuePairs) throws ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException {
        // A null nameValuePairs array throws NullPointerException here, before any remote call; an
        // empty array yields an empty snvp array that is still sent.
        SerializableNameValuePair snvp[] = new SerializableNameValuePair[nameValuePairs.length];
        for (int i = 0; i < nameValuePairs.length; i++) {
            // Each pair gets its own wrapper in the same slot, so two pairs give snvp[0] and
            // snvp[1] in the caller's order.
            snvp[i] = new SerializableNameValuePair(nameValuePairs[i]);
        }
        try {
            // The wrapped pairs replace the originals in the remote call; path and flag are passed
            // unchanged.
            return ProxyFactory.getInstance().createProxy(rmtNode.addNode(relPath, aeCanCreateIntermediateNode, snvp));
        } catch (RemoteException re) {
            String msg = "failed to add node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addNode(String, String[], boolean, NameValuePair[])
     */
    public Node addNode(String relPath, String[] objectClasses, boolean aeCanCreateIntermediateNode, NameValuePair[] nameValuePairs) throws ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException {
        // Conversion happens before the try, so an exception while wrapping pairs is neither
        // logged here nor turned into RemoteRepositoryException.
        SerializableNameValuePair snvp[] = new SerializableNameValuePair[nameValuePairs.length];
        for (int i = 0; i < nameValuePairs.length; i++) {
            snvp[i] = new SerializableNameValuePair(nameValuePairs[i]);
        }
        try {
            // Object-class names, flag and converted pairs all go in one remote call.
            return ProxyFactory.getInstance().createProxy(rmtNode.addNode(relPath, objectClasses, aeCanCreateIntermediateNode, snvp));
        } catch (RemoteException re) {
            String msg = "failed to add node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addNode(String, String[], NameValuePair[])
     */
    public Node addNode(String relPath, String[] objectClasses, NameValuePair[] nameValuePairs) throws ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException {
        // snvp[i] always corresponds to nameValuePairs[i], so the stub sees the pairs in the
        // caller's order.
        SerializableNameValuePair snvp[] = new SerializableNameValuePair[nameValuePairs.length];
        for (int i = 0; i < nameValuePairs.length; i++) {
            snvp[i] = new SerializableNameValuePair(nameValuePairs[i]);
        }
        try {
            // Same conversion and call pattern as the other NameValuePair overloads, without the
            // flag.
            return ProxyFactory.getInstance().createProxy(rmtNode.addNode(relPath, objectClasses, snvp));
        } catch (RemoteException re) {
            String msg = "failed to add node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addNode(String, NameValuePair[])
     */
    public Node addNode(String relPath, NameValuePair[] nameValuePairs) throws ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException {
        // The array length fixes snvp's size exactly; there are no spare slots.
        SerializableNameValuePair snvp[] = new SerializableNameValuePair[nameValuePairs.length];
        for (int i = 0; i < nameValuePairs.length; i++) {
            snvp[i] = new SerializableNameValuePair(nameValuePairs[i]);
        }
        try {
            // Only the path and converted pairs are sent; no object classes are supplied by this
            // overload.
            return ProxyFactory.getInstance().createProxy(rmtNode.addNode(relPath, snvp));
        } catch (RemoteException re) {
            String msg = "failed to add node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addNodes(String[])
     */
    public NodeIterator addNodes(String relPath[]) throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        try {
            // The path array is sent as given, and the created nodes come back as a NodeIterator
            // proxy.
            return ProxyFactory.getInstance().createProxy(rmtNode.addNodes(relPath), NodeIterator.class);
        } catch (RemoteException re) {
            String msg = "failed to add nodes";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addObjectClass(String)
     */
    public void addObjectClass(String objectClassName) throws NoSuchObjectClassException, ConstraintViolationException {
        try {
            // The throws clause lists no RepositoryException, so RemoteRepositoryException leaves
            // this method as an unchecked exception.
            rmtNode.addObjectClass(objectClassName);
        } catch (RemoteException re) {
            String msg = "failed to add object-class";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addProperties(NameValuePair[])
     */
    public PropertyIterator addProperties(NameValuePair[] nameValuePairs) throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        // Same pair conversion as the addNode overloads; a null array fails with
        // NullPointerException before the try.
        SerializableNameValuePair snvp[] = new SerializableNameValuePair[nameValuePairs.length];
        for (int i = 0; i < nameValuePairs.length; i++) {
            snvp[i] = new SerializableNameValuePair(nameValuePairs[i]);
        }
        try {
            // The added properties come back as a PropertyIterator.
            return ProxyFactory.getInstance().createProxy(rmtNode.addProperties(snvp), PropertyIterator.class);
        } catch (RemoteException re) {
            // The log and exception message reads "propertiess", so searches of the logs must use
            // that spelling.
            String msg = "failed to add propertiess";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addProperty(String, Value, int)
     */
    public Property addProperty(String relPath, Value value, int requiredType) throws ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException {
        try {
            // requiredType is passed through as a plain int; no check of its value happens on this
            // side.
            return ProxyFactory.getInstance().createProxy(rmtNode.addProperty(relPath, new SerializableValue(value), requiredType));
        } catch (RemoteException re) {
            String msg = "failed to add property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addProperty(String, Value, int, boolean)
     */
    public Property addProperty(String relPath, Value value, int requiredType, boolean aeCanCreateIntermediateNode) throws ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException {
        try {
            // Combines the Value wrapping and requiredType with the intermediate-node flag in a
            // single remote call.
            return ProxyFactory.getInstance().createProxy(rmtNode.addProperty(relPath, new SerializableValue(value), requiredType, aeCanCreateIntermediateNode));
        } catch (RemoteException re) {
            String msg = "failed to add property";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#addVersionLabel(String)
     */
    public void addVersionLabel(String versionLabel) throws UnsupportedRepositoryOperationException, RepositoryException {
        try {
            // The label is passed unchanged; nothing is returned, and a failure is the only result
            // the caller sees.
            rmtNode.addVersionLabel(versionLabel);
        } catch (RemoteException re) {
            String msg = "failed to add version label";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#copyTo(String, boolean)
     */
    public void copyTo(String relPath, boolean aeShallow) throws ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        try {
            // The aeShallow flag goes to the stub unchanged; the one-argument copyTo calls the
            // stub's own overload rather than delegating here.
            rmtNode.copyTo(relPath, aeShallow);
        } catch (RemoteException re) {
            String msg = "failed to copy node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#createVersion()
     */
    public Node createVersion() throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        try {
            // The new version returned by the stub is wrapped as a Node proxy.
            return ProxyFactory.getInstance().createProxy(rmtNode.createVersion());
        } catch (RemoteException re) {
            String msg = "failed to create version";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#createVersion(String)
     */
    public Node createVersion(String versionLabel) throws UnsupportedRepositoryOperationException, InvalidVersionLabelException, AccessDeniedException, RepositoryException {
        try {
            // The label is passed to the stub; label errors arrive as the stub's checked
            // exceptions.
            return ProxyFactory.getInstance().createProxy(rmtNode.createVersion(versionLabel));
        } catch (RemoteException re) {
            String msg = "failed to create version";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#createVersion(String, String)
     */
    public Node createVersion(String versionLabel, String versionComment) throws UnsupportedRepositoryOperationException, InvalidVersionLabelException, AccessDeniedException, RepositoryException {
        try {
            // Label and comment are both sent unchanged in one call.
            return ProxyFactory.getInstance().createProxy(rmtNode.createVersion(versionLabel, versionComment));
        } catch (RemoteException re) {
            String msg = "failed to create version";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#freeze()
     */
    public void freeze() throws UnsupportedRepositoryOperationException {
        try {
            // No result is returned; the freeze happens on the remote node only.
            rmtNode.freeze();
        } catch (RemoteException re) {
            String msg = "failed to freeze node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getCommonPredecessor(Node)
     */
    public Node getCommonPredecessor(Node aNode) throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // A null or non-Wrapper argument fails with IllegalArgumentException before the remote
        // call.
        if (!(aNode instanceof Wrapper)) {
            log.error("incompatible argument: anotherNode has to be an instance of Wrapper");
            throw new IllegalArgumentException("anotherNode has to be an instance of Wrapper");
        }
        RemoteNode rmtOtherNode = (RemoteNode) ((Wrapper) aNode).unwrap();
        try {
            // The predecessor handle from the stub is wrapped as a Node proxy.
            return ProxyFactory.getInstance().createProxy(rmtNode.getCommonPredecessor(rmtOtherNode));
        } catch (RemoteException re) {
            String msg = "failed to determine common predecessor";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getDefaultObjectClasses()
     */
    public String[] getDefaultObjectClasses() throws UnsupportedRepositoryOperationException {
        try {
            // The names are returned as the stub gives them, without proxies.
            return rmtNode.getDefaultObjectClasses();
        } catch (RemoteException re) {
            String msg = "failed to get default object-classes";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getElements(ElementFilter)
     */
    public ElementIterator getElements(ElementFilter filter) {
        try {
            // The caller's filter is wrapped in SerializableElementFilter before the call.
            return ProxyFactory.getInstance().createProxy(rmtNode.getElements(new SerializableElementFilter(filter)), ElementIterator.class);
        } catch (RemoteException re) {
            String msg = "failed to get elements";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getObjectClassConstraint()
     */
    public String[] getObjectClassConstraint() throws UnsupportedRepositoryOperationException {
        try {
            // Plain string array, returned directly from the stub.
            return rmtNode.getObjectClassConstraint();
        } catch (RemoteException re) {
            String msg = "failed to get object-class contraints";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getOnVersion()
     */
    public int getOnVersion() throws UnsupportedRepositoryOperationException {
        try {
            // The int is returned unchanged; its meaning is defined by the Node interface, not
            // interpreted here.
            return rmtNode.getOnVersion();
        } catch (RemoteException re) {
            String msg = "failed to get on-version action";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getPredecessors()
     */
    public Node[] getPredecessors() throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        try {
            // The array overload of createProxy maps each element.
            return ProxyFactory.getInstance().createProxy(rmtNode.getPredecessors());
        } catch (RemoteException re) {
            String msg = "failed to determine predecessors";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getRootVersion()
     */
    public Node getRootVersion() throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        try {
            // A single version node, wrapped by the one-argument createProxy.
            return ProxyFactory.getInstance().createProxy(rmtNode.getRootVersion());
        } catch (RemoteException re) {
            String msg = "failed to get root version";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getSuccessors()
     */
    public Node[] getSuccessors() throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        try {
            // Handled like getPredecessors: one array result, mapped to Node[].
            return ProxyFactory.getInstance().createProxy(rmtNode.getSuccessors());
        } catch (RemoteException re) {
            String msg = "failed to determine successors";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getVersionByDate(Calendar)
     */
    public Node getVersionByDate(Calendar date) throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        try {
            // The Calendar is sent to the stub as it is; the chosen version is wrapped as a Node
            // proxy.
            return ProxyFactory.getInstance().createProxy(rmtNode.getVersionByDate(date));
        } catch (RemoteException re) {
            String msg = "failed to get version by date";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getVersionByLabel(String)
     */
    public Node getVersionByLabel(String versionLabel) throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        try {
            // Lookup by label goes to the stub, and the found version is wrapped as a proxy.
            return ProxyFactory.getInstance().createProxy(rmtNode.getVersionByLabel(versionLabel));
        } catch (RemoteException re) {
            String msg = "failed to get version by label";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getVersionByName(String)
     */
    public Node getVersionByName(String name) throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        try {
            // Lookup by name follows the same pattern as lookup by label.
            return ProxyFactory.getInstance().createProxy(rmtNode.getVersionByName(name));
        } catch (RemoteException re) {
            String msg = "failed to get version by name";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getVersionComment()
     */
    public String getVersionComment() throws UnsupportedRepositoryOperationException, RepositoryException {
        try {
            // The comment string comes back without a proxy.
            return rmtNode.getVersionComment();
        } catch (RemoteException re) {
            String msg = "failed to get version comment";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#getVersionName()
     */
    public String getVersionName() throws UnsupportedRepositoryOperationException, RepositoryException {
        try {
            // The name string comes back as the stub returns it.
            return rmtNode.getVersionName();
        } catch (RemoteException re) {
            String msg = "failed to get version name";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#isAutoCreate()
     */
    public boolean isAutoCreate() throws UnsupportedRepositoryOperationException {
        try {
            // A boolean answered remotely on every call; nothing is cached.
            return rmtNode.isAutoCreate();
        } catch (RemoteException re) {
            String msg = "failed to determine if node was auto-created";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#isReadOnly()
     */
    public boolean isReadOnly() throws UnsupportedRepositoryOperationException {
        try {
            // Like isAutoCreate, a direct remote query with its own failure message.
            return rmtNode.isReadOnly();
        } catch (RemoteException re) {
            String msg = "failed to determine if node is read-only";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#merge(Node, MergeResolver, String, String)
     */
    public Node merge(Node node, MergeResolver mergeResolver, String versionLabel, String versionComment) throws UnsupportedRepositoryOperationException, InvalidVersionException, InvalidVersionLabelException, AccessDeniedException, RepositoryException {
        // Only node is checked for Wrapper; mergeResolver is wrapped in SerializableMergeResolver
        // whatever its type.
        if (!(node instanceof Wrapper)) {
            log.error("incompatible argument: otherNode has to be an instance of Wrapper");
            throw new IllegalArgumentException("otherNode has to be an instance of Wrapper");
        }
        RemoteNode rmtOtherNode = (RemoteNode) ((Wrapper) node).unwrap();
        try {
            // The merge runs on this node's stub with the other stub, the wrapped resolver, label
            // and comment, and the result is wrapped as a Node.
            return ProxyFactory.getInstance().createProxy(rmtNode.merge(rmtOtherNode, new SerializableMergeResolver(mergeResolver), versionLabel, versionComment));
        } catch (RemoteException re) {
            String msg = "merge failed";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#remove(Element)
     */
    public void remove(Element element) throws InvalidPathException, AccessDeniedException, ConstraintViolationException, RepositoryException {
        // Null or non-Wrapper elements are rejected before any remote call.
        if (!(element instanceof Wrapper)) {
            log.error("incompatible argument: element has to be an instance of Wrapper");
            throw new IllegalArgumentException("element has to be an instance of Wrapper");
        }
        // Unwrapped to RemoteElement rather than RemoteNode, so any element proxy whose unwrap
        // returns a RemoteElement is accepted; anything else throws ClassCastException.
        RemoteElement rmtElement = (RemoteElement) ((Wrapper) element).unwrap();
        try {
            // This node's stub receives the element to remove.
            rmtNode.remove(rmtElement);
        } catch (RemoteException re) {
            String msg = "remove failed";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#removeObjectClass(String)
     */
    public void removeObjectClass(String objectClassName) throws NoSuchObjectClassException, ConstraintViolationException {
        try {
            // Like addObjectClass, only unchecked RemoteRepositoryException can report transport
            // failures, since no RepositoryException is declared.
            rmtNode.removeObjectClass(objectClassName);
        } catch (RemoteException re) {
            String msg = "failed to remove object-class";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#removeVersionLabel(String)
     */
    public void removeVersionLabel(String versionLabel) throws UnsupportedRepositoryOperationException, InvalidVersionLabelException, RepositoryException {
        try {
            // The label is passed unchanged; label errors come back as the stub's checked
            // exceptions.
            rmtNode.removeVersionLabel(versionLabel);
        } catch (RemoteException re) {
            String msg = "failed to remove version label";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#restoreVersion(Node, boolean)
     */
    public Node restoreVersion(Node toBeRestored, boolean removeExisting) throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // Same Wrapper check as restoreVersion(Node), done before any remote call.
        if (!(toBeRestored instanceof Wrapper)) {
            log.error("incompatible argument: toBeRestored has to be an instance of Wrapper");
            throw new IllegalArgumentException("toBeRestored has to be an instance of Wrapper");
        }
        // The cast fails with ClassCastException if the version's stub is not a RemoteNode.
        RemoteNode rmtVersion = (RemoteNode) ((Wrapper) toBeRestored).unwrap();
        try {
            // removeExisting is passed through unchanged alongside the unwrapped version.
            return ProxyFactory.getInstance().createProxy(rmtNode.restoreVersion(rmtVersion, removeExisting));
        } catch (RemoteException re) {
            String msg = "restore failed";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#setProperties(NameValuePair[])
     */
    public PropertyIterator setProperties(NameValuePair[] nameValuePairs) throws InvalidPathException, ConstraintViolationException, StaleValueException, AccessDeniedException, RepositoryException {
        // Pairs are converted one to one before the try, as in addProperties.
        SerializableNameValuePair snvp[] = new SerializableNameValuePair[nameValuePairs.length];
        for (int i = 0; i < nameValuePairs.length; i++) {
            snvp[i] = new SerializableNameValuePair(nameValuePairs[i]);
        }
        try {
            // The set properties come back as a PropertyIterator.
            return ProxyFactory.getInstance().createProxy(rmtNode.setProperties(snvp), PropertyIterator.class);
        } catch (RemoteException re) {
            String msg = "failed to set properties";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }

    /**
     * @see Node#unfreeze()
     */
    public void unfreeze() throws UnsupportedRepositoryOperationException {
        try {
            // The counterpart of freeze: no result, with any transport failure logged and
            // translated.
            rmtNode.unfreeze();
        } catch (RemoteException re) {
            String msg = "failed to unfreeze node";
            log.error(msg, re);
            throw new RemoteRepositoryException(msg, re);
        }
    }


}
