/* Stand-in for the Tamino client API, which no registry serves: only the members this project calls. */
package com.softwareag.tamino.db.api.objectModel;

import org.w3c.dom.Element;

/**
 * One result of a query: its document's number and its DOM element.
 */
public class TXMLObject {

    private String id;
    private String docname;
    private Element element;

    public TXMLObject(String id, Element element) {
        this.id = id;
        this.element = element;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public Element getElement() {
        return element;
    }
}
