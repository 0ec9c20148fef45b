/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid;

public interface OsidManager {

    OsidContext getOsidContext() throws OsidException;

    void assignOsidContext(OsidContext context) throws OsidException;

    void assignConfiguration(java.util.Properties configuration) throws OsidException;

    void osidVersion_2_0() throws OsidException;
}
