/*
 * Starts the remote API: creates the in-memory repository, exports it through
 * RemoteRepositoryImpl and binds it in an RMI registry on this machine, created on the port if none
 * runs there yet. Host, port and name come from the arguments or from the system properties
 * jcr.rmi.host, jcr.rmi.port and jcr.rmi.name, and default to localhost, 1099 and "repository".
 */
package org.apache.slide.jcr.remote.server;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import org.apache.slide.jcr.memory.MemoryRepository;

public class RemoteRepositoryServer {

    /**
     * Binds a new repository and returns the URL a client passes to
     * RemoteRepositoryFactory.getRemoteRepository.
     */
    public static String start(String host, int port, String name) throws Exception {
        System.setProperty("java.rmi.server.hostname", host);
        try {
            LocateRegistry.createRegistry(port);
        } catch (RemoteException e) {
            // a registry runs on this port already: bind there
        }
        String url = "rmi://" + host + ":" + port + "/" + name;
        Naming.rebind(url, new RemoteRepositoryImpl(new MemoryRepository()));
        return url;
    }

    /**
     * Usage: [host [port [name]]]; serves until the process is stopped.
     */
    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : System.getProperty("jcr.rmi.host", "localhost");
        int port = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("jcr.rmi.port", String.valueOf(Registry.REGISTRY_PORT)));
        String name = args.length > 2 ? args[2] : System.getProperty("jcr.rmi.name", "repository");
        System.out.println("repository bound at " + start(host, port, name));
        Thread.currentThread().join();
    }
}
