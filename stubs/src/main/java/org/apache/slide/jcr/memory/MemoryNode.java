/*
 * Stand-in: a ticket's view of a node of the in-memory repository (see MemoryRepository). Paths
 * are relative to the node unless they start with "/"; versions are frozen copies kept below
 * /versions/<uuid of the node>; serialized nodes use the format of Item.write.
 */
package org.apache.slide.jcr.memory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jcr.ConstraintViolationException;
import javax.jcr.Element;
import javax.jcr.ElementExistsException;
import javax.jcr.ElementFilter;
import javax.jcr.ElementIterator;
import javax.jcr.ElementNotFoundException;
import javax.jcr.ElementVisitor;
import javax.jcr.InvalidPathException;
import javax.jcr.InvalidSerializedDataException;
import javax.jcr.NameValuePair;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Value;
import javax.jcr.objectclass.NoSuchObjectClassException;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.objectclass.PropertyDef;
import javax.jcr.version.InvalidVersionException;
import javax.jcr.version.InvalidVersionLabelException;
import javax.jcr.version.MergeResolver;

class MemoryNode extends MemoryElement implements Node {

    /** modes of getElements and getNodes: the children, or all descendants */
    static final int CHILDREN = 0, DESCENDANTS = 1;

    MemoryNode(MemoryTicket ticket, Item item) {
        super(ticket, item);
    }

    public void accept(ElementVisitor visitor) throws RepositoryException {
        visitor.visit(this);
    }

    //--------------------------------------------------------------< helpers >
    /**
     * The item at the path, or null.
     */
    Item find(String path) throws InvalidPathException {
        if (path == null || path.isEmpty()) {
            throw new InvalidPathException("empty path");
        }
        Item i = path.startsWith("/") ? ticket.repository.root : item;
        for (String segment : path.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) {
                continue;
            }
            i = segment.equals("..") ? i.parent : i.node ? i.children.get(segment) : null;
            if (i == null) {
                return null;
            }
        }
        return i;
    }

    private Item get(String path) throws RepositoryException {
        Item i = find(path);
        if (i == null) {
            throw new ElementNotFoundException(path + " not found from " + item.path());
        }
        return i;
    }

    private static String nameOf(String path) throws InvalidPathException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            throw new InvalidPathException("no name in " + path);
        }
        return name;
    }

    /**
     * The node that will hold the last element of the path, created if asked.
     */
    private Item parentOf(String path, boolean intermediate) throws RepositoryException {
        nameOf(path);
        int slash = path.lastIndexOf('/');
        String parentPath = slash < 0 ? "." : slash == 0 ? "/" : path.substring(0, slash);
        Item parent = find(parentPath);
        if (parent == null && intermediate) {
            parent = add(parentPath, true, true, "node", null);
        }
        if (parent == null) {
            throw new ElementNotFoundException(parentPath + " not found from " + item.path());
        }
        if (!parent.node) {
            throw new ConstraintViolationException(parent.path() + " is a property");
        }
        return parent;
    }

    /**
     * Adds a node or property at the path.
     */
    Item add(String path, boolean intermediate, boolean node, String kind, MemoryValue value) throws RepositoryException {
        Item child = new Item(nameOf(path), null, node);
        child.kind = kind;
        child.value = value;
        new MemoryNode(ticket, parentOf(path, intermediate)).attach(child);
        return child;
    }

    /**
     * Adds a detached item as a child of this node.
     */
    void attach(Item child) throws RepositoryException {
        if (item.children.containsKey(child.name)) {
            throw new ElementExistsException(item.path() + " already has " + child.name);
        }
        ticket.checkWrite(item);
        child.parent = item;
        change(MemoryEvent.ADDED, child, null, () -> item.children.put(child.name, child));
    }

    private List<Element> elements(boolean nodes, boolean properties, boolean deep) {
        List<Element> result = new ArrayList<>();
        for (Item child : item.children.values()) {
            if (child.node ? nodes : properties) {
                result.add(view(ticket, child));
            }
            if (deep && child.node && child.parent == item) {
                result.addAll(new MemoryNode(ticket, child).elements(nodes, properties, true));
            }
        }
        return result;
    }

    private boolean has(String relPath, boolean node) {
        try {
            Item i = find(relPath);
            return i != null && i.node == node;
        } catch (InvalidPathException e) {
            return false;
        }
    }

    //------------------------------------------------------------< add nodes >
    public Node addFile(String relPath) throws RepositoryException {
        return addFile(relPath, false);
    }

    public Node addFile(String relPath, boolean aeCanCreateIntermediateNode) throws RepositoryException {
        return ticket.node(add(relPath, aeCanCreateIntermediateNode, true, "file", null));
    }

    public Node addFolder(String relPath) throws RepositoryException {
        return addFolder(relPath, false);
    }

    public Node addFolder(String relPath, boolean aeCanCreateIntermediateNode) throws RepositoryException {
        return ticket.node(add(relPath, aeCanCreateIntermediateNode, true, "folder", null));
    }

    public Node addHierarchyNode(String relPath) throws RepositoryException {
        return addHierarchyNode(relPath, false);
    }

    public Node addHierarchyNode(String relPath, boolean aeCanCreateIntermediateNode) throws RepositoryException {
        return ticket.node(add(relPath, aeCanCreateIntermediateNode, true, "hierarchy", null));
    }

    public Node addNode(String relPath) throws RepositoryException {
        return addNode(relPath, false);
    }

    public Node addNode(String relPath, boolean aeCanCreateIntermediateNode) throws RepositoryException {
        return ticket.node(add(relPath, aeCanCreateIntermediateNode, true, "node", null));
    }

    /**
     * Adds the node that serialize wrote as a child of this node.
     */
    public Node addNode(InputStream in) throws RepositoryException {
        Item child;
        try {
            child = Item.read(new DataInputStream(in));
        } catch (IOException e) {
            throw new InvalidSerializedDataException("not a serialized node", e);
        }
        attach(child);
        return ticket.node(child);
    }

    public Node addNode(InputStream in, boolean aeCanCreateIntermediateNode) throws RepositoryException {
        return addNode(in);
    }

    public Node addNode(String relPath, String[] objectClasses) throws RepositoryException {
        return addNode(relPath, objectClasses, false, new NameValuePair[0]);
    }

    public Node addNode(String relPath, String[] objectClasses, boolean aeCanCreateIntermediateNode) throws RepositoryException {
        return addNode(relPath, objectClasses, aeCanCreateIntermediateNode, new NameValuePair[0]);
    }

    public Node addNode(String relPath, boolean aeCanCreateIntermediateNode, NameValuePair[] nameValuePairs) throws RepositoryException {
        return addNode(relPath, new String[0], aeCanCreateIntermediateNode, nameValuePairs);
    }

    /**
     * Adds a node with the properties, then gives it the object classes.
     */
    public Node addNode(String relPath, String[] objectClasses, boolean aeCanCreateIntermediateNode, NameValuePair[] nameValuePairs) throws RepositoryException {
        for (String oc : objectClasses) {
            ticket.getObjectClass(oc);
        }
        Node node = addNode(relPath, aeCanCreateIntermediateNode);
        node.addProperties(nameValuePairs);
        for (String oc : objectClasses) {
            node.addObjectClass(oc);
        }
        return node;
    }

    public Node addNode(String relPath, String[] objectClasses, NameValuePair[] nameValuePairs) throws RepositoryException {
        return addNode(relPath, objectClasses, false, nameValuePairs);
    }

    public Node addNode(String relPath, NameValuePair[] nameValuePairs) throws RepositoryException {
        return addNode(relPath, new String[0], false, nameValuePairs);
    }

    public NodeIterator addNodes(String[] relPath) throws RepositoryException {
        List<Node> nodes = new ArrayList<>();
        for (String path : relPath) {
            nodes.add(addNode(path));
        }
        return new MemoryIterator(nodes);
    }

    public Node addHardLink(String srcAbsPath) throws RepositoryException {
        return addHardLink(srcAbsPath, null);
    }

    /**
     * Lets this node hold the node at srcAbsPath too, under the new name or its own.
     */
    public Node addHardLink(String srcAbsPath, String aeNewName) throws RepositoryException {
        Item src = get(srcAbsPath);
        String name = aeNewName == null ? src.name : aeNewName;
        if (!src.node) {
            throw new ConstraintViolationException(srcAbsPath + " is a property");
        }
        if (item.children.containsKey(name)) {
            throw new ElementExistsException(item.path() + " already has " + name);
        }
        ticket.checkWrite(item);
        change(MemoryEvent.ADDED, src, null, () -> {
            item.children.put(name, src);
            src.links.add(item);
        });
        return ticket.node(src);
    }

    public Node addHardLink(Node srcNode) throws RepositoryException {
        return addHardLink(srcNode.getPath(), null);
    }

    public Node addHardLink(Node srcNode, String aeNewName) throws RepositoryException {
        return addHardLink(srcNode.getPath(), aeNewName);
    }

    //-------------------------------------------------------< add properties >
    public Property addProperty(String relPath) throws RepositoryException {
        return addProperty(relPath, false);
    }

    public Property addProperty(String relPath, boolean aeCanCreateIntermediateNode) throws RepositoryException {
        return new MemoryProperty(ticket, add(relPath, aeCanCreateIntermediateNode, false, "property", null));
    }

    public Property addProperty(String relPath, String value) throws RepositoryException {
        return addProperty(relPath, value, false);
    }

    public Property addProperty(String relPath, String value, boolean aeCanCreateIntermediateNode) throws RepositoryException {
        return new MemoryProperty(ticket, add(relPath, aeCanCreateIntermediateNode, false, "property", new MemoryValue(value)));
    }

    public Property addProperty(String relPath, Value value) throws RepositoryException {
        return addProperty(relPath, value, 0, false);
    }

    public Property addProperty(String relPath, Value value, boolean aeCanCreateIntermediateNode) throws RepositoryException {
        return addProperty(relPath, value, 0, aeCanCreateIntermediateNode);
    }

    public Property addProperty(String relPath, Value value, int requiredType) throws RepositoryException {
        return addProperty(relPath, value, requiredType, false);
    }

    /**
     * Adds a property with the value converted to the required type (0: the value's own).
     */
    public Property addProperty(String relPath, Value value, int requiredType, boolean aeCanCreateIntermediateNode) throws RepositoryException {
        return new MemoryProperty(ticket, add(relPath, aeCanCreateIntermediateNode, false, "property", MemoryValue.copy(value, requiredType)));
    }

    public PropertyIterator addProperties(NameValuePair[] nameValuePairs) throws RepositoryException {
        List<Property> props = new ArrayList<>();
        for (NameValuePair nvp : nameValuePairs) {
            props.add(addProperty(nvp.getName(), nvp.getValue()));
        }
        return new MemoryIterator(props);
    }

    /**
     * Sets the property at the path, adding it if it does not exist.
     */
    private Property set(String relPath, MemoryValue value) throws RepositoryException {
        Item p = find(relPath);
        if (p == null) {
            return new MemoryProperty(ticket, add(relPath, false, false, "property", value));
        }
        if (p.node) {
            throw new ConstraintViolationException(p.path() + " is a node");
        }
        MemoryProperty prop = new MemoryProperty(ticket, p);
        prop.set(value);
        return prop;
    }

    public Property setProperty(String relPath, String value) throws RepositoryException {
        return set(relPath, new MemoryValue(value));
    }

    public Property setProperty(String relPath, InputStream value) throws RepositoryException {
        return set(relPath, new MemoryValue(MemoryValue.read(value)));
    }

    public Property setProperty(String relPath, boolean value) throws RepositoryException {
        return set(relPath, new MemoryValue(Boolean.valueOf(value)));
    }

    public Property setProperty(String relPath, double value) throws RepositoryException {
        return set(relPath, new MemoryValue(Double.valueOf(value)));
    }

    public Property setProperty(String relPath, long value) throws RepositoryException {
        return set(relPath, new MemoryValue(Long.valueOf(value)));
    }

    public Property setProperty(String relPath, Calendar value) throws RepositoryException {
        return set(relPath, new MemoryValue(value));
    }

    public Property setProperty(String relPath, Value value) throws RepositoryException {
        return set(relPath, MemoryValue.copy(value, 0));
    }

    public PropertyIterator setProperties(NameValuePair[] nameValuePairs) throws RepositoryException {
        List<Property> props = new ArrayList<>();
        for (NameValuePair nvp : nameValuePairs) {
            props.add(setProperty(nvp.getName(), nvp.getValue()));
        }
        return new MemoryIterator(props);
    }

    //------------------------------------------------- move, copy and remove >
    public void moveTo(String destAbsPath) throws RepositoryException {
        if (find(destAbsPath) != null) {
            throw new ElementExistsException(destAbsPath + " exists");
        }
        Item dest = parentOf(destAbsPath, false);
        if (item.parent == null || dest.isUnder(item)) {
            throw new ConstraintViolationException("cannot move " + item.path() + " to " + destAbsPath);
        }
        ticket.checkWrite(item);
        ticket.checkWrite(dest);
        String name = nameOf(destAbsPath);
        change(MemoryEvent.CHANGED, item, null, () -> {
            item.parent.children.remove(item.name);
            item.name = name;
            dest.attach(item);
        });
    }

    public void copyTo(String destAbsPath) throws RepositoryException {
        copyTo(destAbsPath, false);
    }

    /**
     * Copies this node to the path; a shallow copy leaves out the child nodes.
     */
    public void copyTo(String relPath, boolean aeShallow) throws RepositoryException {
        new MemoryNode(ticket, parentOf(relPath, false)).attach(item.copy(nameOf(relPath), aeShallow));
    }

    public void remove(String relPath) throws RepositoryException {
        Item i = get(relPath);
        if (i.parent == null) {
            throw new ConstraintViolationException("cannot remove the root");
        }
        ticket.checkWrite(i);
        change(MemoryEvent.REMOVED, i, i, () -> i.parent.children.remove(i.name));
    }

    public void remove(Element element) throws RepositoryException {
        remove(itemOf(element).path());
    }

    //----------------------------------------------------------------- read >
    /**
     * The properties in this node's subtree whose value equals the given one as a string.
     */
    public PropertyIterator findProperties(Value value) {
        List<Element> found = new ArrayList<>();
        for (Element e : elements(false, true, true)) {
            try {
                Value v = ((Property) e).getValue();
                if (v != null && v.getString().equals(value.getString())) {
                    found.add(e);
                }
            } catch (RepositoryException ex) {
                // a value that has no string form matches nothing
            }
        }
        return new MemoryIterator(found);
    }

    public Property findProperty(Value value) {
        PropertyIterator it = findProperties(value);
        return it.hasNext() ? it.nextProperty() : null;
    }

    public Element getElement(String relPath) throws RepositoryException {
        return view(ticket, get(relPath));
    }

    public ElementIterator getElements() {
        return getElements(CHILDREN);
    }

    public ElementIterator getElements(int mode) {
        return new MemoryIterator(elements(true, true, mode == DESCENDANTS));
    }

    public ElementIterator getElements(ElementFilter filter) {
        List<Element> accepted = new ArrayList<>();
        for (Element e : elements(true, true, false)) {
            if (filter.accept(e)) {
                accepted.add(e);
            }
        }
        return new MemoryIterator(accepted);
    }

    public Node getNode(String relPath) throws RepositoryException {
        Item i = get(relPath);
        if (!i.node) {
            throw new ElementNotFoundException(relPath + " is a property");
        }
        return ticket.node(i);
    }

    public NodeIterator getNodes() {
        return getNodes(CHILDREN);
    }

    public NodeIterator getNodes(int mode) {
        return new MemoryIterator(elements(true, false, mode == DESCENDANTS));
    }

    public PropertyIterator getProperties() {
        return new MemoryIterator(elements(false, true, false));
    }

    public Property getProperty(String relPath) throws RepositoryException {
        Item i = get(relPath);
        if (i.node) {
            throw new ElementNotFoundException(relPath + " is a node");
        }
        return new MemoryProperty(ticket, i);
    }

    public boolean hasNode(String relPath) {
        return has(relPath, true);
    }

    public boolean hasNodes() {
        return !elements(true, false, false).isEmpty();
    }

    public boolean hasProperties() {
        return !elements(false, true, false).isEmpty();
    }

    public boolean hasProperty(String relPath) {
        return has(relPath, false);
    }

    public boolean hasElements() {
        return !item.children.isEmpty();
    }

    public boolean hasElement(String relPath) {
        return has(relPath, true) || has(relPath, false);
    }

    public boolean isFile() {
        return item.kind.equals("file");
    }

    public boolean isFolder() {
        return item.kind.equals("folder");
    }

    public boolean isHierarchyNode() {
        return isFile() || isFolder() || item.kind.equals("hierarchy");
    }

    public void serialize(OutputStream out, boolean aeBinaryAsLink, boolean aeNoRecurse) throws IOException, RepositoryException {
        DataOutputStream data = new DataOutputStream(out);
        item.write(data, aeBinaryAsLink, !aeNoRecurse);
        data.flush();
    }

    //--------------------------------------------------------------- order >
    /**
     * Puts the child src before the child dest, or last when dest is null.
     */
    public void orderElement(String srcChildRelPath, String destChildRelPath) throws RepositoryException {
        if (!item.children.containsKey(srcChildRelPath)
                || (destChildRelPath != null && !item.children.containsKey(destChildRelPath))) {
            throw new InvalidPathException("no such child of " + item.path());
        }
        ticket.checkWrite(item);
        if (srcChildRelPath.equals(destChildRelPath)) {
            return;
        }
        Item src = item.children.remove(srcChildRelPath);
        Map<String, Item> ordered = new LinkedHashMap<>();
        for (Map.Entry<String, Item> e : item.children.entrySet()) {
            if (e.getKey().equals(destChildRelPath)) {
                ordered.put(srcChildRelPath, src);
            }
            ordered.put(e.getKey(), e.getValue());
        }
        if (destChildRelPath == null) {
            ordered.put(srcChildRelPath, src);
        }
        item.children.clear();
        item.children.putAll(ordered);
    }

    /**
     * Puts the named children first, in the given order.
     */
    public void setSortOrder(String[] aeSortOrder) throws RepositoryException {
        ticket.checkWrite(item);
        Map<String, Item> ordered = new LinkedHashMap<>();
        for (String name : aeSortOrder) {
            if (item.children.containsKey(name)) {
                ordered.put(name, item.children.get(name));
            }
        }
        ordered.putAll(item.children);
        item.children.clear();
        item.children.putAll(ordered);
    }

    //--------------------------------------------------------- object classes >
    public ObjectClass[] getObjectClasses() {
        List<ObjectClass> classes = new ArrayList<>();
        for (String name : item.objectClasses) {
            classes.add(ticket.repository.objectClasses.get(name));
        }
        return classes.toArray(new ObjectClass[0]);
    }

    public boolean isObjectClass(String objectClassName) {
        for (String name : item.objectClasses) {
            MemoryObjectClass oc = ticket.repository.objectClasses.get(name);
            if (oc != null && oc.is(objectClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives this node the object class: properties it creates automatically are added with their
     * default value, and a mandatory property that is missing refuses the class.
     */
    public void addObjectClass(String objectClassName) throws NoSuchObjectClassException, ConstraintViolationException {
        MemoryObjectClass oc = (MemoryObjectClass) ticket.getObjectClass(objectClassName);
        if (item.objectClasses.contains(objectClassName)) {
            throw new ConstraintViolationException(item.path() + " has " + objectClassName);
        }
        List<PropertyDef> defs = oc.allPropertyDefs();
        for (PropertyDef pd : defs) {
            if (!item.children.containsKey(pd.getName()) && pd.isMandatory()
                    && !(pd.isAutoCreate() && pd.getDefaultValue() != null)) {
                throw new ConstraintViolationException(item.path() + " lacks mandatory " + pd.getName());
            }
        }
        try {
            for (PropertyDef pd : defs) {
                if (!item.children.containsKey(pd.getName()) && pd.isAutoCreate() && pd.getDefaultValue() != null) {
                    Item p = new Item(pd.getName(), item, false);
                    p.value = MemoryValue.copy(pd.getDefaultValue(), pd.getType());
                    item.attach(p);
                }
            }
        } catch (RepositoryException e) {
            throw new ConstraintViolationException(e.getMessage(), e);
        }
        item.objectClasses.add(objectClassName);
    }

    public void removeObjectClass(String objectClassName) throws NoSuchObjectClassException {
        if (!item.objectClasses.remove(objectClassName)) {
            throw new NoSuchObjectClassException(item.path() + " has no " + objectClassName);
        }
    }

    public String[] getDefaultObjectClasses() {
        return new String[0];
    }

    public String[] getObjectClassConstraint() {
        return new String[0];
    }

    public int getOnVersion() {
        return 0;
    }

    public boolean isAutoCreate() {
        return false;
    }

    public boolean isReadOnly() {
        return false;
    }

    //-------------------------------------------------------------- versions >
    /**
     * This node if it is a version, else its base version.
     */
    private Item version() throws UnsupportedRepositoryOperationException {
        Item v = item.versionOf != null ? item : item.baseVersion;
        if (v == null) {
            throw new UnsupportedRepositoryOperationException(item.path() + " has no version");
        }
        return v;
    }

    private List<Item> history() {
        return (item.versionOf != null ? item.versionOf : item).history;
    }

    private Node[] nodes(List<Item> items) {
        Node[] nodes = new Node[items.size()];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = ticket.node(items.get(i));
        }
        return nodes;
    }

    public Node createVersion() throws RepositoryException {
        return createVersion(null, null);
    }

    public Node createVersion(String versionLabel) throws RepositoryException {
        return createVersion(versionLabel, null);
    }

    /**
     * Keeps a frozen copy of this node as its new base version, succeeding the old one.
     */
    public Node createVersion(String versionLabel, String versionComment) throws RepositoryException {
        if (item.versionOf != null) {
            throw new UnsupportedRepositoryOperationException(item.path() + " is a version");
        }
        if (versionLabel != null && getVersionByLabelOrNull(versionLabel) != null) {
            throw new InvalidVersionLabelException(versionLabel + " is taken");
        }
        ticket.checkWrite(item);
        Item v = item.copy(String.valueOf(item.history.size() + 1), false);
        v.versionOf = item;
        v.versionName = v.name;
        v.versionComment = versionComment;
        v.versionDate = Calendar.getInstance();
        if (versionLabel != null) {
            v.labels.add(versionLabel);
        }
        Item base = item.baseVersion;
        if (base != null) {
            v.predecessors.add(base);
        }
        ticket.change(new MemoryEvent.Versioning(ticket, item, v), () -> {
            if (base != null) {
                base.successors.add(v);
            }
            Item root = ticket.repository.root;
            Item versions = root.children.computeIfAbsent("versions", n -> new Item(n, root, true));
            Item store = versions.children.computeIfAbsent(item.uuid, n -> new Item(n, versions, true));
            store.attach(v);
            v.frozen = true;
            item.history.add(v);
            item.baseVersion = v;
        });
        return ticket.node(v);
    }

    private Item getVersionByLabelOrNull(String label) {
        for (Item v : history()) {
            if (v.labels.contains(label)) {
                return v;
            }
        }
        return null;
    }

    public Calendar getVersionDate() throws RepositoryException {
        return version().versionDate;
    }

    public String[] getVersionLabels() throws RepositoryException {
        return version().labels.toArray(new String[0]);
    }

    public String getVersionComment() throws RepositoryException {
        return version().versionComment;
    }

    public String getVersionName() throws RepositoryException {
        return version().versionName;
    }

    public void addVersionLabel(String versionLabel) throws RepositoryException {
        Item v = version();
        if (getVersionByLabelOrNull(versionLabel) != null) {
            throw new InvalidVersionLabelException(versionLabel + " is taken");
        }
        v.labels.add(versionLabel);
    }

    public void removeVersionLabel(String versionLabel) throws RepositoryException {
        if (!version().labels.remove(versionLabel)) {
            throw new InvalidVersionLabelException("no label " + versionLabel);
        }
    }

    public NodeIterator getAllVersions() {
        return new MemoryIterator(List.of(nodes(history())));
    }

    public Node getRootVersion() throws RepositoryException {
        if (history().isEmpty()) {
            throw new UnsupportedRepositoryOperationException(item.path() + " has no version");
        }
        return ticket.node(history().get(0));
    }

    public Node[] getPredecessors() throws RepositoryException {
        return nodes(version().predecessors);
    }

    public Node[] getSuccessors() throws RepositoryException {
        return nodes(version().successors);
    }

    /**
     * The last version made at or before the date.
     */
    public Node getVersionByDate(Calendar date) throws RepositoryException {
        Item found = null;
        for (Item v : history()) {
            if (!v.versionDate.after(date)) {
                found = v;
            }
        }
        if (found == null) {
            throw new ElementNotFoundException("no version at " + date.getTime());
        }
        return ticket.node(found);
    }

    public Node getVersionByLabel(String versionLabel) throws RepositoryException {
        Item v = getVersionByLabelOrNull(versionLabel);
        if (v == null) {
            throw new ElementNotFoundException("no version labelled " + versionLabel);
        }
        return ticket.node(v);
    }

    public Node getVersionByName(String name) throws RepositoryException {
        for (Item v : history()) {
            if (v.versionName.equals(name)) {
                return ticket.node(v);
            }
        }
        throw new ElementNotFoundException("no version named " + name);
    }

    public Node restoreVersion(Node version) throws RepositoryException {
        return restoreVersion(version, true);
    }

    /**
     * Gives this node the content of one of its versions, which becomes its base version;
     * without removeExisting, children that the version lacks stay.
     */
    public Node restoreVersion(Node toBeRestored, boolean removeExisting) throws RepositoryException {
        Item v = itemOf(toBeRestored);
        if (v.versionOf != item) {
            throw new InvalidVersionException(v.path() + " is no version of " + item.path());
        }
        ticket.checkWrite(item);
        ticket.change(new MemoryEvent.Versioning(ticket, item, v), () -> {
            replaceContent(v, removeExisting);
            item.baseVersion = v;
        });
        return this;
    }

    private void replaceContent(Item from, boolean removeExisting) {
        if (removeExisting) {
            item.children.clear();
        }
        for (Item child : from.copy(item.name, false).children.values()) {
            item.attach(child);
        }
    }

    /**
     * The nearest version that precedes both base versions.
     */
    public Node getCommonPredecessor(Node aNode) throws RepositoryException {
        List<Item> mine = new ArrayList<>();
        ancestors(version(), mine);
        List<Item> theirs = new ArrayList<>();
        ancestors(((MemoryNode) aNode).version(), theirs);
        for (Item v : theirs) {
            if (mine.contains(v)) {
                return ticket.node(v);
            }
        }
        return null;
    }

    private static void ancestors(Item version, List<Item> out) {
        List<Item> queue = new ArrayList<>(List.of(version));
        while (!queue.isEmpty()) {
            Item v = queue.remove(0);
            if (!out.contains(v)) {
                out.add(v);
                queue.addAll(v.predecessors);
            }
        }
    }

    /**
     * Takes the content of the node that the resolver chooses of this one and the other, and
     * records it as a new version that succeeds both base versions.
     */
    public Node merge(Node node, MergeResolver mergeResolver, String versionLabel, String versionComment) throws RepositoryException {
        Node chosen = mergeResolver.merge(this, node);
        if (!(chosen instanceof MemoryNode)) {
            throw new InvalidVersionException("the resolver chose no node of this repository");
        }
        if (itemOf(chosen) != item) {
            ticket.checkWrite(item);
            replaceContent(itemOf(chosen), true);
        }
        Item other = itemOf(node);
        Item otherVersion = other.versionOf != null ? other : other.baseVersion;
        MemoryNode merged = (MemoryNode) createVersion(versionLabel, versionComment);
        if (otherVersion != null && !merged.item.predecessors.contains(otherVersion)) {
            merged.item.predecessors.add(otherVersion);
            otherVersion.successors.add(merged.item);
        }
        return merged;
    }

    public void freeze() {
        item.frozen = true;
    }

    public void unfreeze() {
        item.frozen = false;
    }
}
