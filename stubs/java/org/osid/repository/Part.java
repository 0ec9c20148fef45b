/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.repository;

public interface Part {

    org.osid.shared.Id getId() throws RepositoryException;

    String getDisplayName() throws RepositoryException;

    java.io.Serializable getValue() throws RepositoryException;

    void updateValue(java.io.Serializable value) throws RepositoryException;

    PartStructure getPartStructure() throws RepositoryException;

    Part createPart(org.osid.shared.Id partStructureId, java.io.Serializable value) throws RepositoryException;

    void deletePart(org.osid.shared.Id partId) throws RepositoryException;

    PartIterator getParts() throws RepositoryException;
}
