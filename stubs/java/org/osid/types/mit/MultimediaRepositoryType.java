/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.types.mit;

public class MultimediaRepositoryType extends org.osid.shared.Type {

    public MultimediaRepositoryType() {
        super("repository", "mit.edu", "multimedia");
    }
}
