package dramelor.repository;

import java.util.Map;
import java.util.Vector;

/**
 * Forward-only cursor over the Vector it is given; it keeps a reference to that Vector, so later
 * changes to it show through.
 */
public class AssetIterator implements org.osid.repository.AssetIterator {

  Vector vector = new Vector();
  int i = 0;
  Map configuration;

  /**
   * Creates a new iterator object based on java.util.Vector
   *
   * @param vector java.util.Vector; it is the vector on which this object works.
   */
  public AssetIterator(Vector vector)
  {
    this.i = 0;
    this.vector = vector;
  }

  /**
   * @return boolean true if the iteration has more elements.
   */
  public boolean hasNextAsset() throws org.osid.repository.RepositoryException {
    return (this.i < this.vector.size());
  }

  /**
   * @return Object - the next element in the iteration.
   */
  public org.osid.repository.Asset nextAsset() throws org.osid.repository.RepositoryException {
    // Reading past the end throws instead of returning null.
    if (this.i >= this.vector.size())
    {
      throw new org.osid.repository.RepositoryException("Iterator has no more elements ");
    }
    else
    {
      return (org.osid.repository.Asset) this.vector.elementAt(this.i++);
    }
  }

}
