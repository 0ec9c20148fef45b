/* Stand-in for the Tamino client API, which no registry serves: only the members this project calls. */
package com.softwareag.tamino.db.api.objectModel.dom;

import com.softwareag.tamino.db.api.objectModel.TXMLObjectModel;

public class TDOMObjectModel implements TXMLObjectModel {

    private static final TDOMObjectModel INSTANCE = new TDOMObjectModel();

    public static TXMLObjectModel getInstance() {
        return INSTANCE;
    }
}
