package dramelor.repository;

import java.util.Vector;

/**
 * Part description derived from a Type, linked to its owning RecordStructure.
 */
public class PartStructure implements org.osid.repository.PartStructure {
  
  private org.osid.shared.Id id = null;
  private org.osid.shared.Type type;
  private boolean _isPopulatedByRepository = false;
  private String _displayName;
  /**
   * No method in this class changes this default.
   */
  private String _description = "no description";
  private RecordStructure rs;

  /**
   * Creates a new PartStructure object.
   *
   * @param type is an org.osid.shared.Type specifying the part type; the Id is
   * created starting from this Type object.
   * @param rs is an instance of RecordStructure
   */
  protected PartStructure(org.osid.shared.Type type, RecordStructure rs)
  {
    // Example: domain "d", authority "a", keyword "k" give the Id "d:a:k"; Ids compared elsewhere
    // as strings must follow this form.
    this.id = new dramelor.shared.Id(type.getDomain() + ":" +
        type.getAuthority() + ":" + type.getKeyword());
    this.type = type;
    // Always true, since this is the only constructor.
    this._isPopulatedByRepository = true;
    this.rs = rs;
  }

  /**
   * Overwrites the display name of this object.
   *
   * @param s String
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public void updateDisplayName(String s) throws org.osid.repository.RepositoryException
  {
    this._displayName = s;
  }

  /**
   * Gets the display name associated of this object..
   *
   * @return String
   * @throws org.osid.repository.RepositoryException is thrown when the operation
   * fails.
   */
  public String getDisplayName() throws org.osid.repository.RepositoryException
  {
    // Null until updateDisplayName is called.
    return this._displayName;
  }

  /**
   * Gets the description associated with this object.
   *
   * @return String
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public String getDescription() throws org.osid.repository.RepositoryException
  {
    return this._description;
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
   * Gets the Type of this object.
   *
   * @return org.osid.shared.Type
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.shared.Type getType() throws org.osid.repository.RepositoryException
  {
    return this.type;
  }

  /**
   * Returns true if this object is repository defined; false if user defined.
   *
   * @return boolean
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public boolean isPopulatedByRepository() throws org.osid.repository.RepositoryException
  {
    return this._isPopulatedByRepository;
  }

  /**
   * Gets the PartStructureIterator associated with this object.
   *
   * @return org.osid.repository.PartStructureIterator
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.repository.PartStructureIterator getPartStructures() throws org.osid.repository.RepositoryException
  {
    // Always an empty iterator: a part structure here has no nested structures.
    return new PartStructureIterator(new Vector());
  }

  /**
   * Gets the RecordStructure associated with this object.
   *
   * @return org.osid.repository.RecordStructure
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.repository.RecordStructure getRecordStructure() throws org.osid.repository.RepositoryException
  { return this.rs;}

  /**
   * Returns true if this object is mandatory; false otherwise.
   *
   * @return boolean
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public boolean isMandatory() throws org.osid.repository.RepositoryException
  {
    // Every part structure reports itself as mandatory.
    return true;
  }

  /**
   * Returns true if this object is repeatable; false otherwise.
   *
   * @return boolean
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public boolean isRepeatable() throws org.osid.repository.RepositoryException
  {
    // Every part structure reports itself as not repeatable.
    return false;
  }

  /**
   * Checks if the InfoField referenced by infoField is compatible with this
   * object
   *
   * @param infoField org.osid.repository.Part
   * @return boolean
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public boolean validatePart(org.osid.repository.Part infoField) throws org.osid.repository.RepositoryException
  {
    // Only the class is checked: any Part from this package passes whatever its value or
    // structure, and null fails.
    if(!(infoField instanceof Part))
      return false;
    return true;
  }

}
