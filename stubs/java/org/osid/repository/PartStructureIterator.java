/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.repository;

public interface PartStructureIterator {

    boolean hasNextPartStructure() throws RepositoryException;

    PartStructure nextPartStructure() throws RepositoryException;
}
