/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.repository;

public class RepositoryException extends org.osid.shared.SharedException {

    public RepositoryException(String message) {
        super(message);
    }
}
