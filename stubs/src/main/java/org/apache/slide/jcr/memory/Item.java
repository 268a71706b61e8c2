/* Stand-in: shared state of a node or property of the in-memory repository (see MemoryRepository). */
package org.apache.slide.jcr.memory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.jcr.RepositoryException;
import javax.jcr.contentpackage.Filter;

/**
 * One node or property of the tree. The tickets see it through MemoryNode and MemoryProperty
 * views; child nodes and properties share one ordered name space.
 */
class Item {
    String name;
    Item parent;
    final boolean node;
    final String uuid = UUID.randomUUID().toString();
    String kind = "node";
    final Map<String, Item> children = new LinkedHashMap<>();
    /** parents that hold this node by a hard link, besides its own parent */
    final List<Item> links = new ArrayList<>();
    MemoryValue value;
    final List<String> objectClasses = new ArrayList<>();
    final List<MemoryLock> locks = new ArrayList<>();
    boolean frozen;
    /** the object class definition that this node holds, if any */
    MemoryObjectClass definition;
    /** the filters of a content package node, null for other nodes */
    List<Filter> filters;

    // versioning: a versioned node has a history and a base version; a version has the rest
    final List<Item> history = new ArrayList<>();
    Item baseVersion;
    Item versionOf;
    String versionName, versionComment;
    Calendar versionDate;
    final List<String> labels = new ArrayList<>();
    final List<Item> predecessors = new ArrayList<>();
    final List<Item> successors = new ArrayList<>();

    Item(String name, Item parent, boolean node) {
        this.name = name;
        this.parent = parent;
        this.node = node;
    }

    String path() {
        if (parent == null) {
            return "/";
        }
        String p = parent.path();
        return (p.equals("/") ? "" : p) + "/" + name;
    }

    int depth() {
        return parent == null ? 0 : parent.depth() + 1;
    }

    boolean isUnder(Item ancestor) {
        for (Item i = this; i != null; i = i.parent) {
            if (i == ancestor) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies content (properties and, unless shallow, child nodes) into a new detached item.
     */
    Item copy(String newName, boolean shallow) {
        Item c = new Item(newName, null, node);
        c.kind = kind;
        c.value = value;
        c.objectClasses.addAll(objectClasses);
        for (Item child : children.values()) {
            if (!child.node || !shallow) {
                c.attach(child.copy(child.name, false));
            }
        }
        return c;
    }

    void attach(Item child) {
        child.parent = this;
        children.put(child.name, child);
    }

    /**
     * Writes this item; binary values become their path when asked, and child nodes are left
     * out when not recursing.
     */
    void write(DataOutputStream out, boolean binaryAsLink, boolean recurse) throws IOException, RepositoryException {
        out.writeBoolean(node);
        out.writeUTF(name);
        if (!node) {
            MemoryValue v = value;
            if (v != null && binaryAsLink && v.getType() == MemoryValue.BINARY) {
                v = new MemoryValue(path());
            }
            out.writeInt(v == null ? 0 : v.getType());
            if (v != null) {
                byte[] b = v.bytes();
                out.writeInt(b.length);
                out.write(b);
            }
            return;
        }
        out.writeUTF(kind);
        out.writeInt(objectClasses.size());
        for (String oc : objectClasses) {
            out.writeUTF(oc);
        }
        List<Item> written = new ArrayList<>();
        for (Item child : children.values()) {
            if (!child.node || recurse) {
                written.add(child);
            }
        }
        out.writeInt(written.size());
        for (Item child : written) {
            child.write(out, binaryAsLink, recurse);
        }
    }

    static Item read(DataInputStream in) throws IOException, RepositoryException {
        boolean node = in.readBoolean();
        Item item = new Item(in.readUTF(), null, node);
        if (!node) {
            int type = in.readInt();
            if (type != 0) {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                item.value = MemoryValue.parse(type, b);
            }
            return item;
        }
        item.kind = in.readUTF();
        for (int n = in.readInt(); n > 0; n--) {
            item.objectClasses.add(in.readUTF());
        }
        for (int n = in.readInt(); n > 0; n--) {
            item.attach(read(in));
        }
        return item;
    }
}
