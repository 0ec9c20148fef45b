/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.repository;

public interface RecordStructure {

    org.osid.shared.Id getId() throws RepositoryException;

    PartStructureIterator getPartStructures() throws RepositoryException;
}
