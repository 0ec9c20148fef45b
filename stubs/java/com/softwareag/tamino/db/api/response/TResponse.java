/* Stand-in for the Tamino client API, which no registry serves: only the members this project calls. */
package com.softwareag.tamino.db.api.response;

import com.softwareag.tamino.db.api.objectModel.TXMLObjectIterator;

import java.util.Vector;

public class TResponse {

    private Vector objects;

    public TResponse(Vector objects) {
        this.objects = objects;
    }

    public TXMLObjectIterator getXMLObjectIterator() {
        return new TXMLObjectIterator(objects);
    }
}
