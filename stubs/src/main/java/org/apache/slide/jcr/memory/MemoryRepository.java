/*
 * Stand-in: a small in-memory repository behind the draft javax.jcr API, for 002_remote to serve.
 * Nothing is persisted and changes take effect at once. Users are admin/admin (may read and
 * write everywhere) and guest/guest (may read everywhere and write only below /users/guest).
 */
package org.apache.slide.jcr.memory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jcr.Credentials;
import javax.jcr.LoginException;
import javax.jcr.Repository;
import javax.jcr.Ticket;

public class MemoryRepository implements Repository {

    /** permission bits */
    public static final long READ = 1, WRITE = 2;

    private final Map<String, String> passwords = new HashMap<>();
    /** per user, the permissions granted on each path and below it */
    final Map<String, Map<String, Long>> permissions = new HashMap<>();
    final Item root = new Item("", null, true);
    final Map<String, MemoryObjectClass> objectClasses = new LinkedHashMap<>();
    final List<MemoryTicket.Registration> registrations = new ArrayList<>();

    public MemoryRepository() {
        addUser("admin", "admin").put("/", Long.valueOf(READ | WRITE));
        Map<String, Long> guest = addUser("guest", "guest");
        guest.put("/", Long.valueOf(READ));
        guest.put("/users/guest", Long.valueOf(READ | WRITE));
    }

    private Map<String, Long> addUser(String userId, String password) {
        passwords.put(userId, password);
        Map<String, Long> granted = new HashMap<>();
        permissions.put(userId, granted);
        return granted;
    }

    /**
     * Checks the credentials and gives the user id.
     */
    String login(Credentials credentials) throws LoginException {
        String password = credentials == null ? null : passwords.get(credentials.getUserId());
        if (password == null || !password.equals(new String(credentials.getPassword()))) {
            throw new LoginException("invalid credentials");
        }
        return credentials.getUserId();
    }

    public synchronized Ticket connect(Credentials credentials) throws LoginException {
        return new MemoryTicket(this, login(credentials));
    }
}
