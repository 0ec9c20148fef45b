/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.repository;

public interface RecordIterator {

    boolean hasNextRecord() throws RepositoryException;

    Record nextRecord() throws RepositoryException;
}
