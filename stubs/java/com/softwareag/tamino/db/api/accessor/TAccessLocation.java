/* Stand-in for the Tamino client API, which no registry serves: only the members this project calls. */
package com.softwareag.tamino.db.api.accessor;

/**
 * The collection that a query reads.
 */
public class TAccessLocation {

    private String collection;

    private TAccessLocation(String collection) {
        this.collection = collection;
    }

    public static TAccessLocation newInstance(String collection) {
        return new TAccessLocation(collection);
    }

    public String getCollection() {
        return collection;
    }
}
