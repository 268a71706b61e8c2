/*
 * Stand-in: a content package of the in-memory repository (see MemoryRepository). It holds the
 * subtrees of the nodes that its include filters' queries find, less those an exclude filter
 * finds, and serializes as their count followed by each subtree.
 */
package org.apache.slide.jcr.memory;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.contentpackage.ContentPackage;
import javax.jcr.contentpackage.Filter;

class MemoryContentPackage implements ContentPackage {
    private final MemoryTicket ticket;
    private final Item item;

    MemoryContentPackage(MemoryTicket ticket, Item item) {
        this.ticket = ticket;
        this.item = item;
    }

    public Node getNode() {
        return ticket.node(item);
    }

    public Filter[] getFilters() {
        return item.filters.toArray(new Filter[0]);
    }

    public void addFilter(Filter filter) throws RepositoryException {
        ticket.checkWrite(item);
        item.filters.add(filter);
    }

    public void serialize(OutputStream out) throws IOException, RepositoryException {
        Set<String> included = new LinkedHashSet<>();
        Set<String> excluded = new LinkedHashSet<>();
        for (Filter f : item.filters) {
            for (NodeIterator it = f.getQuery().execute().getNodes(); it.hasNext(); ) {
                (f.isInclude() ? included : excluded).add(it.nextNode().getPath());
            }
        }
        included.removeAll(excluded);
        List<Item> items = new ArrayList<>();
        for (String path : included) {
            items.add(((MemoryNode) ticket.getRootNode().getNode(path)).item);
        }
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(items.size());
        for (Item i : items) {
            i.write(data, false, true);
        }
        data.flush();
    }
}
