package dramelor.repository;

import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementation of a org.osid.repository.Record.
 */
public class Record implements org.osid.repository.Record {

  private org.osid.shared.Id id = null;

  private org.osid.repository.RecordStructure infoStructure;

  private Vector infoFieldVector;

  private Node manifestNode;
  
  private String displayName;

  /**
   * Contructor (used internally).
   *
   * @param id org.osid.shared.Id(Id) passed by repository
   */
  protected Record(org.osid.shared.Id id, org.osid.repository.RecordStructure rs) {

    this.id = id;
    this.infoStructure = rs;
    this.infoFieldVector = new Vector();

    try {

      // The structure's iterator must be a PartStructureIterator. Its first two structures seed
      // two empty Parts. An exception stops seeding, so the vector keeps only the Parts added
      // before it.
      PartStructureIterator pi =
              (PartStructureIterator) rs.getPartStructures();
 // Creo vettore di Part

      org.osid.repository.Part p1 = new Part("",pi.nextPartStructure(), "",null);

      infoFieldVector.add(p1);

      org.osid.repository.Part p2 = new Part("",pi.nextPartStructure(), "",null);

      infoFieldVector.add(p2);
    }
    catch (org.osid.repository.RepositoryException e) {}
    catch (Exception e) {}
  }


/**
 * Only the manifest node, id and structure are set here. The record starts with no Parts.
 */
protected Record(org.osid.shared.Id id, Node manifestNode, org.osid.repository.RecordStructure rs) {


  this.manifestNode = manifestNode;
  this.id = id;
  this.infoStructure = rs;
  this.infoFieldVector = new Vector();

}

  public void updateDisplayName(String displayName)
         throws org.osid.repository.RepositoryException {
    this.displayName = displayName;
  }

  public String getDisplayName()
     throws org.osid.repository.RepositoryException {
    return this.displayName;

  }

  public org.osid.shared.Id getId()
    throws org.osid.repository.RepositoryException {
    return this.id;
  }


  /**
   * Create a new org.osid.repository.Part.
   *
   * @param infoPartId org.osid.shared.Id of type PartStructure
   * @param value value add to new org.osid.repository.Part
   * @exception org.osid.repository.RepositoryException infoPartId is null
   */

  public org.osid.repository.Part createPart(org.osid.shared.Id infoPartId,
                                             java.io.Serializable value)
    throws org.osid.repository.RepositoryException {

    // The null check runs before the value is cast or transformed.
    if (infoPartId == null) {
      throw new org.osid.repository.RepositoryException("Null argument ");
    }

   //BEGIN NON-OSID CODE

    String manifestTitle = extractTitle((Node)value);

    // NODO TRANSFORMATION
    String strManifestNode = "";
    try {

      // The value must be a DOM Node, or the cast throws before any Part is built. If the
      // transform fails, no Part is created and the call fails.
      strManifestNode =  it.giuntilabs.util.xml.XMLTransformer.transform((Node)value);
    }
    catch(Exception w)
    {
        w.printStackTrace();
        throw new org.osid.repository.RepositoryException("Operation failed ");
    }

    // Every call opens a fresh iterator and takes its first PartStructure, so all Parts created
    // here share the same structure.
    Part infoField = new Part(strManifestNode, infoStructure.getPartStructures().nextPartStructure(), manifestTitle,null);
    //END NON-OSID CODE

    this.infoFieldVector.addElement(infoField);
    return infoField;
  }

 /**
  * Delete a org.osid.repository.Part (not implemented).
  *
  * @param infoFieldId org.osid.shared.Id of type Part to delete
  * @exception org.osid.repository.RepositoryException infoFieldId is null, or always since the operation is not implemented
  */
  public void deletePart(org.osid.shared.Id infoFieldId) throws
    org.osid.repository.RepositoryException {

    if (infoFieldId == null) {
      throw new org.osid.repository.RepositoryException("Null argument");
    }

    // A non-null id still always fails, and no Part is removed.
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

 /**
  * Return org.osid.repository.PartIterator of Parts.
  *
  */

  public org.osid.repository.PartIterator getParts() throws
    org.osid.repository.RepositoryException {
    // The iterator is handed this record's own vector.
    return new PartIterator(infoFieldVector);
  }

 /**
  * Not implemented.
  *
  * @exception org.osid.repository.RepositoryException always
  */
  public boolean isMultivalued() throws
  org.osid.repository.RepositoryException {

    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

 /**
  * Return the organization fields structure associated to Record.
  *
  */
  public org.osid.repository.RecordStructure getRecordStructure() throws
    org.osid.repository.RepositoryException {
    return infoStructure;
  }




//NON-OSID CODE


private String extractTitle(Node manifestNode)

   {
      // Stays null when no metadata, lom or record, general, title and langstring path exists. If
      // several langstrings match, the last one wins.
      String manifestTitle = null;

      NodeList manifestChildrenList = manifestNode.getChildNodes();
      for(int j=0;j<manifestChildrenList.getLength();j++)
      {
        if(manifestChildrenList.item(j).getNodeName().equals("metadata"))
        {
          NodeList metadataChildrenList = manifestChildrenList.item(j).getChildNodes();
          for(int k=0;k<metadataChildrenList.getLength();k++)
          {
            if(metadataChildrenList.item(k).getNodeName().equals("lom") ||
               metadataChildrenList.item(k).getNodeName().equals("record"))
            {
              NodeList lomChildrenList = metadataChildrenList.item(k).getChildNodes();
              for(int p=0;p<lomChildrenList.getLength();p++)
              {
                if(lomChildrenList.item(p).getNodeName().equals("general"))
                {
                  NodeList generalChildrenList = lomChildrenList.item(p).getChildNodes();
                  for(int q=0;q<generalChildrenList.getLength();q++)
                  {
                    if(generalChildrenList.item(q).getNodeName().equals("title"))
                    {
                      NodeList titleChildrenList = generalChildrenList.item(q).getChildNodes();
                      for(int r=0;r<titleChildrenList.getLength();r++)
                      {
                        // The text child of each langstring becomes the title; an empty langstring
                        // is passed over.
                        if(titleChildrenList.item(r).getNodeName().equals("langstring") && titleChildrenList.item(r).getFirstChild() != null)
                         manifestTitle = String.valueOf(titleChildrenList.item(r).getFirstChild().getNodeValue());
                       } //for
                    }
                  } //for
                }
              } //for
            }
          }  //for
        }
      }  //FOR

      return manifestTitle;
   }


}
