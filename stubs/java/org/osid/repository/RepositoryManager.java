/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.repository;

/**
 * Declares part of the OSID RepositoryManager interface. createRepository and deleteRepository are
 * absent here.
 */
public interface RepositoryManager extends org.osid.OsidManager {

    RepositoryIterator getRepositories() throws RepositoryException;

    Repository getRepository(org.osid.shared.Id repositoryId) throws RepositoryException;

    RepositoryIterator getRepositoriesByType(org.osid.shared.Type repositoryType) throws RepositoryException;

    org.osid.shared.TypeIterator getRepositoryTypes() throws RepositoryException;

    AssetIterator getAssetsBySearch(Repository[] repositories, java.io.Serializable searchCriteria, org.osid.shared.Type searchType, org.osid.shared.Properties searchProperties) throws RepositoryException;

    AssetIterator getAssets(Repository[] repositories, java.io.Serializable searchCriteria, org.osid.shared.Type searchType) throws RepositoryException;
}
