/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.repository;

public interface PartIterator {

    boolean hasNextPart() throws RepositoryException;

    Part nextPart() throws RepositoryException;
}
