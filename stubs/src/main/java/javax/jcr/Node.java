/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import javax.jcr.access.AccessDeniedException;
import javax.jcr.objectclass.NoSuchObjectClassException;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.version.InvalidVersionException;
import javax.jcr.version.InvalidVersionLabelException;
import javax.jcr.version.MergeResolver;

/**
 * Declares, with no bodies, the node operations used by its callers: adding files, folders, nodes
 * and properties by relative path, setting property values by type, moving and copying, looking up
 * and iterating children, serializing, hard links, ordering, versioning and object classes.
 */
public interface Node extends Element {

    Node addFile(String relPath)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    Node addFile(String relPath, boolean aeCanCreateIntermediateNode)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    Node addFolder(String relPath)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    Node addFolder(String relPath, boolean aeCanCreateIntermediateNode)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    Node addHierarchyNode(String relPath)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    Node addHierarchyNode(String relPath, boolean aeCanCreateIntermediateNode)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    Node addNode(String relPath)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    Node addNode(String relPath, boolean aeCanCreateIntermediateNode)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    Node addNode(InputStream in)
        throws ElementExistsException, ConstraintViolationException, InvalidSerializedDataException, AccessDeniedException, RepositoryException;

    Node addNode(InputStream in, boolean aeCanCreateIntermediateNode)
        throws ElementExistsException, ConstraintViolationException, InvalidSerializedDataException, AccessDeniedException, RepositoryException;

    Node addNode(String relPath, String[] objectClasses)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException;

    Node addNode(String relPath, String[] objectClasses, boolean aeCanCreateIntermediateNode)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException;

    Property addProperty(String relPath)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    Property addProperty(String relPath, boolean aeCanCreateIntermediateNode)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    Property addProperty(String relPath, String value)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, RepositoryException;

    Property addProperty(String relPath, String value, boolean aeCanCreateIntermediateNode)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException;

    Property addProperty(String relPath, Value value)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException;

    Property addProperty(String relPath, Value value, boolean aeCanCreateIntermediateNode)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException;

    Property setProperty(String relPath, String value)
        throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    Property setProperty(String relPath, InputStream value)
        throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    Property setProperty(String relPath, boolean value)
        throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    Property setProperty(String relPath, double value)
        throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    Property setProperty(String relPath, long value)
        throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    Property setProperty(String relPath, Calendar value)
        throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    Property setProperty(String relPath, Value value)
        throws ElementNotFoundException, ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException;

    void moveTo(String destAbsPath)
        throws ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    void copyTo(String destAbsPath)
        throws ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    PropertyIterator findProperties(Value value);

    Property findProperty(Value value);

    Element getElement(String relPath)
        throws ElementNotFoundException, AccessDeniedException, RepositoryException;

    ElementIterator getElements();

    ElementIterator getElements(int mode);

    Node getNode(String relPath)
        throws ElementNotFoundException, AccessDeniedException, RepositoryException;

    NodeIterator getNodes();

    NodeIterator getNodes(int mode);

    PropertyIterator getProperties();

    Property getProperty(String relPath)
        throws ElementNotFoundException, AccessDeniedException, RepositoryException;

    boolean hasNode(String relPath);

    boolean hasNodes();

    boolean hasProperties();

    boolean hasProperty(String relPath);

    boolean hasElements();

    boolean isFile();

    boolean isFolder();

    boolean isHierarchyNode();

    void remove(String relPath)
        throws InvalidPathException, AccessDeniedException, ConstraintViolationException, RepositoryException;

    boolean hasElement(String relPath);

    void serialize(OutputStream out, boolean aeBinaryAsLink, boolean aeNoRecurse)
        throws IOException, RepositoryException;

    Node addHardLink(String srcAbsPath)
        throws UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    Node addHardLink(String srcAbsPath, String aeNewName)
        throws UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    Node addHardLink(Node srcNode)
        throws UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    Node addHardLink(Node srcNode, String aeNewName)
        throws UnsupportedRepositoryOperationException, ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    void orderElement(String srcChildRelPath, String destChildRelPath)
        throws InvalidPathException, AccessDeniedException, RepositoryException;

    void setSortOrder(String[] aeSortOrder)
        throws AccessDeniedException, RepositoryException;

    Calendar getVersionDate()
        throws UnsupportedRepositoryOperationException, RepositoryException;

    String[] getVersionLabels()
        throws UnsupportedRepositoryOperationException, RepositoryException;

    Node restoreVersion(Node version)
        throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    NodeIterator getAllVersions()
        throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    ObjectClass[] getObjectClasses()
        throws UnsupportedRepositoryOperationException;

    boolean isObjectClass(String objectClassName)
        throws UnsupportedRepositoryOperationException;

    Node addNode(String relPath, boolean aeCanCreateIntermediateNode, NameValuePair[] nameValuePairs)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException;

    Node addNode(String relPath, String[] objectClasses, boolean aeCanCreateIntermediateNode, NameValuePair[] nameValuePairs)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException;

    Node addNode(String relPath, String[] objectClasses, NameValuePair[] nameValuePairs)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException;

    Node addNode(String relPath, NameValuePair[] nameValuePairs)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, NoSuchObjectClassException, AccessDeniedException, RepositoryException;

    NodeIterator addNodes(String[] relPath)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    void addObjectClass(String objectClassName)
        throws NoSuchObjectClassException, ConstraintViolationException;

    PropertyIterator addProperties(NameValuePair[] nameValuePairs)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, AccessDeniedException, RepositoryException;

    Property addProperty(String relPath, Value value, int requiredType)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException;

    Property addProperty(String relPath, Value value, int requiredType, boolean aeCanCreateIntermediateNode)
        throws ElementExistsException, InvalidPathException, ConstraintViolationException, ValueFormatException, AccessDeniedException, RepositoryException;

    void addVersionLabel(String versionLabel)
        throws UnsupportedRepositoryOperationException, RepositoryException;

    void copyTo(String relPath, boolean aeShallow)
        throws ConstraintViolationException, InvalidPathException, AccessDeniedException, RepositoryException;

    Node createVersion()
        throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    Node createVersion(String versionLabel)
        throws UnsupportedRepositoryOperationException, InvalidVersionLabelException, AccessDeniedException, RepositoryException;

    Node createVersion(String versionLabel, String versionComment)
        throws UnsupportedRepositoryOperationException, InvalidVersionLabelException, AccessDeniedException, RepositoryException;

    void freeze()
        throws UnsupportedRepositoryOperationException;

    Node getCommonPredecessor(Node aNode)
        throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    String[] getDefaultObjectClasses()
        throws UnsupportedRepositoryOperationException;

    ElementIterator getElements(ElementFilter filter);

    String[] getObjectClassConstraint()
        throws UnsupportedRepositoryOperationException;

    int getOnVersion()
        throws UnsupportedRepositoryOperationException;

    Node[] getPredecessors()
        throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    Node getRootVersion()
        throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    Node[] getSuccessors()
        throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    Node getVersionByDate(Calendar date)
        throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    Node getVersionByLabel(String versionLabel)
        throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    Node getVersionByName(String name)
        throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    String getVersionComment()
        throws UnsupportedRepositoryOperationException, RepositoryException;

    String getVersionName()
        throws UnsupportedRepositoryOperationException, RepositoryException;

    boolean isAutoCreate()
        throws UnsupportedRepositoryOperationException;

    boolean isReadOnly()
        throws UnsupportedRepositoryOperationException;

    Node merge(Node node, MergeResolver mergeResolver, String versionLabel, String versionComment)
        throws UnsupportedRepositoryOperationException, InvalidVersionException, InvalidVersionLabelException, AccessDeniedException, RepositoryException;

    void remove(Element element)
        throws InvalidPathException, AccessDeniedException, ConstraintViolationException, RepositoryException;

    void removeObjectClass(String objectClassName)
        throws NoSuchObjectClassException, ConstraintViolationException;

    void removeVersionLabel(String versionLabel)
        throws UnsupportedRepositoryOperationException, InvalidVersionLabelException, RepositoryException;

    Node restoreVersion(Node toBeRestored, boolean removeExisting)
        throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException;

    PropertyIterator setProperties(NameValuePair[] nameValuePairs)
        throws InvalidPathException, ConstraintViolationException, StaleValueException, AccessDeniedException, RepositoryException;

    void unfreeze()
        throws UnsupportedRepositoryOperationException;
}
