/* Stand-in for the Tamino client API, which no registry serves: only the members this project calls. */
package com.softwareag.tamino.db.api.objectModel;

import java.util.Vector;

public class TXMLObjectIterator {

    private Vector objects;
    private int i = 0;

    public TXMLObjectIterator(Vector objects) {
        this.objects = objects;
    }

    public boolean hasNext() {
        return i < objects.size();
    }

    public TXMLObject next() {
        return (TXMLObject) objects.elementAt(i++);
    }
}
