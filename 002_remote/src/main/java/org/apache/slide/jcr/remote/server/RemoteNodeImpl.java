/*
 * Exposes a JCR Node over RMI, building on RemoteElementImpl for the Element methods. Each Node
 * call is forwarded to the wrapped node. Serializable streams, values, filters and merge resolvers
 * sent by the client already implement the JCR types and are passed on as they arrive; name/value
 * pairs are turned back into NameValuePair objects. Node and Element stubs coming back from the
 * client are mapped to the server's own remote objects with getLocal and unwrapped. Nodes,
 * properties, elements, arrays and iterators go out through the RemoteFactory singleton, while
 * strings, booleans, numbers and calendars are returned as the node gives them.
 */
package org.apache.slide.jcr.remote.server;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Calendar;

import javax.jcr.ConstraintViolationException;
import javax.jcr.Element;
import javax.jcr.ElementExistsException;
import javax.jcr.ElementNotFoundException;
import javax.jcr.InvalidPathException;
import javax.jcr.InvalidSerializedDataException;
import javax.jcr.NameValuePair;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.ValueFormatException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.objectclass.NoSuchObjectClassException;
import javax.jcr.version.InvalidVersionException;
import javax.jcr.version.InvalidVersionLabelException;

import org.apache.log4j.Logger;
import org.apache.slide.jcr.remote.common.SerializableElementFilter;
import org.apache.slide.jcr.remote.common.SerializableInputStream;
import org.apache.slide.jcr.remote.common.SerializableMergeResolver;
import org.apache.slide.jcr.remote.common.SerializableNameValuePair;
import org.apache.slide.jcr.remote.common.SerializableOutputStream;
import org.apache.slide.jcr.remote.common.SerializableValue;
import org.apache.slide.jcr.remote.common.Wrapper;
import org.apache.slide.jcr.remote.rmi.RemoteElement;
import org.apache.slide.jcr.remote.rmi.RemoteNode;
import org.apache.slide.jcr.remote.rmi.RemoteObjectClass;
import org.apache.slide.jcr.remote.rmi.RemoteProperty;
import org.apache.slide.jcr.remote.rmi.RemoteTypedIterator;

/**
 * JCR Implementation
 */
class RemoteNodeImpl extends RemoteElementImpl implements RemoteNode, Wrapper {

    private static Logger log = Logger.getLogger(RemoteNodeImpl.class);

    /**
     * Same object that was given to the superclass constructor, kept here with its Node type so
     * the node-specific calls need no cast.
     */
    private final Node node;

    /**
     * Can throw RemoteException because the superclass constructor exports this object.
     */
    RemoteNodeImpl(Node node) throws RemoteException {
        // Java requires super(node) to be the first statement, so the superclass receives the node
        // before this class stores its typed reference. If the superclass constructor throws
        // RemoteException, construction stops and the field is never assigned.
        super(node);
        // This is the same reference the superclass holds, and it is final. Every method below
        // therefore acts on one fixed Node for the life of this remote object, even after moveTo
        // or copyTo.
        this.node = node;
    }

    /**
     * When getLocal resolves a client's stub to an instance of this class, the stub-to-node steps
     * below call this to get the Node back. Those steps are in remove, addHardLink,
     * restoreVersion, getCommonPredecessor and merge. It returns exactly the object given to the
     * constructor.
     */
    public Object unwrap() {
        return node;
    }

    /**
     * The path and flag are forwarded untouched, and the Node the wrapped node returns goes
     * through RemoteFactory so it crosses the wire as a RemoteNode. Any JCR exception the node
     * throws leaves this method unchanged through the declared throws clause, as in every
     * forwarding method here.
     */
    public RemoteNode addFile(String relPath, boolean aeCanCreateIntermediateNode)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(node.addFile(relPath, aeCanCreateIntermediateNode));
    }

    /**
     * Same pattern as addFile: the flag is passed through as is, and only the returned Node is
     * converted. No path check is done here, so InvalidPathException can only come from the
     * wrapped node.
     */
    public RemoteNode addFolder(String relPath, boolean aeCanCreateIntermediateNode)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(node.addFolder(relPath, aeCanCreateIntermediateNode));
    }

    /**
     * The result is wrapped the same way as addFile and addFolder. Whether the new child counts as
     * a hierarchy node is decided by the wrapped node alone.
     */
    public RemoteNode addHierarchyNode(String relPath, boolean aeCanCreateIntermediateNode)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(node.addHierarchyNode(relPath, aeCanCreateIntermediateNode));
    }

    /**
     * This one-argument overload passes only the path, so any default for intermediate node
     * creation comes from the wrapped node, not from this class.
     */
    public RemoteNode addNode(String relPath)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(node.addNode(relPath));
    }

    /**
     * The boolean flag travels over RMI as a primitive and reaches the node exactly as the client
     * set it.
     */
    public RemoteNode addNode(String relPath, boolean aeCanCreateIntermediateNode)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(node.addNode(relPath, aeCanCreateIntermediateNode));
    }

    /**
     * SerializableInputStream is an InputStream reading from the client, so it is passed on as is.
     */
    public RemoteNode addNode(SerializableInputStream in)
            throws RemoteException, ElementExistsException, ConstraintViolationException, InvalidSerializedDataException, AccessDeniedException, RepositoryException {
        // The stream argument reaches the wrapped node without buffering or copying here, and
        // nothing in this method closes it. Reading and the InvalidSerializedDataException it may
        // raise happen inside node.addNode.
        return RemoteFactory.getInstance().createRemote(node.addNode(in));
    }

    /**
     * This is the stream form with the intermediate-node flag added. Apart from the extra boolean
     * it behaves like the one-argument stream overload above it.
     */
    public RemoteNode addNode(SerializableInputStream in, boolean aeCanCreateIntermediateNode)
            throws RemoteException, ElementExistsException, ConstraintViolationException, InvalidSerializedDataException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(node.addNode(in, aeCanCreateIntermediateNode));
    }

    /**
     * The objectClasses array arrives as an RMI copy of the client's array. Its names are checked
     * by the node, which can throw NoSuchObjectClassException; no filtering or deduplication is
     * done here.
     */
    public RemoteNode addNode(String relPath, String[] objectClasses)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(node.addNode(relPath, objectClasses));
    }

    /**
     * This combines the object-class list and the intermediate-node flag. Both are forwarded in
     * the same order the wrapped node's overload takes them.
     */
    public RemoteNode addNode(String relPath, String[] objectClasses, boolean aeCanCreateIntermediateNode)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(node.addNode(relPath, objectClasses, aeCanCreateIntermediateNode));
    }

    /**
     * The node creates the property, and the returned Property is wrapped by RemoteFactory into a
     * RemoteProperty rather than a RemoteNode. Java picks the createRemote overload by the static
     * type of the argument.
     */
    public RemoteProperty addProperty(String relPath)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(node.addProperty(relPath));
    }

    /**
     * This is the same as addProperty(String) with the flag passed through. The returned Property
     * is converted the same way.
     */
    public RemoteProperty addProperty(String relPath, boolean aeCanCreateIntermediateNode)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(node.addProperty(relPath, aeCanCreateIntermediateNode));
    }

    /**
     * A plain String value needs no conversion. ValueFormatException, if the node cannot accept
     * it, is raised by the node and passed back.
     */
    public RemoteProperty addProperty(String relPath, String value, boolean aeCanCreateIntermediateNode)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException {
        return RemoteFactory.getInstance().createRemote(node.addProperty(relPath, value, aeCanCreateIntermediateNode));
    }

    /**
     * SerializableValue implements Value, so the client's copy is passed on as is.
     */
    public RemoteProperty addProperty(String relPath, SerializableValue value)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException {
        // The client's value object is handed straight to the node. Any later change the node
        // makes to that object is not seen by the client, because RMI delivered a copy.
        return RemoteFactory.getInstance().createRemote(node.addProperty(relPath, value));
    }

    public RemoteProperty addProperty(String relPath, SerializableValue value, boolean aeCanCreateIntermediateNode)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException {
        // The value and flag are forwarded together, and the result is wrapped like the other
        // addProperty overloads.
        return RemoteFactory.getInstance().createRemote(node.addProperty(relPath, value, aeCanCreateIntermediateNode));
    }

    public RemoteProperty addProperty(String relPath, SerializableValue value, int requiredType)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException {
        // requiredType is an int passed through with no range check here. For example, a client
        // sending an unknown type code gets whatever the wrapped node does with it, typically a
        // ValueFormatException.
        return RemoteFactory.getInstance().createRemote(node.addProperty(relPath, value, requiredType));
    }

    public RemoteProperty addProperty(String relPath, SerializableValue value, int requiredType, boolean aeCanCreateIntermediateNode)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException {
        // This is the fullest addProperty form: value, required type and flag all go through
        // unchanged.
        return RemoteFactory.getInstance().createRemote(node.addProperty(relPath, value, requiredType, aeCanCreateIntermediateNode));
    }

    public RemoteProperty setProperty(String relPath, String value)
            throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        // setProperty forwards to the node's setProperty with the same argument type. The Property
        // it returns, new or existing, is wrapped for the client.
        return RemoteFactory.getInstance().createRemote(node.setProperty(relPath, value));
    }

    public RemoteProperty setProperty(String relPath, SerializableInputStream value)
            throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        // The input stream form is not read or closed here. The wrapped node consumes it while
        // setting the property.
        return RemoteFactory.getInstance().createRemote(node.setProperty(relPath, value));
    }

    public RemoteProperty setProperty(String relPath, boolean value)
            throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        // Java overload resolution keeps the primitive boolean, so node.setProperty(String,
        // boolean) is the one called. The same holds for the double and long overloads below.
        return RemoteFactory.getInstance().createRemote(node.setProperty(relPath, value));
    }

    public RemoteProperty setProperty(String relPath, double value)
            throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        // A double stays a double all the way to the node. No conversion to long or String happens
        // in this class.
        return RemoteFactory.getInstance().createRemote(node.setProperty(relPath, value));
    }

    public RemoteProperty setProperty(String relPath, long value)
            throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        // A long is forwarded to the long overload, so a value such as 42 arrives as 42L and not
        // as a double.
        return RemoteFactory.getInstance().createRemote(node.setProperty(relPath, value));
    }

    public RemoteProperty setProperty(String relPath, Calendar value)
            throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        // The Calendar reaches this server as a serialized copy, because java.util.Calendar is
        // Serializable and not remote. Changes to it on either side are not shared.
        return RemoteFactory.getInstance().createRemote(node.setProperty(relPath, value));
    }

    public RemoteProperty setProperty(String relPath, SerializableValue value)
            throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException {
        // This is the generic value form: the client's SerializableValue is used as the JCR Value
        // directly.
        return RemoteFactory.getInstance().createRemote(node.setProperty(relPath, value));
    }

    public void moveTo(String destAbsPath)
            throws RemoteException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        // The method has no return value, so nothing is wrapped. The client keeps using the same
        // RemoteNode, which still points to this node object after the move.
        node.moveTo(destAbsPath);
    }

    public void copyTo(String destAbsPath)
            throws RemoteException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        // The copy happens on the server. The client gets no handle to the new copy from this call
        // and would have to look it up by its path.
        node.copyTo(destAbsPath);
    }

    public void copyTo(String relPath, boolean aeShallow)
            throws RemoteException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        // This forwards the path and the shallow flag exactly as received. Note that this
        // overload's first argument is named relPath, while the one-argument copyTo names it
        // destAbsPath.
        node.copyTo(relPath, aeShallow);
    }

    public RemoteTypedIterator findProperties(SerializableValue value)
            throws RemoteException {
        // This declares only RemoteException, so the wrapped node's findProperties must not throw
        // checked JCR exceptions. The iterator it returns is wrapped as a RemoteTypedIterator.
        return RemoteFactory.getInstance().createRemote(node.findProperties(value));
    }

    public RemoteProperty findProperty(SerializableValue value)
            throws RemoteException {
        // The single Property found by value is wrapped for the client. This method does nothing
        // special when nothing matches; that outcome is left to the node and to createRemote.
        return RemoteFactory.getInstance().createRemote(node.findProperty(value));
    }

    public RemoteElement getElement(String relPath)
            throws RemoteException, ElementNotFoundException, AccessDeniedException, RepositoryException {
        // The node returns an Element, which may be a node or a property. The Element overload of
        // createRemote is chosen, and the client sees a RemoteElement.
        return RemoteFactory.getInstance().createRemote(node.getElement(relPath));
    }

    public RemoteTypedIterator getElements()
            throws RemoteException {
        // The iterator is not copied into a list here. The client gets a remote iterator and pulls
        // items through further remote calls.
        return RemoteFactory.getInstance().createRemote(node.getElements());
    }

    public RemoteTypedIterator getElements(int mode)
            throws RemoteException {
        // The mode value is passed through with no check, so the wrapped node alone decides what a
        // given mode selects.
        return RemoteFactory.getInstance().createRemote(node.getElements(mode));
    }

    /**
     * SerializableElementFilter is an ElementFilter that calls back to the client's filter, so it
     * is passed on as is.
     */
    public RemoteTypedIterator getElements(SerializableElementFilter filter)
            throws RemoteException {
        // Each test the node makes through this filter can be a remote call back to the client.
        // Iterating may therefore fail or slow down with the network.
        return RemoteFactory.getInstance().createRemote(node.getElements(filter));
    }

    public RemoteNode getNode(String relPath)
            throws RemoteException, ElementNotFoundException, AccessDeniedException, RepositoryException {
        // This is like getElement, but the result is typed as a Node and wrapped as a RemoteNode.
        return RemoteFactory.getInstance().createRemote(node.getNode(relPath));
    }

    public RemoteTypedIterator getNodes()
            throws RemoteException {
        // All child nodes come back as one wrapped iterator, not as an array. The getPredecessors
        // and getSuccessors methods below differ, because they return arrays.
        return RemoteFactory.getInstance().createRemote(node.getNodes());
    }

    public RemoteTypedIterator getNodes(int mode)
            throws RemoteException {
        // Same as getElements(int): the mode is forwarded untouched.
        return RemoteFactory.getInstance().createRemote(node.getNodes(mode));
    }

    public RemoteTypedIterator getProperties()
            throws RemoteException {
        // The node's property iterator is wrapped the same way as its node and element iterators.
        return RemoteFactory.getInstance().createRemote(node.getProperties());
    }

    public RemoteProperty getProperty(String relPath)
            throws RemoteException, ElementNotFoundException, AccessDeniedException, RepositoryException {
        // ElementNotFoundException from the node reaches the client as is. No null check or
        // fallback is done here.
        return RemoteFactory.getInstance().createRemote(node.getProperty(relPath));
    }

    public boolean hasNode(String relPath)
            throws RemoteException {
        // Boolean queries need no RemoteFactory step, because a primitive result is sent by value.
        // The same holds for every has… and is… method that follows.
        return node.hasNode(relPath);
    }

    public boolean hasNodes()
            throws RemoteException {
        // The result is forwarded directly, with no caching, so each call asks the node again.
        return node.hasNodes();
    }

    public boolean hasProperties()
            throws RemoteException {
        // This is a direct query on the wrapped node, and it declares only RemoteException.
        return node.hasProperties();
    }

    public boolean hasProperty(String relPath)
            throws RemoteException {
        // The path is passed unchanged, and the boolean result returns by value.
        return node.hasProperty(relPath);
    }

    public boolean hasElements()
            throws RemoteException {
        // This combines nodes and properties as the node defines it. The class adds no logic of
        // its own.
        return node.hasElements();
    }

    public boolean hasElement(String relPath)
            throws RemoteException {
        // This forwards the relative path and returns the node's answer.
        return node.hasElement(relPath);
    }

    public boolean isFile()
            throws RemoteException {
        // This is a type test on the wrapped node, and the answer is never cached here.
        return node.isFile();
    }

    public boolean isFolder()
            throws RemoteException {
        // This is the same direct forwarding as isFile.
        return node.isFolder();
    }

    public boolean isHierarchyNode()
            throws RemoteException {
        // This is the same direct forwarding as isFile and isFolder.
        return node.isHierarchyNode();
    }

    public void remove(String relPath)
            throws RemoteException, InvalidPathException, AccessDeniedException, ConstraintViolationException, RepositoryException {
        // This is the path form of remove. The node resolves and removes the target, and nothing
        // is returned to wrap.
        node.remove(relPath);
    }

    /**
     * The element stub is mapped back to the local remote object and unwrapped to its JCR element.
     */
    public void remove(RemoteElement rmtElement)
            throws RemoteException, InvalidPathException, AccessDeniedException, ConstraintViolationException, RepositoryException {
        // If getLocal returns something that is not a Wrapper, or its unwrap is not an Element, a
        // ClassCastException is thrown before node.remove runs. In that case nothing is removed.
        Element element = (Element) ((Wrapper) RemoteFactory.getInstance().getLocal(rmtElement)).unwrap();
        node.remove(element);
    }

    /**
     * SerializableOutputStream is an OutputStream writing to the client, so it is passed on as is.
     */
    public void serialize(SerializableOutputStream out, boolean aeBinaryAsLink, boolean aeNoRecurse)
            throws RemoteException, IOException, RepositoryException {
        // The stream is neither flushed nor closed here. The two flags reach the node in the order
        // given, binary-as-link first and no-recurse second.
        node.serialize(out, aeBinaryAsLink, aeNoRecurse);
    }

    public RemoteNode addHardLink(String srcAbsPath)
            throws RemoteException, UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        // The link is made from an absolute source path, so no stub lookup is needed. Only the
        // resulting Node is wrapped.
        return RemoteFactory.getInstance().createRemote(node.addHardLink(srcAbsPath));
    }

    public RemoteNode addHardLink(String srcAbsPath, String aeNewName)
            throws RemoteException, UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        // This is the same as the one-argument path form, with the new name forwarded as is.
        return RemoteFactory.getInstance().createRemote(node.addHardLink(srcAbsPath, aeNewName));
    }

    public RemoteNode addHardLink(RemoteNode srcNode)
            throws RemoteException, UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        // The source stub is mapped and unwrapped before the link call. A stub that does not
        // resolve to a Node therefore fails with ClassCastException before the node changes.
        Node src = (Node) ((Wrapper) RemoteFactory.getInstance().getLocal(srcNode)).unwrap();
        // The link is created from the server-side source Node, and the node it returns is wrapped
        // again for the client.
        return RemoteFactory.getInstance().createRemote(node.addHardLink(src));
    }

    public RemoteNode addHardLink(RemoteNode srcNode, String aeNewName)
            throws RemoteException, UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException {
        // Same resolution as the one-argument stub form. The stub is turned into the local Node
        // first, then the name is passed with it.
        Node src = (Node) ((Wrapper) RemoteFactory.getInstance().getLocal(srcNode)).unwrap();
        return RemoteFactory.getInstance().createRemote(node.addHardLink(src, aeNewName));
    }

    public void orderElement(String srcChildRelPath, String destChildRelPath)
            throws RemoteException, InvalidPathException, AccessDeniedException, RepositoryException {
        // Both child paths are forwarded in order, source first and destination second. Nothing is
        // returned.
        node.orderElement(srcChildRelPath, destChildRelPath);
    }

    public void setSortOrder(String[] aeSortOrder)
            throws RemoteException, AccessDeniedException, RepositoryException {
        // The client's array arrives as an RMI copy and is given to the node. Later changes on the
        // client do not affect it.
        node.setSortOrder(aeSortOrder);
    }

    public Calendar getVersionDate()
            throws RemoteException, UnsupportedRepositoryOperationException, RepositoryException {
        // The Calendar is returned by value. The client gets a serialized copy, not a live
        // reference into the node.
        return node.getVersionDate();
    }

    public String[] getVersionLabels()
            throws RemoteException, UnsupportedRepositoryOperationException, RepositoryException {
        // The label array is also sent back by value. An empty array reaches the client as an
        // empty array.
        return node.getVersionLabels();
    }

    public RemoteNode restoreVersion(RemoteNode version)
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // The version stub is resolved to its server-side Node through getLocal and unwrap before
        // the restore. The target node is this object's node.
        Node v = (Node) ((Wrapper) RemoteFactory.getInstance().getLocal(version)).unwrap();
        // The restored node the wrapped node returns is handed out as a new RemoteNode, not as
        // this object.
        return RemoteFactory.getInstance().createRemote(node.restoreVersion(v));
    }

    public RemoteNode restoreVersion(RemoteNode toBeRestored, boolean removeExisting)
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // This resolves the stub the same way as the one-argument form and passes removeExisting
        // through unchanged.
        Node v = (Node) ((Wrapper) RemoteFactory.getInstance().getLocal(toBeRestored)).unwrap();
        return RemoteFactory.getInstance().createRemote(node.restoreVersion(v, removeExisting));
    }

    public RemoteTypedIterator getAllVersions()
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // All versions come back as one wrapped iterator. Nothing is fetched up front on the
        // client's side.
        return RemoteFactory.getInstance().createRemote(node.getAllVersions());
    }

    public RemoteObjectClass[] getObjectClasses()
            throws RemoteException, UnsupportedRepositoryOperationException {
        // The array overload of createRemote turns each returned object class into a
        // RemoteObjectClass. The client gets an array of stubs.
        return RemoteFactory.getInstance().createRemote(node.getObjectClasses());
    }

    public boolean isObjectClass(String objectClassName)
            throws RemoteException, UnsupportedRepositoryOperationException {
        // The name is passed through, and a boolean comes back by value.
        return node.isObjectClass(objectClassName);
    }

    public RemoteNode addNode(String relPath, boolean aeCanCreateIntermediateNode, SerializableNameValuePair[] nameValuePairs)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException {
        // toNameValuePairs builds a fresh NameValuePair array before the call. If the client sends
        // a null array, a NullPointerException is thrown there and the node is never called.
        return RemoteFactory.getInstance().createRemote(node.addNode(relPath, aeCanCreateIntermediateNode, toNameValuePairs(nameValuePairs)));
    }

    public RemoteNode addNode(String relPath, String[] objectClasses, boolean aeCanCreateIntermediateNode, SerializableNameValuePair[] nameValuePairs)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException {
        // The pairs are converted the same way as in the other name/value addNode overloads. The
        // other arguments keep their order.
        return RemoteFactory.getInstance().createRemote(node.addNode(relPath, objectClasses, aeCanCreateIntermediateNode, toNameValuePairs(nameValuePairs)));
    }

    public RemoteNode addNode(String relPath, String[] objectClasses, SerializableNameValuePair[] nameValuePairs)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException {
        // Conversion happens first, then the object classes and converted pairs go to the node
        // together.
        return RemoteFactory.getInstance().createRemote(node.addNode(relPath, objectClasses, toNameValuePairs(nameValuePairs)));
    }

    public RemoteNode addNode(String relPath, SerializableNameValuePair[] nameValuePairs)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException {
        // This is the simplest name/value form: only the path and the converted pairs are
        // forwarded.
        return RemoteFactory.getInstance().createRemote(node.addNode(relPath, toNameValuePairs(nameValuePairs)));
    }

    public RemoteTypedIterator addNodes(String[] relPath)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        // The path array is forwarded whole. The nodes the wrapped node creates come back as a
        // wrapped iterator, not as an array.
        return RemoteFactory.getInstance().createRemote(node.addNodes(relPath));
    }

    public void addObjectClass(String objectClassName)
            throws RemoteException, NoSuchObjectClassException, ConstraintViolationException {
        // This declares neither RemoteException subclasses nor RepositoryException beyond what is
        // listed. Only NoSuchObjectClassException and ConstraintViolationException can come from
        // the node as checked exceptions.
        node.addObjectClass(objectClassName);
    }

    public RemoteTypedIterator addProperties(SerializableNameValuePair[] nameValuePairs)
            throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException {
        // The pairs are converted, then the created properties come back as a single wrapped
        // iterator.
        return RemoteFactory.getInstance().createRemote(node.addProperties(toNameValuePairs(nameValuePairs)));
    }

    public void addVersionLabel(String versionLabel)
            throws RemoteException, UnsupportedRepositoryOperationException, RepositoryException {
        // The label is added on the wrapped node. Nothing is returned and no validation is done
        // here.
        node.addVersionLabel(versionLabel);
    }

    public RemoteNode createVersion()
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // The new version is itself a Node, so it is wrapped as a RemoteNode for the client.
        return RemoteFactory.getInstance().createRemote(node.createVersion());
    }

    public RemoteNode createVersion(String versionLabel)
            throws RemoteException, UnsupportedRepositoryOperationException, InvalidVersionLabelException, AccessDeniedException, RepositoryException {
        // The label is forwarded, and InvalidVersionLabelException comes from the node.
        return RemoteFactory.getInstance().createRemote(node.createVersion(versionLabel));
    }

    public RemoteNode createVersion(String versionLabel, String versionComment)
            throws RemoteException, UnsupportedRepositoryOperationException, InvalidVersionLabelException, AccessDeniedException, RepositoryException {
        // The label and comment are forwarded in that order.
        return RemoteFactory.getInstance().createRemote(node.createVersion(versionLabel, versionComment));
    }

    public void freeze()
            throws RemoteException, UnsupportedRepositoryOperationException {
        // This is a state change on the wrapped node with no return value.
        node.freeze();
    }

    public void unfreeze()
            throws RemoteException, UnsupportedRepositoryOperationException {
        // This is the counterpart of freeze, forwarded in the same way.
        node.unfreeze();
    }

    public RemoteNode getCommonPredecessor(RemoteNode aNode)
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // Both nodes must be local to this server, because the stub is resolved through getLocal
        // before comparing. The predecessor found is wrapped for return.
        Node other = (Node) ((Wrapper) RemoteFactory.getInstance().getLocal(aNode)).unwrap();
        return RemoteFactory.getInstance().createRemote(node.getCommonPredecessor(other));
    }

    public String[] getDefaultObjectClasses()
            throws RemoteException, UnsupportedRepositoryOperationException {
        // The String array returns by value, and no wrapping is needed.
        return node.getDefaultObjectClasses();
    }

    public String[] getObjectClassConstraint()
            throws RemoteException, UnsupportedRepositoryOperationException {
        // Like getDefaultObjectClasses, the array is sent back as a serialized copy.
        return node.getObjectClassConstraint();
    }

    public int getOnVersion()
            throws RemoteException, UnsupportedRepositoryOperationException {
        // The int is returned unchanged. What its values mean is defined by the wrapped node, not
        // by this class.
        return node.getOnVersion();
    }

    public RemoteNode[] getPredecessors()
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // The array overload of createRemote turns each predecessor Node into a RemoteNode.
        return RemoteFactory.getInstance().createRemote(node.getPredecessors());
    }

    public RemoteNode[] getSuccessors()
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // Same conversion as getPredecessors, applied to the successors.
        return RemoteFactory.getInstance().createRemote(node.getSuccessors());
    }

    public RemoteNode getRootVersion()
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // The single root version Node is wrapped as a RemoteNode.
        return RemoteFactory.getInstance().createRemote(node.getRootVersion());
    }

    public RemoteNode getVersionByDate(Calendar date)
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // The date arrives as a serialized Calendar copy, and the matching version Node is
        // wrapped.
        return RemoteFactory.getInstance().createRemote(node.getVersionByDate(date));
    }

    public RemoteNode getVersionByLabel(String versionLabel)
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // The label lookup is done by the node, and only its result is converted.
        return RemoteFactory.getInstance().createRemote(node.getVersionByLabel(versionLabel));
    }

    public RemoteNode getVersionByName(String name)
            throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        // This is the same as getVersionByLabel, but the lookup is by version name.
        return RemoteFactory.getInstance().createRemote(node.getVersionByName(name));
    }

    public String getVersionComment()
            throws RemoteException, UnsupportedRepositoryOperationException, RepositoryException {
        // The String returns by value. No wrapping is done.
        return node.getVersionComment();
    }

    public String getVersionName()
            throws RemoteException, UnsupportedRepositoryOperationException, RepositoryException {
        // This forwards directly, like getVersionComment.
        return node.getVersionName();
    }

    public boolean isAutoCreate()
            throws RemoteException, UnsupportedRepositoryOperationException {
        // This is a boolean query passed through to the wrapped node.
        return node.isAutoCreate();
    }

    public boolean isReadOnly()
            throws RemoteException, UnsupportedRepositoryOperationException {
        // Same direct forwarding as isAutoCreate.
        return node.isReadOnly();
    }

    /**
     * The other node's stub is unwrapped to its JCR node; SerializableMergeResolver is a
     * MergeResolver calling back to the client, so it is passed on as is.
     */
    public RemoteNode merge(RemoteNode rmtNode, SerializableMergeResolver mergeResolver, String versionLabel, String versionComment)
            throws RemoteException, UnsupportedRepositoryOperationException, InvalidVersionException, InvalidVersionLabelException, AccessDeniedException, RepositoryException {
        // The other node is resolved before merge is called, so a stub that is not a local Wrapper
        // fails before any merge work starts.
        Node other = (Node) ((Wrapper) RemoteFactory.getInstance().getLocal(rmtNode)).unwrap();
        // The resolver, label and comment go through unchanged. Each resolver decision the node
        // asks for may cross back to the client.
        return RemoteFactory.getInstance().createRemote(node.merge(other, mergeResolver, versionLabel, versionComment));
    }

    public void removeObjectClass(String objectClassName)
            throws RemoteException, NoSuchObjectClassException, ConstraintViolationException {
        // This is the counterpart of addObjectClass, with the same narrow list of checked
        // exceptions.
        node.removeObjectClass(objectClassName);
    }

    public void removeVersionLabel(String versionLabel)
            throws RemoteException, UnsupportedRepositoryOperationException, InvalidVersionLabelException, RepositoryException {
        // The label goes through as is, and InvalidVersionLabelException comes from the node.
        node.removeVersionLabel(versionLabel);
    }

    public RemoteTypedIterator setProperties(SerializableNameValuePair[] nameValuePairs)
            throws RemoteException, InvalidPathException, ConstraintViolationException, StaleValueException, AccessDeniedException, RepositoryException {
        // The pairs are converted as in addProperties. The changed properties are returned as a
        // wrapped iterator.
        return RemoteFactory.getInstance().createRemote(node.setProperties(toNameValuePairs(nameValuePairs)));
    }

    /**
     * SerializableNameValuePair is not a NameValuePair, so each pair is copied into a new
     * NameValuePair with the same name and value before it reaches the node.
     */
    private static NameValuePair[] toNameValuePairs(SerializableNameValuePair[] snvp) {
        // The new array has the same length as the input and keeps its order. For example, two
        // client pairs ("a", v1) and ("b", v2) become a two-slot array holding the same names and
        // values at indexes 0 and 1.
        NameValuePair[] nvp = new NameValuePair[snvp.length];
        // An empty input gives an empty array and the loop body never runs. A null entry makes
        // snvp[i].getName() throw NullPointerException, which stops the whole call.
        for (int i = 0; i < snvp.length; i++) {
            // Only the name and the value are carried over. The value object is the client's
            // deserialized copy, reused and not cloned.
            nvp[i] = new NameValuePair(snvp[i].getName(), snvp[i].getValue());
        }
        return nvp;
    }
}
