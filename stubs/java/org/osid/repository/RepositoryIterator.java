/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.repository;

public interface RepositoryIterator {

    boolean hasNextRepository() throws RepositoryException;

    Repository nextRepository() throws RepositoryException;
}
