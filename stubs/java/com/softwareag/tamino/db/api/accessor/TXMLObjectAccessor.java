/* Stand-in for the Tamino client API, which no registry serves: only the members this project calls. */
package com.softwareag.tamino.db.api.accessor;

import com.softwareag.tamino.db.api.objectModel.TXMLObject;
import com.softwareag.tamino.db.api.response.TResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Queries one collection of a database over HTTP.
 */
public class TXMLObjectAccessor {

    private String databaseUrl;
    private TAccessLocation location;

    public TXMLObjectAccessor(String databaseUrl, TAccessLocation location) {
        this.databaseUrl = databaseUrl;
        this.location = location;
    }

    /**
     * GETs <database URL>/<collection>?_xql=<query>; every element under the root of the answer
     * is a result, carrying its document's number as the attribute ino:id.
     */
    public TResponse query(TQuery query) throws Exception {
        URL url = new URL(databaseUrl + "/" + location.getCollection() + "?_xql="
                + URLEncoder.encode(query.getExpression(), "UTF-8"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("Query failed with HTTP " + conn.getResponseCode() + ": " + query.getExpression());
        }
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(conn.getInputStream()).getDocumentElement();
        Vector objects = new Vector();
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                objects.add(new TXMLObject(((Element) node).getAttribute("ino:id"), (Element) node));
            }
        }
        return new TResponse(objects);
    }
}
