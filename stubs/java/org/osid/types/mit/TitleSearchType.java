/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.types.mit;

public class TitleSearchType extends org.osid.shared.Type {

    public TitleSearchType() {
        super("search", "mit.edu", "title");
    }
}
