/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.repository;

/**
 * Declares part of the OSID Asset interface. Members such as updateContent are absent, so
 * implementations need not supply them, unlike under the real API.
 */
public interface Asset {

    String getDisplayName() throws RepositoryException;

    String getDescription() throws RepositoryException;

    org.osid.shared.Id getId() throws RepositoryException;

    org.osid.shared.Id getRepository() throws RepositoryException;

    org.osid.shared.Type getAssetType() throws RepositoryException;

    void updateDisplayName(String displayName) throws RepositoryException;

    void updateDescription(String description) throws RepositoryException;

    java.io.Serializable getContent() throws RepositoryException;

    Record createRecord(org.osid.shared.Id recordStructureId) throws RepositoryException;

    RecordIterator getRecords() throws RepositoryException;

    RecordIterator getRecordsByRecordStructure(org.osid.shared.Id recordStructureId) throws RepositoryException;

    RecordStructureIterator getRecordStructures() throws RepositoryException;

    PartIterator getPartsByPartStructure(org.osid.shared.Id partStructureId) throws RepositoryException;
}
