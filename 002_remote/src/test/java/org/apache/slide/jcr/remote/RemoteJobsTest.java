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
    private static Repository repository;
    private Ticket ticket;
    private Node root;

    @BeforeClass
    public static void start() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String url = RemoteRepositoryServer.start("localhost", port, "test");
        repository = RemoteRepositoryFactory.getInstance().getRemoteRepository(url);
    }

    private static Ticket connect(String user) throws Exception {
        return repository.connect(new Credentials(user, user.toCharArray()));
    }

    @Before
    public void login() throws Exception {
        ticket = connect("admin");
        root = ticket.getRootNode();
    }

    @Test
    public void connect() throws Exception {
        assertEquals("admin", ticket.getUserId());
        assertEquals("/", root.getPath());
        assertEquals("/users/admin", ticket.getUserNode().getPath());
        ticket.impersonate(new Credentials("guest", "guest".toCharArray()));
        assertEquals("guest", ticket.getUserId());
        ticket.revertToSelf();
        assertEquals("admin", ticket.getUserId());
        try {
            repository.connect(new Credentials("admin", "wrong".toCharArray()));
            fail();
        } catch (LoginException expected) {
        }
    }

    @Test
    public void exportsAreReleasedOnceNoLongerHeld() throws Exception {
        Map locals = map(RemoteFactory.class, "locals", RemoteFactory.getInstance());
        Map listeners = map(SerializableEventListener.class, "remotes", null);
        int before = locals.size();
        for (int i = 0; i < 200; i++) {
            ticket.getRootNode();
        }
        ObservationManager om = ticket.getObservationManager();
        for (int i = 0; i < 20; i++) {
            EventListener listener = new EventListener() {
                public void onEvent(Event event) {
                }
            };
            om.addEventListener(1, "/", -1, listener);
            om.removeEventListener(listener);
        }
        for (int i = 0; i < 100 && (locals.size() > before || !listeners.isEmpty()); i++) {
            System.gc();
            Thread.sleep(100);
        }
        assertTrue(locals.size() <= before);
        assertTrue(listeners.isEmpty());
    }

    private static Map map(Class type, String name, Object owner) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (Map) field.get(owner);
    }

    @Test
    public void content() throws Exception {
        Node a = root.addNode("r3/a", true);
        a.addProperty("s", "text");
        a.setProperty("l", 42L);
        a.addFolder("folder");
        assertEquals(42L, root.getProperty("r3/a/l").toLong());
        assertEquals("text", root.getNode("r3").getNode("a").getProperty("s").toString());
        assertEquals(2, a.getDepth());
        assertEquals("/r3", a.getParent().getPath());
        assertTrue(a.getNode("folder").isFolder());
        assertEquals("l", a.findProperty(a.getProperty("l").getValue()).getName());
        a.copyTo("/r3/b");
        a.moveTo("/r3/c");
        assertFalse(root.hasNode("r3/a"));
        assertEquals("text", root.getProperty("r3/b/s").toString());
        root.remove("r3/c");
        List<String> names = new ArrayList<>();
        for (NodeIterator it = root.getNode("r3").getNodes(); it.hasNext(); ) {
            names.add(it.nextNode().getName());
        }
        assertEquals(List.of("b"), names);
        List<String> visited = new ArrayList<>();
        root.getNode("r3/b").accept(new ElementVisitor() {
            public void visit(Property property) {
            }

            public void visit(Node node) {
                visited.add(node.getPath());
            }
        });
        assertEquals(List.of("/r3/b"), visited);
        assertFalse(root.getNode("r3/b").getElements(e -> e.isNode()).nextElement() instanceof Property);
    }

    @Test
    public void binary() throws Exception {
        byte[] data = {0, 1, 2, (byte) 255};
        Node file = root.addFile("r4", false);
        file.setProperty("content", new ByteArrayInputStream(data));
        assertArrayEquals(data, root.getProperty("r4/content").toStream().readAllBytes());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        file.serialize(out, false, false);
        Node copy = root.addNode("r4copy").addNode(new ByteArrayInputStream(out.toByteArray()));
        assertArrayEquals(data, copy.getProperty("content").getValue().getStream().readAllBytes());
    }

    @Test
    public void objectClasses() throws Exception {
        ObjectClassManager ocm = ticket.getObjectClassManager();
        ObjectClassDef def = ocm.createObjectClassDef("/r5def");
        PropertyDef title = new PropertyDef();
        title.setName("title");
        title.setMandatory(true);
        title.setAutoCreate(true);
        title.setDefaultValue(root.addNode("r5defaults").addProperty("title", "untitled").getValue());
        PropertyDef summary = new PropertyDef();
        summary.setName("summary");
        def.setName("document");
        def.setPropertyDefs(new PropertyDef[] {title, summary});
        def.register();
        ObjectClassDef registered = ocm.getObjectClass("document").getDefinition();
        assertEquals("document", registered.getName());
        assertEquals("untitled", registered.getPropertyDefs()[0].getDefaultValue().getString());
        assertNull(registered.getPropertyDefs()[1].getDefaultValue());
        Node doc = root.addNode("r5", new String[] {"document"});
        assertTrue(doc.isObjectClass("document"));
        assertEquals("untitled", doc.getProperty("title").toString());
        assertTrue(doc.getProperty("title").isMandatory());
        assertNull(doc.addProperty("summary").getValue());
        try {
            ocm.getObjectClass("document").unregister();
            fail();
        } catch (ConstraintViolationException expected) {
        }
    }

    @Test
    public void query() throws Exception {
        root.addNode("r6/a", true).addProperty("text", "say hello world");
        Query q = ticket.getQueryManager().createQuery("/r6q");
        q.setDefinition("/r6 hello");
        QueryResult result = q.execute();
        assertEquals("/r6/a", result.getNodes().nextNode().getPath());
        Hit hit = result.getHits().nextHit();
        assertEquals(4, hit.getWordPosition());
        assertEquals("text", hit.getProperty().getName());
        Query stored = ticket.getQueryManager().getQuery(root.getNode("r6q"));
        assertEquals("/r6 hello", stored.getStatement());
        assertTrue(stored.execute().includes(root.getNode("r6/a")));
    }

    @Test
    public void observation() throws Exception {
        List<String> seen = new ArrayList<>();
        EventListener listener = new EventListener() {
            public void onEvent(Event event) {
                seen.add(event.getType() + " " + event.getElement().getPath());
            }
        };
        VetoableEventListener veto = new VetoableEventListener() {
            public boolean onEvent(Event event) {
                return !event.getElement().getName().equals("refused");
            }
        };
        ObservationManager om = ticket.getObservationManager();
        om.addEventListener(1, "/r7", -1, listener);
        om.addVetoableEventListener(1, "/r7", -1, veto);
        Node r7 = root.addNode("r7");
        r7.addNode("a");
        try {
            r7.addNode("refused");
            fail();
        } catch (AccessDeniedException expected) {
        }
        om.removeEventListener(listener);
        om.removeVetoableEventListener(veto);
        r7.addNode("b");
        r7.addNode("refused");
        assertEquals(List.of("1 /r7", "1 /r7/a"), seen);
    }

    @Test
    public void locks() throws Exception {
        Node node = ticket.getUserNode().getParent().addNode("guest/r8", true);
        Lock lock = node.lock(true, false, 0);
        assertTrue(node.hasLocks());
        assertEquals("admin", node.getLocks()[0].getOwner());
        assertTrue(ticket.getLockInfo().isSharedLockSupported());
        Node asGuest = connect("guest").getRootNode().getNode("users/guest/r8");
        try {
            asGuest.addNode("x");
            fail();
        } catch (AccessDeniedException expected) {
        }
        node.unlock(lock);
        assertFalse(node.hasLocks());
        asGuest.addNode("x");
    }

    @Test
    public void versions() throws Exception {
        Node node = root.addNode("r9");
        node.setProperty("p", "one");
        Node v1 = node.createVersion("first", "comment");
        node.setProperty("p", "two");
        Node v2 = node.createVersion("second");
        assertEquals(2, countAll(node.getAllVersions()));
        assertEquals("comment", node.getVersionByLabel("first").getVersionComment());
        assertEquals(v1.getPath(), v2.getPredecessors()[0].getPath());
        assertEquals(v1.getPath(), node.getRootVersion().getPath());
        node.restoreVersion(v1);
        assertEquals("one", node.getProperty("p").toString());
        Node other = root.addNode("r9other");
        other.setProperty("p", "three");
        List<String> asked = new ArrayList<>();
        Node merged = node.merge(other, (first, second) -> {
            asked.add(first.getPath() + " " + second.getPath());
            return second;
        }, "merged", null);
        assertEquals(List.of("/r9 /r9other"), asked);
        assertEquals("three", merged.getProperty("p").toString());
        assertEquals("three", node.getProperty("p").toString());
    }

    private static int countAll(NodeIterator it) {
        int n = 0;
        for (; it.hasNext(); it.next()) {
            n++;
        }
        return n;
    }

    @Test
    public void access() throws Exception {
        Ticket guest = connect("guest");
        AccessManager am = guest.getAccessManager();
        assertEquals(1, am.getPermissions("/"));
        assertTrue(am.isGranted("/users/guest/x", 3));
        assertFalse(guest.getRootNode().isGranted(2));
        try {
            guest.getRootNode().addNode("r10");
            fail();
        } catch (AccessDeniedException expected) {
        }
    }

    @Test
    public void contentPackage() throws Exception {
        root.addNode("r11/src/a", true).addProperty("text", "packed");
        root.addNode("r11/dest", true);
        Query q = ticket.getQueryManager().createQuery();
        q.setDefinition("/r11/src packed");
        ContentPackage cp = q.execute().createContentPackage("/r11/pkg");
        assertEquals(1, cp.getFilters().length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cp.serialize(out);
        ticket.getContentPackageManager().importContentPackage(new ByteArrayInputStream(out.toByteArray()), "/r11/dest");
        assertEquals("packed", root.getProperty("r11/dest/a/text").toString());
    }

    @Test
    public void pathErrors() throws Exception {
        root.addNode("r12");
        try {
            root.addNode("r12");
            fail();
        } catch (ElementExistsException expected) {
        }
        try {
            root.getNode("r12/missing");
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
