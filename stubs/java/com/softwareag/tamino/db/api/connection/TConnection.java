/* Stand-in for the Tamino client API, which no registry serves: only the members this project calls. */
package com.softwareag.tamino.db.api.connection;

import com.softwareag.tamino.db.api.accessor.TAccessLocation;
import com.softwareag.tamino.db.api.accessor.TXMLObjectAccessor;
import com.softwareag.tamino.db.api.objectModel.TXMLObjectModel;

/**
 * A connection to the database at a URL such as http://host/tamino/db. HTTP keeps no state, so
 * closing only forgets the URL.
 */
public class TConnection {

    private String databaseUrl;

    public TConnection(String databaseUrl) {
        this.databaseUrl = databaseUrl;
    }

    public TXMLObjectAccessor newXMLObjectAccessor(TAccessLocation location, TXMLObjectModel model) {
        if (databaseUrl == null) {
            throw new IllegalStateException("Connection closed");
        }
        return new TXMLObjectAccessor(databaseUrl, location);
    }

    public void close() {
        databaseUrl = null;
    }
}
