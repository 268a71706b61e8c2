/*
 * Remote interface of Node, implemented by RemoteNodeImpl.
 */
package org.apache.slide.jcr.remote.rmi;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Calendar;
import javax.jcr.ConstraintViolationException;
import javax.jcr.ElementExistsException;
import javax.jcr.ElementNotFoundException;
import javax.jcr.InvalidPathException;
import javax.jcr.InvalidSerializedDataException;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.ValueFormatException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.objectclass.NoSuchObjectClassException;
import javax.jcr.version.InvalidVersionException;
import javax.jcr.version.InvalidVersionLabelException;
import org.apache.slide.jcr.remote.common.SerializableElementFilter;
import org.apache.slide.jcr.remote.common.SerializableInputStream;
import org.apache.slide.jcr.remote.common.SerializableMergeResolver;
import org.apache.slide.jcr.remote.common.SerializableNameValuePair;
import org.apache.slide.jcr.remote.common.SerializableOutputStream;
import org.apache.slide.jcr.remote.common.SerializableValue;

/**
 * Extends RemoteElement, so a RemoteNode stub is accepted wherever a RemoteElement is, for example
 * by compare, isIdentical and remove(RemoteElement). Every method declares RemoteException beside
 * its repository exceptions, so a client adapter has to convert transport failures, as
 * ContentPackageProxy does with RemoteRepositoryException. Node results come back as RemoteNode
 * references and collections as RemoteTypedIterator or arrays. Values travel in and out through
 * the Serializable-prefixed types, and a proxy turns returned references into local objects
 * through ProxyFactory, as ContentPackageProxy.getNode shows.
 */
public interface RemoteNode extends RemoteElement {

    /**
     * addFile, addFolder and addHierarchyNode share one shape. Each takes a relative path and the
     * aeCanCreateIntermediateNode flag, declares the same six exceptions, and returns the new node
     * as a RemoteNode.
     */
    RemoteNode addFile(String relPath, boolean aeCanCreateIntermediateNode)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    RemoteNode addFolder(String relPath, boolean aeCanCreateIntermediateNode)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    RemoteNode addHierarchyNode(String relPath, boolean aeCanCreateIntermediateNode)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    /**
     * The addNode overloads fall into two groups. Those taking a relPath declare
     * InvalidPathException. The two taking a SerializableInputStream have no path argument and
     * declare InvalidSerializedDataException instead.
     */
    RemoteNode addNode(String relPath)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    RemoteNode addNode(String relPath, boolean aeCanCreateIntermediateNode)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    RemoteNode addNode(SerializableInputStream in)
        throws RemoteException, ElementExistsException, ConstraintViolationException, InvalidSerializedDataException, AccessDeniedException, RepositoryException;

    RemoteNode addNode(SerializableInputStream in, boolean aeCanCreateIntermediateNode)
        throws RemoteException, ElementExistsException, ConstraintViolationException, InvalidSerializedDataException, AccessDeniedException, RepositoryException;

    /**
     * Passing objectClasses adds NoSuchObjectClassException to the declared failures. The class
     * names travel as a plain String array.
     */
    RemoteNode addNode(String relPath, String[] objectClasses)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException;

    RemoteNode addNode(String relPath, String[] objectClasses, boolean aeCanCreateIntermediateNode)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException;

    /**
     * The addProperty overloads grow by value, requiredType and aeCanCreateIntermediateNode. Only
     * the forms that carry a value declare ValueFormatException. None of them declares
     * StaleValueException.
     */
    RemoteProperty addProperty(String relPath)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    RemoteProperty addProperty(String relPath, boolean aeCanCreateIntermediateNode)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    /**
     * The only addProperty form that takes the value as a String. The others take a
     * SerializableValue.
     */
    RemoteProperty addProperty(String relPath, String value, boolean aeCanCreateIntermediateNode)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException;

    RemoteProperty addProperty(String relPath, SerializableValue value)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException;

    RemoteProperty addProperty(String relPath, SerializableValue value, boolean aeCanCreateIntermediateNode)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException;

    /**
     * requiredType is an int passed to the server unchanged. Pairing it with a SerializableValue
     * means a mismatch is reported as ValueFormatException.
     */
    RemoteProperty addProperty(String relPath, SerializableValue value, int requiredType)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException;

    RemoteProperty addProperty(String relPath, SerializableValue value, int requiredType, boolean aeCanCreateIntermediateNode)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException;

    /**
     * The setProperty overloads differ only in the value's type. Each declares
     * ElementNotFoundException where addProperty declares ElementExistsException, and each adds
     * StaleValueException.
     */
    RemoteProperty setProperty(String relPath, String value)
        throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    RemoteProperty setProperty(String relPath, SerializableInputStream value)
        throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    /**
     * boolean, double and long go as Java primitives and Calendar as a serializable JDK object.
     * Only the String, stream and SerializableValue forms rely on this package's wrapper types.
     */
    RemoteProperty setProperty(String relPath, boolean value)
        throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    RemoteProperty setProperty(String relPath, double value)
        throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    RemoteProperty setProperty(String relPath, long value)
        throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    RemoteProperty setProperty(String relPath, Calendar value)
        throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    RemoteProperty setProperty(String relPath, SerializableValue value)
        throws RemoteException, ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    /**
     * The parameter of moveTo and of copyTo(String) is named destAbsPath, while the two-argument
     * copyTo takes one named relPath. The two copyTo overloads therefore are not interchangeable
     * in the path they expect.
     */
    void moveTo(String destAbsPath)
        throws RemoteException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    void copyTo(String destAbsPath)
        throws RemoteException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    void copyTo(String relPath, boolean aeShallow)
        throws RemoteException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    /**
     * findProperties and findProperty both take a SerializableValue and declare only
     * RemoteException. The plural form returns a RemoteTypedIterator, the singular one a
     * RemoteProperty.
     */
    RemoteTypedIterator findProperties(SerializableValue value)
        throws RemoteException;

    RemoteProperty findProperty(SerializableValue value)
        throws RemoteException;

    /**
     * getElement, getNode and getProperty by relPath declare ElementNotFoundException and
     * AccessDeniedException. The has-checks below declare only RemoteException, so a caller can
     * test with hasElement, hasNode or hasProperty without catching repository exceptions.
     */
    RemoteElement getElement(String relPath)
        throws RemoteException, ElementNotFoundException, AccessDeniedException, RepositoryException;

    /**
     * The three getElements overloads take nothing, an int mode, or a SerializableElementFilter,
     * and all of them return a RemoteTypedIterator instead of an array.
     */
    RemoteTypedIterator getElements()
        throws RemoteException;

    RemoteTypedIterator getElements(int mode)
        throws RemoteException;

    RemoteTypedIterator getElements(SerializableElementFilter filter)
        throws RemoteException;

    RemoteNode getNode(String relPath)
        throws RemoteException, ElementNotFoundException, AccessDeniedException, RepositoryException;

    /**
     * getNodes follows the first two getElements forms, and there is no filter form for nodes.
     */
    RemoteTypedIterator getNodes()
        throws RemoteException;

    RemoteTypedIterator getNodes(int mode)
        throws RemoteException;

    RemoteTypedIterator getProperties()
        throws RemoteException;

    RemoteProperty getProperty(String relPath)
        throws RemoteException, ElementNotFoundException, AccessDeniedException, RepositoryException;

    /**
     * The has-checks return a plain boolean in one round trip. hasNode, hasProperty and hasElement
     * take a relative path, and the plural checks take no argument.
     */
    boolean hasNode(String relPath)
        throws RemoteException;

    boolean hasNodes()
        throws RemoteException;

    boolean hasProperties()
        throws RemoteException;

    boolean hasProperty(String relPath)
        throws RemoteException;

    boolean hasElements()
        throws RemoteException;

    boolean hasElement(String relPath)
        throws RemoteException;

    /**
     * isFile, isFolder and isHierarchyNode take no argument, declare only RemoteException and
     * answer with a boolean.
     */
    boolean isFile()
        throws RemoteException;

    boolean isFolder()
        throws RemoteException;

    boolean isHierarchyNode()
        throws RemoteException;

    /**
     * remove takes either a relative path or a RemoteElement stub. Both forms declare the same
     * four repository exceptions.
     */
    void remove(String relPath)
        throws RemoteException, InvalidPathException, AccessDeniedException, ConstraintViolationException, RepositoryException;

    void remove(RemoteElement rmtElement)
        throws RemoteException, InvalidPathException, AccessDeniedException, ConstraintViolationException, RepositoryException;

    /**
     * Unlike RemoteContentPackage.serialize, this form takes the flags aeBinaryAsLink and
     * aeNoRecurse beside the SerializableOutputStream. IOException is declared because output goes
     * to that stream.
     */
    void serialize(SerializableOutputStream out, boolean aeBinaryAsLink, boolean aeNoRecurse)
        throws RemoteException, IOException, RepositoryException;

    /**
     * There are four addHardLink overloads: the source is given as an absolute path or as a
     * RemoteNode reference, with or without aeNewName. All four declare
     * UnsupportedRepositoryOperationException.
     */
    RemoteNode addHardLink(String srcAbsPath)
        throws RemoteException, UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    RemoteNode addHardLink(String srcAbsPath, String aeNewName)
        throws RemoteException, UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    RemoteNode addHardLink(RemoteNode srcNode)
        throws RemoteException, UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    RemoteNode addHardLink(RemoteNode srcNode, String aeNewName)
        throws RemoteException, UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    /**
     * orderElement takes two relative child paths. setSortOrder takes a String array named
     * aeSortOrder and declares only access and repository failures.
     */
    void orderElement(String srcChildRelPath, String destChildRelPath)
        throws RemoteException, InvalidPathException, AccessDeniedException, RepositoryException;

    void setSortOrder(String[] aeSortOrder)
        throws RemoteException, AccessDeniedException, RepositoryException;

    /**
     * The version date comes back as a Calendar, which RMI copies to the client. getVersionLabels
     * returns a String array.
     */
    Calendar getVersionDate()
        throws RemoteException, UnsupportedRepositoryOperationException, RepositoryException;

    String[] getVersionLabels()
        throws RemoteException, UnsupportedRepositoryOperationException, RepositoryException;

    /**
     * The node to restore is sent as a RemoteNode reference. The two-argument form adds the
     * removeExisting flag.
     */
    RemoteNode restoreVersion(RemoteNode version)
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    RemoteNode restoreVersion(RemoteNode toBeRestored, boolean removeExisting)
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    /**
     * Returns a RemoteTypedIterator rather than an array, unlike getPredecessors and
     * getSuccessors.
     */
    RemoteTypedIterator getAllVersions()
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    /**
     * getObjectClasses returns RemoteObjectClass objects in an array. getDefaultObjectClasses and
     * getObjectClassConstraint return names as String arrays, and isObjectClass takes one name.
     */
    RemoteObjectClass[] getObjectClasses()
        throws RemoteException, UnsupportedRepositoryOperationException;

    boolean isObjectClass(String objectClassName)
        throws RemoteException, UnsupportedRepositoryOperationException;

    /**
     * Each of the four addNode overloads that take a SerializableNameValuePair array declares
     * NoSuchObjectClassException, including the two without an objectClasses argument.
     */
    RemoteNode addNode(String relPath, boolean aeCanCreateIntermediateNode, SerializableNameValuePair[] nameValuePairs)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException;

    RemoteNode addNode(String relPath, String[] objectClasses, boolean aeCanCreateIntermediateNode, SerializableNameValuePair[] nameValuePairs)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException;

    RemoteNode addNode(String relPath, String[] objectClasses, SerializableNameValuePair[] nameValuePairs)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException;

    RemoteNode addNode(String relPath, SerializableNameValuePair[] nameValuePairs)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException;

    /**
     * addNodes takes an array of relative paths, and addProperties takes name-value pairs. Both
     * return what they created through a RemoteTypedIterator.
     */
    RemoteTypedIterator addNodes(String[] relPath)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    /**
     * addObjectClass and removeObjectClass declare NoSuchObjectClassException and
     * ConstraintViolationException, but not RepositoryException.
     */
    void addObjectClass(String objectClassName)
        throws RemoteException, NoSuchObjectClassException, ConstraintViolationException;

    RemoteTypedIterator addProperties(SerializableNameValuePair[] nameValuePairs)
        throws RemoteException, ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    /**
     * addVersionLabel declares no InvalidVersionLabelException, whereas removeVersionLabel and the
     * labelled createVersion forms do.
     */
    void addVersionLabel(String versionLabel)
        throws RemoteException, UnsupportedRepositoryOperationException, RepositoryException;

    /**
     * The createVersion overloads add versionLabel, then versionComment. Those taking a label add
     * InvalidVersionLabelException, and each returns the version as a RemoteNode.
     */
    RemoteNode createVersion()
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    RemoteNode createVersion(String versionLabel)
        throws RemoteException, UnsupportedRepositoryOperationException, InvalidVersionLabelException, AccessDeniedException, RepositoryException;

    RemoteNode createVersion(String versionLabel, String versionComment)
        throws RemoteException, UnsupportedRepositoryOperationException, InvalidVersionLabelException, AccessDeniedException, RepositoryException;

    /**
     * freeze and unfreeze take no arguments and declare only
     * UnsupportedRepositoryOperationException beside RemoteException.
     */
    void freeze()
        throws RemoteException, UnsupportedRepositoryOperationException;

    void unfreeze()
        throws RemoteException, UnsupportedRepositoryOperationException;

    /**
     * The other node is sent as a RemoteNode reference, and the result comes back as one.
     */
    RemoteNode getCommonPredecessor(RemoteNode aNode)
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    String[] getDefaultObjectClasses()
        throws RemoteException, UnsupportedRepositoryOperationException;

    String[] getObjectClassConstraint()
        throws RemoteException, UnsupportedRepositoryOperationException;

    int getOnVersion()
        throws RemoteException, UnsupportedRepositoryOperationException;

    /**
     * getPredecessors and getSuccessors return RemoteNode arrays, copied as an array of references
     * in a single call.
     */
    RemoteNode[] getPredecessors()
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    RemoteNode[] getSuccessors()
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    RemoteNode getRootVersion()
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    /**
     * getVersionByDate sends a Calendar, while getVersionByLabel and getVersionByName send a
     * String. Each returns a RemoteNode.
     */
    RemoteNode getVersionByDate(Calendar date)
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    RemoteNode getVersionByLabel(String versionLabel)
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    RemoteNode getVersionByName(String name)
        throws RemoteException, UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    String getVersionComment()
        throws RemoteException, UnsupportedRepositoryOperationException, RepositoryException;

    String getVersionName()
        throws RemoteException, UnsupportedRepositoryOperationException, RepositoryException;

    /**
     * isAutoCreate and isReadOnly take no argument and declare
     * UnsupportedRepositoryOperationException.
     */
    boolean isAutoCreate()
        throws RemoteException, UnsupportedRepositoryOperationException;

    boolean isReadOnly()
        throws RemoteException, UnsupportedRepositoryOperationException;

    /**
     * The other node is passed as a RemoteNode and the resolver as a SerializableMergeResolver,
     * together with a version label and comment. merge is the only method here that declares
     * InvalidVersionException.
     */
    RemoteNode merge(RemoteNode rmtNode, SerializableMergeResolver mergeResolver, String versionLabel, String versionComment)
        throws RemoteException, UnsupportedRepositoryOperationException, InvalidVersionException, InvalidVersionLabelException, AccessDeniedException, RepositoryException;

    void removeObjectClass(String objectClassName)
        throws RemoteException, NoSuchObjectClassException, ConstraintViolationException;

    void removeVersionLabel(String versionLabel)
        throws RemoteException, UnsupportedRepositoryOperationException, InvalidVersionLabelException, RepositoryException;

    /**
     * Takes name-value pairs and returns a RemoteTypedIterator. Unlike addProperties, it declares
     * StaleValueException and not ElementExistsException.
     */
    RemoteTypedIterator setProperties(SerializableNameValuePair[] nameValuePairs)
        throws RemoteException, InvalidPathException, ConstraintViolationException, StaleValueException, AccessDeniedException, RepositoryException;
}
