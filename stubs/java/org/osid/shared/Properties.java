/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.shared;

public interface Properties {
}
