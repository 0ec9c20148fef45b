/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.shared;

public class SharedException extends org.osid.OsidException {

    public SharedException(String message) {
        super(message);
    }
}
