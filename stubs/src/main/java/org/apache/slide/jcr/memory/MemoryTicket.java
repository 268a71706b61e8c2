/*
 * Stand-in: a session of the in-memory repository (see MemoryRepository). The ticket is also the
 * access, query, object class, observation, content package manager and lock info of its session.
 */
package org.apache.slide.jcr.memory;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.jcr.ConstraintViolationException;
import javax.jcr.Credentials;
import javax.jcr.ElementExistsException;
import javax.jcr.InvalidSerializedDataException;
import javax.jcr.LoginException;
import javax.jcr.Node;
import javax.jcr.Repository;
import javax.jcr.RepositoryException;
import javax.jcr.Ticket;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.access.AccessManager;
import javax.jcr.contentpackage.ContentPackage;
import javax.jcr.contentpackage.ContentPackageManager;
import javax.jcr.lock.LockInfo;
import javax.jcr.lock.LockType;
import javax.jcr.objectclass.NoSuchObjectClassException;
import javax.jcr.objectclass.ObjectClass;
import javax.jcr.objectclass.ObjectClassDef;
import javax.jcr.objectclass.ObjectClassIterator;
import javax.jcr.objectclass.ObjectClassManager;
import javax.jcr.observation.EventListener;
import javax.jcr.observation.ObservationManager;
import javax.jcr.observation.VetoableEventListener;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryManager;
import javax.jcr.version.VersionSelector;

class MemoryTicket implements Ticket, AccessManager, QueryManager, ObjectClassManager,
        ObservationManager, ContentPackageManager, LockInfo {

    /**
     * A listener with what it listens to.
     */
    static class Registration {
        long eventTypes;
        String path;
        int depth;
        Object listener;
        boolean noLocal;
        MemoryTicket ticket;
    }

    final MemoryRepository repository;
    private final List<String> users = new ArrayList<>();
    private VersionSelector versionSelector;

    MemoryTicket(MemoryRepository repository, String userId) {
        this.repository = repository;
        users.add(userId);
    }

    Node node(Item item) {
        return item == null ? null : new MemoryNode(this, item);
    }

    //---------------------------------------------------------------< Ticket >
    public void close() {
        synchronized (repository.registrations) {
            repository.registrations.removeIf(r -> r.ticket == this);
        }
    }

    public Node getRootNode() {
        return node(repository.root);
    }

    public String getUserId() {
        return users.get(users.size() - 1);
    }

    public Repository getRepository() {
        return repository;
    }

    public void impersonate(Credentials credentials) throws LoginException {
        users.add(repository.login(credentials));
    }

    public void revertToSelf() {
        if (users.size() > 1) {
            users.remove(users.size() - 1);
        }
    }

    public Node getNodeDirect(String uuid) {
        return node(find(repository.root, uuid));
    }

    private static Item find(Item item, String uuid) {
        if (item.uuid.equals(uuid)) {
            return item;
        }
        for (Item child : item.children.values()) {
            Item found = child.node ? find(child, uuid) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The node /users/&lt;user id&gt;, created on first use.
     */
    public Node getUserNode() {
        Item usersNode = repository.root.children.computeIfAbsent("users", n -> new Item(n, repository.root, true));
        return node(usersNode.children.computeIfAbsent(getUserId(), n -> new Item(n, usersNode, true)));
    }

    public AccessManager getAccessManager() {
        return this;
    }

    public ObjectClassManager getObjectClassManager() {
        return this;
    }

    public LockInfo getLockInfo() {
        return this;
    }

    public ContentPackageManager getContentPackageManager() {
        return this;
    }

    public QueryManager getQueryManager() {
        return this;
    }

    public void setVersionSelector(VersionSelector vs) {
        versionSelector = vs;
    }

    public VersionSelector getVersionSelector() {
        return versionSelector;
    }

    public ObservationManager getObservationManager() {
        return this;
    }

    //--------------------------------------------------------< AccessManager >
    /**
     * The permissions granted on the longest granted path that holds absPath.
     */
    public long getPermissions(String absPath) {
        Map<String, Long> granted = repository.permissions.get(getUserId());
        String best = null;
        for (String p : granted.keySet()) {
            if (under(absPath, p) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        return best == null ? 0 : granted.get(best).longValue();
    }

    /**
     * Whether path is base or lies below it.
     */
    private static boolean under(String path, String base) {
        return path.equals(base) || path.startsWith(base.endsWith("/") ? base : base + "/");
    }

    public boolean isGranted(String absPath, long permissions) {
        return (getPermissions(absPath) & permissions) == permissions;
    }

    /**
     * Refuses to change an item that the user may not write, that is frozen or that another user
     * has locked.
     */
    void checkWrite(Item item) throws AccessDeniedException, ConstraintViolationException {
        if (!isGranted(item.path(), MemoryRepository.WRITE)) {
            throw new AccessDeniedException(getUserId() + " may not write " + item.path());
        }
        for (Item i = item; i != null; i = i.parent) {
            if (i.frozen) {
                throw new ConstraintViolationException(i.path() + " is frozen");
            }
            for (MemoryLock lock : i.locks) {
                if ((i == item || lock.recurse) && !lock.getOwner().equals(getUserId())) {
                    throw new AccessDeniedException(i.path() + " is locked by " + lock.getOwner());
                }
            }
        }
    }

    //---------------------------------------------------------< QueryManager >
    public Query createQuery() {
        return new MemoryQuery(this, null);
    }

    /**
     * Creates a query stored in a new node at absPath.
     */
    public Query createQuery(String absPath) throws RepositoryException {
        return new MemoryQuery(this, ((MemoryNode) getRootNode()).add(absPath, false, true, "query", null));
    }

    public Query getQuery(Node node) throws InvalidQueryException {
        Item item = ((MemoryNode) node).item;
        if (!item.children.containsKey(MemoryQuery.STATEMENT)) {
            throw new InvalidQueryException(item.path() + " holds no query");
        }
        return new MemoryQuery(this, item);
    }

    //---------------------------------------------------< ObjectClassManager >
    public ObjectClassDef createObjectClassDef(String absPath) throws RepositoryException {
        Item item = ((MemoryNode) getRootNode()).add(absPath, false, true, "objectclass", null);
        item.definition = new MemoryObjectClass(this, item);
        return item.definition;
    }

    public ObjectClassIterator getAllObjectClasses() {
        return new MemoryIterator(new ArrayList<>(repository.objectClasses.values()));
    }

    public ObjectClass getObjectClass(String name) throws NoSuchObjectClassException {
        ObjectClass oc = repository.objectClasses.get(name);
        if (oc == null) {
            throw new NoSuchObjectClassException("no object class " + name);
        }
        return oc;
    }

    public ObjectClassDef getObjectClassDef(Node node) throws ConstraintViolationException {
        Item item = ((MemoryNode) node).item;
        if (item.definition == null) {
            throw new ConstraintViolationException(item.path() + " holds no object class definition");
        }
        return item.definition;
    }

    //---------------------------------------------------< ObservationManager >
    private void register(long eventTypes, String path, int depth, Object listener, boolean noLocal) {
        Registration r = new Registration();
        r.eventTypes = eventTypes;
        r.path = path;
        r.depth = depth;
        r.listener = listener;
        r.noLocal = noLocal;
        r.ticket = this;
        synchronized (repository.registrations) {
            repository.registrations.add(r);
        }
    }

    public void addEventListener(long eventTypes, String path, int depth, EventListener listener) {
        register(eventTypes, path, depth, listener, false);
    }

    public void addEventListener(long eventTypes, String path, int depth, EventListener listener, boolean noLocal) {
        register(eventTypes, path, depth, listener, noLocal);
    }

    public void addEventListener(long eventTypes, String path, int depth, EventListener listener, boolean noLocal, String eventSelector) {
        register(eventTypes, path, depth, listener, noLocal);
    }

    public void addVetoableEventListener(long eventTypes, String path, int depth, VetoableEventListener listener) {
        register(eventTypes, path, depth, listener, false);
    }

    public void addVetoableEventListener(long eventTypes, String path, int depth, VetoableEventListener listener, boolean noLocal) {
        register(eventTypes, path, depth, listener, noLocal);
    }

    public void addVetoableEventListener(long eventTypes, String path, int depth, VetoableEventListener listener, boolean noLocal, String eventSelector) {
        register(eventTypes, path, depth, listener, noLocal);
    }

    private void unregister(Object listener) {
        synchronized (repository.registrations) {
            repository.registrations.removeIf(r -> r.listener.equals(listener));
        }
    }

    public void removeEventListener(EventListener listener) {
        unregister(listener);
    }

    public void removeVetoableEventListener(VetoableEventListener listener) {
        unregister(listener);
    }

    /**
     * Before a change, asks the vetoable listeners, any of which may refuse it by answering
     * false; after the change, tells the other listeners.
     */
    private void fire(MemoryEvent event, boolean before) throws AccessDeniedException {
        List<Registration> regs;
        synchronized (repository.registrations) {
            regs = new ArrayList<>(repository.registrations);
        }
        String path = event.item.path();
        for (Registration r : regs) {
            if ((r.eventTypes & event.getType()) == 0 || (r.noLocal && r.ticket == this)
                    || !under(path, r.path)
                    || (r.depth >= 0 && event.item.depth() - (r.path.equals("/") ? 0 : r.path.split("/").length - 1) > r.depth)) {
                continue;
            }
            if (before && r.listener instanceof VetoableEventListener) {
                if (!((VetoableEventListener) r.listener).onEvent(event)) {
                    throw new AccessDeniedException("vetoed: " + path);
                }
            } else if (!before && r.listener instanceof EventListener) {
                ((EventListener) r.listener).onEvent(event);
            }
        }
    }

    /**
     * Runs a change, which the vetoable listeners may refuse and the others are told of.
     */
    void change(MemoryEvent event, Runnable action) throws AccessDeniedException {
        fire(event, true);
        action.run();
        fire(event, false);
    }

    //------------------------------------------------< ContentPackageManager >
    /**
     * Creates a package node at absPath; its filters choose what it holds.
     */
    public ContentPackage createContentPackage(String absPath) throws RepositoryException {
        Item item = ((MemoryNode) getRootNode()).add(absPath, false, true, "contentpackage", null);
        item.filters = new ArrayList<>();
        return new MemoryContentPackage(this, item);
    }

    public ContentPackage getContentPackage(Node node) throws RepositoryException {
        Item item = ((MemoryNode) node).item;
        if (item.filters == null) {
            throw new ConstraintViolationException(item.path() + " is no content package");
        }
        return new MemoryContentPackage(this, item);
    }

    /**
     * Adds the subtrees of a serialized package below destAbsPath.
     */
    public void importContentPackage(InputStream in, String destAbsPath) throws IOException, RepositoryException {
        MemoryNode dest = (MemoryNode) getRootNode().getNode(destAbsPath);
        DataInputStream data = new DataInputStream(in);
        List<Item> items = new ArrayList<>();
        try {
            for (int n = data.readInt(); n > 0; n--) {
                items.add(Item.read(data));
            }
        } catch (IOException e) {
            throw new InvalidSerializedDataException("not a content package", e);
        }
        for (Item item : items) {
            if (dest.item.children.containsKey(item.name)) {
                throw new ElementExistsException(dest.item.path() + " has " + item.name);
            }
            dest.attach(item);
        }
    }

    //-------------------------------------------------------------< LockInfo >
    public LockType[] getSupportedLockTypes() {
        return new LockType[] {new LockType()};
    }

    public boolean isExclusiveLockSupported() {
        return true;
    }

    public boolean isPropertyLockSupported() {
        return true;
    }

    public boolean isSharedLockSupported() {
        return true;
    }
}
