/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.types.mit;

public class AuthorSearchType extends org.osid.shared.Type {

    public AuthorSearchType() {
        super("search", "mit.edu", "author");
    }
}
