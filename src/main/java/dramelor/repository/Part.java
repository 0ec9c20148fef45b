package dramelor.repository;

import java.io.Serializable;
import java.util.Map;
import java.util.Vector;

/**
 * A single value tied to a PartStructure, which can also hold child parts in PartVector.
 */
public class Part implements org.osid.repository.Part {

  private Serializable value;
  private org.osid.repository.PartStructure partStructure;
  private Map configuration;
  private Vector PartVector;
  private org.osid.shared.Id id;
  private String displayName = "";

  /**
   * Creates a new Part object.
   *
   * @param value Object is the value of this object.
   * @param partStructure org.osid.repository.PartStructure
   * @param displayName String
   * @param id org.osid.shared.Id
   */
  public Part(Serializable value, org.osid.repository.PartStructure partStructure, String displayName,org.osid.shared.Id id){
    // A part starts with no child parts.
    this.PartVector=new Vector();
    this.value=value;
    this.partStructure=partStructure;
    this.displayName=displayName;
    this.id=id;
  }

  /**
   * inherited from org.osid.OsidObject
   * @param s
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public void updateDisplayName(String s) throws org.osid.repository.RepositoryException {
    this.displayName=s;
  }

  /**
   * inherited from org.osid.OsidObject
   *
   * @return org.osid.shared.Id
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.shared.Id getId() throws org.osid.repository.RepositoryException {
    return this.id;
  }

  /**
   * Gets the value of this object.
   *
   * @return java.io.Serializable
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public Serializable getValue() throws org.osid.repository.RepositoryException {
    return this.value;
  }

  /**
   * Gets the name of this object.
   *
   * @return String
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public String getDisplayName() throws org.osid.repository.RepositoryException {
    return this.displayName;
  }

  /**
   * Gets the partStructure of this object.
   * @return org.osid.repository.PartStructure
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.repository.PartStructure getPartStructure() throws org.osid.repository.RepositoryException {
    return this.partStructure;
  }

  /**
   * Creates a new part under this part.
   *
   * @param PartId org.osid.shared.Id
   * @param value Object
   * @return org.osid.repository.Part
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails or at least one of the input arguments are null.
   */
  public org.osid.repository.Part createPart(org.osid.shared.Id PartId,Serializable value) throws org.osid.repository.RepositoryException {
    // A null Id or value is rejected before any structure lookup.
    if(PartId == null|| value == null)
      throw new org.osid.repository.RepositoryException("Null argument");
    org.osid.repository.Part part = null;
    // The Id is looked up among the part structures of this part's own record structure.
    org.osid.repository.PartStructureIterator ipi = this.partStructure.getRecordStructure().getPartStructures();
    // An empty list of part structures means no Id can match.
    if(!ipi.hasNextPartStructure())
      throw new org.osid.repository.RepositoryException("Unknown Id");
    org.osid.repository.PartStructure infoPart = ipi.nextPartStructure();
    // A SharedException from isEqual is only printed, and the method then returns null; "Unknown
    // Id" is passed on.
    try{

      while(!PartId.isEqual(infoPart.getId())){
        if(!ipi.hasNextPartStructure())
          throw new org.osid.repository.RepositoryException("Unknown Id");
        infoPart = ipi.nextPartStructure();
      }
      // The new part takes this part's display name and a new Id, and this part's structure is
      // switched to the matched one.
      part = new Part(value,infoPart,this.displayName,new dramelor.shared.Id(RepositoryManager.createId()));
      this.PartVector.addElement(part);
      this.partStructure=infoPart;
    }catch(org.osid.repository.RepositoryException e){throw e;
    }catch(org.osid.shared.SharedException e){e.printStackTrace();}

    return part;
  }

  /**
   * Deletes an existing part identified by InfoFieldId.
   *
   * @param infoFieldId org.osid.shared.Id
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails or if the input argument is null
   */
  public void deletePart(org.osid.shared.Id infoFieldId) throws org.osid.repository.RepositoryException {
    if(infoFieldId == null)
      throw new org.osid.repository.RepositoryException("Null argument ");
    // Removes only the first part whose Id matches. Returning at once keeps the index valid after
    // removal, and no match ends in "Unknown Id".
    for(int i=0;i<this.PartVector.size();i++){
      org.osid.repository.Part infoField = (org.osid.repository.Part) this.PartVector.elementAt(i);
      try{
        if(infoFieldId.isEqual(infoField.getId())){
            this.PartVector.removeElementAt(i);
            return;
        }
      }catch(org.osid.shared.SharedException oex){
         throw new org.osid.repository.RepositoryException("Operation failed ");
     }
    }
    throw new org.osid.repository.RepositoryException("Unknown Id ");
  }

  /**
   * Gets the PartIterator associated with this object
   *
   * @return org.osid.repository.PartIterator
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.repository.PartIterator getParts() throws org.osid.repository.RepositoryException {
    return new PartIterator(this.PartVector);
  }
  
  /**
   * Updates the value of this object.
   *
   * @param value Object
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public void updateValue(Serializable value) throws org.osid.repository.RepositoryException{
    // A null value is rejected and the current value is kept.
    if(value == null)
      throw new org.osid.repository.RepositoryException("Null argument ");
    this.value = value;
  }
}
