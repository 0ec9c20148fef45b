/*
 * Gives every test a single shared repository manager, loaded through OsidLoader after the local
 * HTTP server is running and set as the JVM proxy. It also offers helpers that look up a domain's
 * repository and collect asset Ids.
 */
package dramelor.repository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.osid.OsidContext;
import org.osid.OsidLoader;
import org.osid.repository.AssetIterator;
import org.osid.repository.RepositoryManager;

import standin.LobsterStandIn;

/**
 * Starts the stand-in hosts on stubs/data once, points the JVM's proxy at them and loads the
 * manager as MainClass does.
 */
public class StandIn {

    /**
     * Expected value of the wsdl tag in a repository's connection property.
     */
    static final String WSDL = "http://lobster.example/LobsterWebService/Lobster.wsdl";

    /**
     * Cached for the whole JVM, so the server starts and the manager loads only once.
     */
    private static RepositoryManager manager;

    /**
     * Synchronized, so concurrent first calls cannot start two servers.
     */
    public static synchronized RepositoryManager manager() throws Exception {
        if (manager == null) {
            // Port 0 picks a free port; setting the proxy before loading ensures that every
            // request the manager makes goes to that server.
            proxy(LobsterStandIn.start(0, new File("stubs/data")).getAddress().getPort());
            manager = (RepositoryManager) OsidLoader.getManager("org.osid.repository.RepositoryManager",
                    "dramelor.repository", new OsidContext(), new Properties());
        }
        return manager;
    }

    /**
     * Tests that start their own server call this to switch the proxy and call it again to switch
     * back.
     */
    static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** The configured repository of a domain, demo1 or demo2. */
    static org.osid.repository.Repository repository(String domain) throws Exception {
        // Repository Ids take the form host:port_domain, as configured for the manager.
        return manager().getRepository(new dramelor.shared.Id("lobster.example:81_" + domain));
    }

    static List<String> ids(AssetIterator assets) throws Exception {
        // Ids are collected in iterator order, so tests can assert the exact order.
        List<String> ids = new ArrayList<String>();
        while (assets.hasNextAsset()) {
            ids.add(assets.nextAsset().getId().getIdString());
        }
        return ids;
    }
}
