/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.repository;

public interface Record {

    org.osid.shared.Id getId() throws RepositoryException;

    Part createPart(org.osid.shared.Id partStructureId, java.io.Serializable value) throws RepositoryException;

    PartIterator getParts() throws RepositoryException;

    RecordStructure getRecordStructure() throws RepositoryException;
}
