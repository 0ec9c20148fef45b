/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid;

public class OsidException extends Exception {

    public OsidException(String message) {
        super(message);
    }
}
