package dramelor.repository;

import java.util.Vector;

/**
 * Forward-only cursor over the Vector it is given; the size is read on every call, so later
 * additions are seen.
 */
public class RepositoryIterator implements org.osid.repository.RepositoryIterator {
  private Vector vector = new Vector();
  private int i=0;

  /*
  Creates a new iterator object based on java.util.Vector
   */
  public RepositoryIterator(Vector vector)
  {
    this.vector=vector;
  }

  /*
  @return boolean true if the iteration has more elements.
   */
  public boolean hasNextRepository() throws org.osid.repository.RepositoryException
  {
    return(i<this.vector.size());
  }

  /*
  @return org.osid.repository.Repository - the next Repository in the iteration.
   */
  public org.osid.repository.Repository nextRepository() throws org.osid.repository.RepositoryException
  {
    // Reading past the end throws instead of returning null.
    if(i>=this.vector.size())
      throw new org.osid.repository.RepositoryException("Iterator has no more elements ");
    else
      return (org.osid.repository.Repository) this.vector.elementAt(i++);
  }

}
