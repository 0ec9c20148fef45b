package dramelor.repository;

import java.util.Vector;

public class RecordIterator implements org.osid.repository.RecordIterator{



 Vector vector = new Vector();
 /**
  * This is the index of the next record to return.
  */
 int i=0;


  public RecordIterator(Vector vector) {
    // The caller's vector is kept as is, so later changes to it show through this iterator.
    this.vector = vector;
  }



 /**
  * Return true if this iterator can provide another element.
  *
  */
  public boolean hasNextRecord() throws
    org.osid.repository.RepositoryException
  {
  return ( (i < vector.size()) );
  }




/**
 * Return the next element in this iterator.
 *
 */
  public org.osid.repository.Record nextRecord() throws
    org.osid.repository.RepositoryException {

  if (i >= vector.size())
    throw new org.osid.repository.RepositoryException("Iterator has no more elements ");
  return (org.osid.repository.Record)vector.elementAt(i++);
  }


 /**
  * Return the size of the Iterator.
  *
  */
  public int getSize() throws
    org.osid.repository.RepositoryException {
      // Returns the total count, not the number remaining.
      return vector.size();
  }




}
