package dramelor.repository;

import java.util.Vector;

/**
 * Forward-only cursor over the Vector it is given; the size is read on every call, so elements
 * appended meanwhile are still reached.
 */
public class PartIterator implements org.osid.repository.PartIterator {
  private Vector vector = new Vector();
  private int i=0;

  /**
   * Creates a new iterator object based on java.util.Vector
   *
   * @param vector java.util.Vector; it is the vector on which this object works.
   */
  public PartIterator(Vector vector)
  {
    this.vector=vector;
  }

  /**
   * @return boolean true if the iteration has more Parts.
   */
  public boolean hasNextPart() throws org.osid.repository.RepositoryException {
    return(i<this.vector.size());
  }

  /**
   * @return org.osid.repository.Part - the next Part in the iteration.
   */
  public org.osid.repository.Part nextPart() throws org.osid.repository.RepositoryException {
    // Reading past the end throws instead of returning null.
    if(i>=this.vector.size())
      throw new org.osid.repository.RepositoryException("Iterator has no more elements ");
    else
      return (org.osid.repository.Part) this.vector.elementAt(i++);
  }

}
