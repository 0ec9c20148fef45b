/* Stand-in for the database connection library of the web service's maker, which no registry serves: only the members this project calls. */
package it.giuntilabs.database.connection;

public class ConnectionManagerFactory {

    /**
     * Only the "simple" kind is offered; any other gives null.
     */
    public static ConnectionManager getConnectionManager(String kind) {
        return "simple".equals(kind) ? new ConnectionManager() : null;
    }
}
