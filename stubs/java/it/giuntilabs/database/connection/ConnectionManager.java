/* Stand-in for the database connection library of the web service's maker, which no registry serves: only the members this project calls. */
package it.giuntilabs.database.connection;

import com.softwareag.tamino.db.api.connection.TConnection;

/**
 * The "simple" manager: a new connection for each request, closed when released.
 */
public class ConnectionManager {

    public TConnection createConnection(String databaseUrl) {
        return new TConnection(databaseUrl);
    }

    public void releaseConnection(TConnection connection) {
        connection.close();
    }
}
