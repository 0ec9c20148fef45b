/* Stand-in for the Tamino client API, which no registry serves: only the members this project calls. */
package com.softwareag.tamino.db.api.objectModel;

/**
 * The form in which results are handed out; only DOM is offered.
 */
public interface TXMLObjectModel {
}
