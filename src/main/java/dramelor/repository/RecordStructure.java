package dramelor.repository;

import java.util.Vector;

/**
 * Record description derived from a Type; it holds the two part structures of a record: first the
 * manifest, then the URL.
 */
public class RecordStructure implements org.osid.repository.RecordStructure {

  private org.osid.shared.Id id = null;
  private Vector partStructureVector = new Vector();

  /**
   * Creates a new RecordStructure object.
   *
   * @param type is an org.osid.shared.Type; the Id is created starting from this Type object.
   */
  protected RecordStructure(org.osid.shared.Type type)
  {
    // Same Id form as PartStructure: "domain:authority:keyword".
    this.id = new dramelor.shared.Id(type.getDomain() + ":" +
        type.getAuthority() + ":" + type.getKeyword());
    // Ids "partstructure:giunti.osid:manifest" and "parstructure:mit.edu:url", in the order in
    // which Record and Asset read the parts.
    partStructureVector.add(new PartStructure(new dramelor.shared.Type("partstructure", "giunti.osid", "manifest"), this));
    partStructureVector.add(new PartStructure(new dramelor.shared.Type("parstructure", "mit.edu", "url"), this));
  }

  /**
   * Gets the Id of this object.
   *
   * @return org.osid.shared.Id
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.shared.Id getId() throws org.osid.repository.RepositoryException
  {
    return this.id;
  }

  /**
   * Gets the PartStructureIterator over the part structures of this object.
   *
   * @return org.osid.repository.PartStructureIterator
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.repository.PartStructureIterator getPartStructures() throws org.osid.repository.RepositoryException
  {
    return new PartStructureIterator(partStructureVector);
  }

}
