/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.repository;

public interface PartStructure {

    org.osid.shared.Id getId() throws RepositoryException;

    RecordStructure getRecordStructure() throws RepositoryException;

    boolean validatePart(Part part) throws RepositoryException;
}
