/*
 * Runs each remote job end to end against one server. start binds a fresh in-memory repository on
 * a free localhost port once for the whole class. login then opens an admin ticket and fetches its
 * root node before every test. Each test drives only the client-side JCR interfaces, so every call
 * crosses RMI to the server wrappers, and callbacks such as listeners, visitors and merge
 * resolvers cross back. The tests share one repository, so those that write use their own
 * top-level paths, which keeps them independent of run order.
 */
package org.apache.slide.jcr.remote;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.jcr.Credentials;
import javax.jcr.ElementExistsException;
import javax.jcr.ElementNotFoundException;
import javax.jcr.ElementVisitor;
import javax.jcr.LoginException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.Repository;
import javax.jcr.Ticket;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.access.AccessManager;
import javax.jcr.contentpackage.ContentPackage;
import javax.jcr.lock.Lock;
import javax.jcr.objectclass.ObjectClassDef;
import javax.jcr.objectclass.ObjectClassManager;
import javax.jcr.objectclass.PropertyDef;
import javax.jcr.observation.Event;
import javax.jcr.observation.EventListener;
import javax.jcr.observation.ObservationManager;
import javax.jcr.observation.VetoableEventListener;
import javax.jcr.query.Hit;
import javax.jcr.query.Query;
import javax.jcr.query.QueryResult;
import javax.jcr.ConstraintViolationException;

import org.apache.slide.jcr.remote.client.RemoteRepositoryFactory;
import org.apache.slide.jcr.remote.common.SerializableEventListener;
import org.apache.slide.jcr.remote.server.RemoteFactory;
import org.apache.slide.jcr.remote.server.RemoteRepositoryServer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The remote jobs, each through a server started on localhost and the client proxies.
 */
public class RemoteJobsTest {
    /**
     * Static so that the registry, the binding and the client proxy are made once and shared by
     * all tests.
     */
    private static Repository repository;
    private Ticket ticket;
    private Node root;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 makes the operating system pick a free port. The socket is closed by
        // try-with-resources before start creates the registry on that port.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String url = RemoteRepositoryServer.start("localhost", port, "test");
        repository = RemoteRepositoryFactory.getInstance().getRemoteRepository(url);
    }

    private static Ticket connect(String user) throws Exception {
        // The password equals the user name, so admin uses "admin" and guest uses "guest"; the
        // connect test shows that any other password gives LoginException.
        return repository.connect(new Credentials(user, user.toCharArray()));
    }

    @Before
    public void login() throws Exception {
        // A new ticket for each test, so an impersonation or lock left by one test does not carry
        // into the next through the ticket.
        ticket = connect("admin");
        root = ticket.getRootNode();
    }

    @Test
    public void connect() throws Exception {
        assertEquals("admin", ticket.getUserId());
        assertEquals("/", root.getPath());
        assertEquals("/users/admin", ticket.getUserNode().getPath());
        // The same ticket then reports guest as its user until revertToSelf restores admin.
        ticket.impersonate(new Credentials("guest", "guest".toCharArray()));
        assertEquals("guest", ticket.getUserId());
        ticket.revertToSelf();
        assertEquals("admin", ticket.getUserId());
        try {
            // The failed login happens on the server and must reach the client as LoginException,
            // not as a RemoteException.
            repository.connect(new Credentials("admin", "wrong".toCharArray()));
            fail();
        } catch (LoginException expected) {
        }
    }

    @Test
    public void exportsAreReleasedOnceNoLongerHeld() throws Exception {
        // locals is an instance field, so the factory is passed as owner. remotes on
        // SerializableEventListener is static, so null works as owner.
        Map locals = map(RemoteFactory.class, "locals", RemoteFactory.getInstance());
        Map listeners = map(SerializableEventListener.class, "remotes", null);
        // This is a baseline, because exports left by earlier tests may still be counted.
        int before = locals.size();
        // Each call exports a root node wrapper whose client stub is dropped at once.
        for (int i = 0; i < 200; i++) {
            ticket.getRootNode();
        }
        ObservationManager om = ticket.getObservationManager();
        for (int i = 0; i < 20; i++) {
            EventListener listener = new EventListener() {
                public void onEvent(Event event) {
                }
            };
            // Each of the twenty listeners is added and removed again, and then no longer held by
            // the client.
            om.addEventListener(1, "/", -1, listener);
            om.removeEventListener(listener);
        }
        // Waits at most 100 rounds of gc plus 100 ms, about ten seconds, and stops early once both
        // maps are back. Release is expected only after the dropped stubs are collected.
        for (int i = 0; i < 100 && (locals.size() > before || !listeners.isEmpty()); i++) {
            System.gc();
            Thread.sleep(100);
        }
        // Uses at most before, not equal, because collection may also release exports left by
        // earlier tests.
        assertTrue(locals.size() <= before);
        assertTrue(listeners.isEmpty());
    }

    private static Map map(Class type, String name, Object owner) throws Exception {
        // getDeclaredField reaches the private field, and setAccessible lifts the access check so
        // that Field.get can read it.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (Map) field.get(owner);
    }

    @Test
    public void content() throws Exception {
        // With true, the missing parent /tree is created too; pathErrors shows that without it a
        // missing parent gives ElementNotFoundException.
        Node a = root.addNode("tree/a", true);
        a.addProperty("s", "text");
        a.setProperty("l", 42L);
        a.addFolder("folder");
        assertEquals(42L, root.getProperty("tree/a/l").toLong());
        assertEquals("text", root.getNode("tree").getNode("a").getProperty("s").toString());
        // /tree/a lies two levels below the root, so the depth is 2.
        assertEquals(2, a.getDepth());
        assertEquals("/tree", a.getParent().getPath());
        assertTrue(a.getNode("folder").isFolder());
        // Looks a property up by its value and must find l, whose value 42 no other property of a
        // holds.
        assertEquals("l", a.findProperty(a.getProperty("l").getValue()).getName());
        // copyTo leaves a in place, and moveTo then takes it to /tree/c. After c is removed, /tree
        // holds only b, the copy with s "text".
        a.copyTo("/tree/b");
        a.moveTo("/tree/c");
        assertFalse(root.hasNode("tree/a"));
        assertEquals("text", root.getProperty("tree/b/s").toString());
        root.remove("tree/c");
        List<String> names = new ArrayList<>();
        for (NodeIterator it = root.getNode("tree").getNodes(); it.hasNext(); ) {
            names.add(it.nextNode().getName());
        }
        assertEquals(List.of("b"), names);
        List<String> visited = new ArrayList<>();
        // The visitor is called back only for /tree/b itself, not for its copied child folder, as
        // visited shows.
        root.getNode("tree/b").accept(new ElementVisitor() {
            public void visit(Property property) {
            }

            public void visit(Node node) {
                visited.add(node.getPath());
            }
        });
        assertEquals(List.of("/tree/b"), visited);
        // The filter passes only nodes, so the first element must not be a Property.
        assertFalse(root.getNode("tree/b").getElements(e -> e.isNode()).nextElement() instanceof Property);
    }

    @Test
    public void binary() throws Exception {
        // Includes 0 and (byte) 255, so the check covers the extreme byte values on the way
        // through the stream.
        byte[] data = {0, 1, 2, (byte) 255};
        Node file = root.addFile("binary", false);
        file.setProperty("content", new ByteArrayInputStream(data));
        assertArrayEquals(data, root.getProperty("binary/content").toStream().readAllBytes());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The serialized file is read back by addNode(InputStream) under /binarycopy, and the copy
        // must carry the same content bytes.
        file.serialize(out, false, false);
        Node copy = root.addNode("binarycopy").addNode(new ByteArrayInputStream(out.toByteArray()));
        assertArrayEquals(data, copy.getProperty("content").getValue().getStream().readAllBytes());
    }

    @Test
    public void objectClasses() throws Exception {
        ObjectClassManager ocm = ticket.getObjectClassManager();
        // The definition is created at /documentdef and stays unregistered until register below.
        ObjectClassDef def = ocm.createObjectClassDef("/documentdef");
        PropertyDef title = new PropertyDef();
        title.setName("title");
        title.setMandatory(true);
        title.setAutoCreate(true);
        // The default value must be a Value, so it is taken from a real property created under
        // /defaults.
        title.setDefaultValue(root.addNode("defaults").addProperty("title", "untitled").getValue());
        PropertyDef summary = new PropertyDef();
        summary.setName("summary");
        def.setName("document");
        def.setPropertyDefs(new PropertyDef[] {title, summary});
        // The read-back definitions keep the order set here: index 0 is title with default
        // "untitled", and index 1 is summary with no default, hence null.
        def.register();
        ObjectClassDef registered = ocm.getObjectClass("document").getDefinition();
        assertEquals("document", registered.getName());
        assertEquals("untitled", registered.getPropertyDefs()[0].getDefaultValue().getString());
        assertNull(registered.getPropertyDefs()[1].getDefaultValue());
        // title is autoCreate and mandatory, so /doc gets it with the default value at once,
        // without an addProperty call.
        Node doc = root.addNode("doc", new String[] {"document"});
        assertTrue(doc.isObjectClass("document"));
        assertEquals("untitled", doc.getProperty("title").toString());
        assertTrue(doc.getProperty("title").isMandatory());
        assertNull(doc.addProperty("summary").getValue());
        try {
            // Expected to fail with ConstraintViolationException here, with /doc created from the
            // class.
            ocm.getObjectClass("document").unregister();
            fail();
        } catch (ConstraintViolationException expected) {
        }
    }

    @Test
    public void query() throws Exception {
        root.addNode("searched/a", true).addProperty("text", "say hello world");
        // The query is stored at /storedquery; the definition is a path followed by the word to
        // find.
        Query q = ticket.getQueryManager().createQuery("/storedquery");
        q.setDefinition("/searched hello");
        QueryResult result = q.execute();
        assertEquals("/searched/a", result.getNodes().nextNode().getPath());
        Hit hit = result.getHits().nextHit();
        assertEquals(4, hit.getWordPosition());
        assertEquals("text", hit.getProperty().getName());
        // Loading the stored node gives back the same statement, and running it again still
        // includes /searched/a.
        Query stored = ticket.getQueryManager().getQuery(root.getNode("storedquery"));
        assertEquals("/searched hello", stored.getStatement());
        assertTrue(stored.execute().includes(root.getNode("searched/a")));
    }

    @Test
    public void observation() throws Exception {
        List<String> seen = new ArrayList<>();
        EventListener listener = new EventListener() {
            public void onEvent(Event event) {
                // Records event type and element path, for example "1 /observed/a".
                seen.add(event.getType() + " " + event.getElement().getPath());
            }
        };
        VetoableEventListener veto = new VetoableEventListener() {
            public boolean onEvent(Event event) {
                // Refuses any element named "refused"; on the client the refusal shows as
                // AccessDeniedException from addNode.
                return !event.getElement().getName().equals("refused");
            }
        };
        ObservationManager om = ticket.getObservationManager();
        om.addEventListener(1, "/observed", -1, listener);
        om.addVetoableEventListener(1, "/observed", -1, veto);
        Node observed = root.addNode("observed");
        observed.addNode("a");
        try {
            observed.addNode("refused");
            fail();
        } catch (AccessDeniedException expected) {
        }
        om.removeEventListener(listener);
        om.removeVetoableEventListener(veto);
        // Both listeners are gone, so adding b and refused neither notifies nor vetoes. seen keeps
        // only the two events from before: /observed and /observed/a.
        observed.addNode("b");
        observed.addNode("refused");
        assertEquals(List.of("1 /observed", "1 /observed/a"), seen);
    }

    @Test
    public void locks() throws Exception {
        // getUserNode is /users/admin, so its parent is /users. The node is made in guest's area
        // so that only admin's lock keeps guest out.
        Node node = ticket.getUserNode().getParent().addNode("guest/locked", true);
        Lock lock = node.lock(true, false, 0);
        assertTrue(node.hasLocks());
        assertEquals("admin", node.getLocks()[0].getOwner());
        assertTrue(ticket.getLockInfo().isSharedLockSupported());
        Node asGuest = connect("guest").getRootNode().getNode("users/guest/locked");
        try {
            asGuest.addNode("x");
            fail();
        } catch (AccessDeniedException expected) {
        }
        // Once admin unlocks, the same guest node accepts the child that was refused before.
        node.unlock(lock);
        assertFalse(node.hasLocks());
        asGuest.addNode("x");
    }

    @Test
    public void versions() throws Exception {
        Node node = root.addNode("versioned");
        node.setProperty("p", "one");
        // Two versions: v1, labelled "first" with a comment, becomes the root version and the
        // single predecessor of v2.
        Node v1 = node.createVersion("first", "comment");
        node.setProperty("p", "two");
        Node v2 = node.createVersion("second");
        assertEquals(2, countAll(node.getAllVersions()));
        assertEquals("comment", node.getVersionByLabel("first").getVersionComment());
        assertEquals(v1.getPath(), v2.getPredecessors()[0].getPath());
        assertEquals(v1.getPath(), node.getRootVersion().getPath());
        // Restoring v1 brings p back to "one" before the merge.
        node.restoreVersion(v1);
        assertEquals("one", node.getProperty("p").toString());
        Node other = root.addNode("mergesource");
        other.setProperty("p", "three");
        List<String> asked = new ArrayList<>();
        // The resolver is called once with the versioned node and the source, and returns the
        // source. Both the merge result and node then read "three".
        Node merged = node.merge(other, (first, second) -> {
            asked.add(first.getPath() + " " + second.getPath());
            return second;
        }, "merged", null);
        assertEquals(List.of("/versioned /mergesource"), asked);
        assertEquals("three", merged.getProperty("p").toString());
        assertEquals("three", node.getProperty("p").toString());
    }

    private static int countAll(NodeIterator it) {
        int n = 0;
        // The iterator advances in the loop's update clause, so n counts each element once.
        for (; it.hasNext(); it.next()) {
            n++;
        }
        return n;
    }

    @Test
    public void access() throws Exception {
        Ticket guest = connect("guest");
        AccessManager am = guest.getAccessManager();
        // Checks the guest's permission values as the access manager reports them, then checks
        // that adding under the root is refused.
        assertEquals(1, am.getPermissions("/"));
        assertTrue(am.isGranted("/users/guest/x", 3));
        assertFalse(guest.getRootNode().isGranted(2));
        try {
            guest.getRootNode().addNode("denied");
            fail();
        } catch (AccessDeniedException expected) {
        }
    }

    @Test
    public void contentPackage() throws Exception {
        root.addNode("packaged/src/a", true).addProperty("text", "packed");
        root.addNode("packaged/dest", true);
        // Created without a path, unlike the stored query in query.
        Query q = ticket.getQueryManager().createQuery();
        q.setDefinition("/packaged/src packed");
        ContentPackage cp = q.execute().createContentPackage("/packaged/pkg");
        assertEquals(1, cp.getFilters().length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cp.serialize(out);
        // Importing at /packaged/dest places src/a as dest/a, with its text property.
        ticket.getContentPackageManager().importContentPackage(new ByteArrayInputStream(out.toByteArray()), "/packaged/dest");
        assertEquals("packed", root.getProperty("packaged/dest/a/text").toString());
    }

    @Test
    public void pathErrors() throws Exception {
        // Three path errors: a duplicate name, a missing child, and a missing parent without the
        // create flag.
        root.addNode("existing");
        try {
            root.addNode("existing");
            fail();
        } catch (ElementExistsException expected) {
        }
        try {
            root.getNode("existing/missing");
            fail();
        } catch (ElementNotFoundException expected) {
        }
        try {
            root.addNode("missing/child");
            fail();
        } catch (ElementNotFoundException expected) {
        }
    }
}
