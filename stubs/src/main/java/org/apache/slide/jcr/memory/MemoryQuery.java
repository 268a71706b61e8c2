/*
 * Stand-in: the query of the in-memory repository (see MemoryRepository). A statement is a word,
 * optionally preceded by the absolute path to search below ("/docs hello"); it finds the
 * properties whose string value holds the word. A stored query keeps its definition in the
 * properties of its node.
 */
package org.apache.slide.jcr.memory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.jcr.Element;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.contentpackage.ContentPackage;
import javax.jcr.contentpackage.Filter;
import javax.jcr.query.Hit;
import javax.jcr.query.HitIterator;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryResult;

/**
 * Runs a substring search in place of a query language. execute splits an optional leading
 * absolute path off the statement, walks every node below that path and records a hit for each
 * non-binary property whose string value contains the word, with the word's first position. The
 * language and return level are kept, and for a stored query they are written with the statement
 * into property items of its node, which the constructor reads back, but execute does not use
 * them. A scope path that cannot be resolved gives an empty result.
 */
class MemoryQuery implements Query {
    static final String STATEMENT = "statement";

    private final MemoryTicket ticket;
    /** the node that stores the query, or null */
    private final Item item;
    private String statement;
    private int language, returnLevel;

    MemoryQuery(MemoryTicket ticket, Item item) {
        this.ticket = ticket;
        this.item = item;
        if (item != null && item.children.containsKey(STATEMENT)) {
            try {
                statement = item.children.get(STATEMENT).value.getString();
                language = (int) item.children.get("language").value.getLong();
                returnLevel = (int) item.children.get("returnLevel").value.getLong();
            } catch (RepositoryException e) {
                throw new IllegalStateException(e.getMessage());
            }
        }
    }

    public int getLanguage() {
        return language;
    }

    public Node getPersistentNode() {
        return ticket.node(item);
    }

    public int getReturnLevel() {
        return returnLevel;
    }

    public String getStatement() {
        return statement;
    }

    public void setDefinition(String statement) throws InvalidQueryException {
        setDefinition(statement, language, returnLevel);
    }

    public void setDefinition(String statement, int language) throws InvalidQueryException {
        setDefinition(statement, language, returnLevel);
    }

    public void setDefinition(String statement, int language, int returnLevel) throws InvalidQueryException {
        if (statement == null || statement.trim().isEmpty()) {
            throw new InvalidQueryException("empty statement");
        }
        this.statement = statement.trim();
        this.language = language;
        this.returnLevel = returnLevel;
        if (item != null) {
            store(STATEMENT, this.statement);
            store("language", Long.valueOf(language));
            store("returnLevel", Long.valueOf(returnLevel));
        }
    }

    private void store(String name, Object value) {
        Item p = item.children.computeIfAbsent(name, n -> new Item(n, item, false));
        p.value = new MemoryValue(value);
    }

    public QueryResult execute() {
        Result result = new Result();
        if (statement == null) {
            return result;
        }
        String scope = "/", word = statement;
        int space = statement.indexOf(' ');
        if (statement.startsWith("/") && space > 0) {
            scope = statement.substring(0, space);
            word = statement.substring(space + 1).trim();
        }
        try {
            search(((MemoryNode) ticket.getRootNode().getNode(scope)).item, word, result);
        } catch (RepositoryException e) {
            // a scope that does not exist holds nothing
        }
        return result;
    }

    private void search(Item node, String word, Result result) throws RepositoryException {
        for (Item child : node.children.values()) {
            if (child.node) {
                search(child, word, result);
            } else if (child.value != null && child.value.getType() != MemoryValue.BINARY
                    && child.value.getString().contains(word)) {
                result.hits.add(new MemoryHit(ticket.node(node), new MemoryProperty(ticket, child),
                    word, child.value.getString().indexOf(word)));
            }
        }
    }

    class Result implements QueryResult {
        final List<Hit> hits = new ArrayList<>();

        /**
         * Creates a content package at path that holds what this query finds.
         */
        public ContentPackage createContentPackage(String path) throws RepositoryException {
            ContentPackage cp = ticket.createContentPackage(path);
            cp.addFilter(new Filter(MemoryQuery.this, true));
            return cp;
        }

        public HitIterator getHits() {
            return new MemoryIterator(hits);
        }

        public NodeIterator getNodes() {
            Set<Item> items = new LinkedHashSet<>();
            List<Node> nodes = new ArrayList<>();
            for (Hit hit : hits) {
                if (items.add(((MemoryNode) hit.getNode()).item)) {
                    nodes.add(hit.getNode());
                }
            }
            return new MemoryIterator(nodes);
        }

        public PropertyIterator getProperties() {
            List<Property> props = new ArrayList<>();
            for (Hit hit : hits) {
                props.add(hit.getProperty());
            }
            return new MemoryIterator(props);
        }

        public boolean includes(Element element) {
            for (Hit hit : hits) {
                if (hit.getNode().isIdentical(element) || hit.getProperty().isIdentical(element)) {
                    return true;
                }
            }
            return false;
        }
    }

    static class MemoryHit implements Hit {
        private final Node node;
        private final Property property;
        private final String word;
        private final int position;

        MemoryHit(Node node, Property property, String word, int position) {
            this.node = node;
            this.property = property;
            this.word = word;
            this.position = position;
        }

        public Node getNode() {
            return node;
        }

        public Property getProperty() {
            return property;
        }

        public String getWord() {
            return word;
        }

        public int getWordLength() {
            return word.length();
        }

        public int getWordPosition() {
            return position;
        }
    }
}
