/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.repository;

/**
 * Declares part of the OSID Repository interface. Members such as getProperties and the dated
 * getAsset are absent, so implementations written against it need not supply them, unlike under
 * the real API.
 */
public interface Repository {

    String getDisplayName() throws RepositoryException;

    String getDescription() throws RepositoryException;

    org.osid.shared.Id getId() throws RepositoryException;

    org.osid.shared.Type getType() throws RepositoryException;

    void updateDisplayName(String displayName) throws RepositoryException;

    void updateDescription(String description) throws RepositoryException;

    Asset createAsset(String displayName, String description, org.osid.shared.Type assetType) throws RepositoryException;

    void deleteAsset(org.osid.shared.Id assetId) throws RepositoryException;

    void invalidateAsset(org.osid.shared.Id assetId) throws RepositoryException;

    Asset getAsset(org.osid.shared.Id assetId) throws RepositoryException;

    AssetIterator getAssets() throws RepositoryException;

    AssetIterator getAssetsByType(org.osid.shared.Type assetType) throws RepositoryException;

    AssetIterator getAssetsBySearch(java.io.Serializable searchCriteria, org.osid.shared.Type searchType, org.osid.shared.Properties searchProperties) throws RepositoryException;

    org.osid.shared.TypeIterator getAssetTypes() throws RepositoryException;

    org.osid.shared.TypeIterator getSearchTypes() throws RepositoryException;

    org.osid.shared.TypeIterator getStatusTypes() throws RepositoryException;

    RecordStructureIterator getRecordStructures() throws RepositoryException;

    RecordStructureIterator getMandatoryRecordStructures(org.osid.shared.Type assetType) throws RepositoryException;

    org.osid.shared.LongValueIterator getAssetDates(org.osid.shared.Id assetId) throws RepositoryException;

    boolean supportsVersioning() throws RepositoryException;

    boolean supportsUpdate() throws RepositoryException;
}
