package dramelor.repository;

import java.util.Vector;

/**
 * Forward-only cursor over the Vector it is given; the size is read on every call, so later
 * additions are seen.
 */
public class RecordStructureIterator implements org.osid.repository.RecordStructureIterator {
  private Vector vector = new Vector();
  private int i=0;

  /*
  Creates a new iterator object based on java.util.Vector
   */
  public RecordStructureIterator(Vector vector)
  {
    this.vector=vector;
  }

  /*
  @return boolean true if the iteration has more elements.
   */
  public boolean hasNextRecordStructure() throws org.osid.repository.RepositoryException
  {
    return(i<this.vector.size());
  }

  /*
  @return org.osid.repository.RecordStructure - the next RecordStructure in the iteration.
   */
  public org.osid.repository.RecordStructure nextRecordStructure() throws org.osid.repository.RepositoryException
  {
    // Reading past the end throws instead of returning null.
    if(i>=this.vector.size())
      throw new org.osid.repository.RepositoryException("Iterator has no more elements ");
    else
      return (org.osid.repository.RecordStructure) this.vector.elementAt(i++);
  }

}
