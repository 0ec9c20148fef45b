package dramelor.repository;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Vector;

import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Element;

/**
 * Asset built around a manifest DOM node. It always holds at least the one record made in the
 * constructor, and that record's first part carries the serialized manifest.
 */
public class Asset implements org.osid.repository.Asset {

  private org.osid.shared.Id _digitalRepositoryId = null;
  private org.osid.shared.Id _Id = null;
  private String _displayName = null;
  private String _description = null;
  private String _contentURL;
  private org.osid.shared.Type _assetType;
  private long _effectiveDate;
  private long _expirationDate;
 
  private RepositoryManager drManager;
  private Vector _assetIdVector;
  private Vector _recordVector;
  private org.w3c.dom.Node _manifestNode;
  /**
   * Read by getContent for login, package lookup and the base URL, so it must be set before
   * getContent is called.
   */
  Repository rep = null;
  
  
  /**
   * Creates a new Asset object with the given arguments.
   *
   * @param assetType is the Type associated with this object
   * @param manifestIdentifier id of this object.
   *
   * @throws org.osid.repository.RepositoryException
   */
  protected Asset(String displayName, String description, org.osid.shared.Type assetType, org.osid.shared.Id digitalRepositoryId,org.osid.shared.Id manifestIdentifier, org.w3c.dom.Node manifestNode) throws org.osid.repository.RepositoryException {
    _displayName = displayName;
    _description= description;
    _assetType = assetType;
    _digitalRepositoryId = digitalRepositoryId;
    // Must be assigned before createRecord below, which reads it to fill the record.
    _manifestNode = manifestNode;
    
    _recordVector = new Vector();
    _assetIdVector = new Vector();

    _Id = manifestIdentifier;
    
    // The manifest identifier serves as both this asset's Id and the record structure argument.
    org.osid.repository.Record iR = this.createRecord(manifestIdentifier);
    _recordVector.add(iR);

  }

  /**
   * inherited from org.osid.OsidObject
   *
   * @param displayName
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public void updateDisplayName(String displayName) throws org.osid.repository.RepositoryException {
    _displayName = displayName;
  }

  /**
   * inherited from org.osid.OsidObject
   *
   * @param l
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public void updateEffectiveDate(long l) throws org.osid.repository.RepositoryException {
    _effectiveDate = l;
  }

  /**
   * inherited from org.osid.OsidObject
   *
   * @param l
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public void updateExpirationDate(long l) throws org.osid.repository.RepositoryException {
    _expirationDate = l;
  }

  /**
   * inherited from org.osid.OsidObject
   *
   * @param description
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public void updateDescription(String description) throws org.osid.repository.RepositoryException {
    _description = description;
  }

  /**
   * Once a URL is set here, getContent uses it as is and stops deriving one from the package
   * folder.
   */
  protected void setContent(String contentString){
   _contentURL = contentString;
  }
  /**
   * inherited from org.osid.OsidObject
   *
   * @return String
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public String getDisplayName() throws org.osid.repository.RepositoryException {
      return _displayName;
  }

  /**
   * inherited from org.osid.OsidObject
   *
   * @return String
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public String getDescription() throws org.osid.repository.RepositoryException {
     return _description;
  }

  /**
   * inherited from org.osid.OsidObject
   *
   * @return org.osid.shared.Id
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.shared.Id getId() throws org.osid.repository.RepositoryException {
      return _Id;
  }

  /**
   * inherited from org.osid.OsidObject
   *
   * @return org.osid.shared.Id
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.shared.Id getRepository() throws org.osid.repository.RepositoryException {
      return _digitalRepositoryId;
  }


  /**
   * inherited from org.osid.repository.Asset
   *
   * @return the downloaded package as a byte array, or null if the package
   * folder cannot be read
   * @throws org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public Serializable getContent() throws org.osid.repository.RepositoryException {
    
      try {
    // Left empty when login or the lookup fails; shutdown in the handler is then called with
    // whatever session was reached.
    String session="";
    String packfolder="";
           try{     
             session = rep.login();
             // The package folder is looked up by this asset's Id string within a session that is
             // closed straight after.
             packfolder = rep.getPackageFolder(session, _Id.getIdString());
            rep.shutdown(session);
           }catch(Exception ex){
              // Any failure in login, lookup or shutdown makes getContent return null rather than
              // throw.
              rep.shutdown(session);
               return null;   
          }    
    if((_contentURL==null)||(_contentURL==""))
  {
     // baseUrl is joined without a separator, so it must end with "/": base "b/" and folder "p"
     // give "b/pifs/p.zip".
     String contenturl = rep.baseUrl + "pifs/"  + packfolder + ".zip";
            setContent(contenturl);
  }
    
    // download returns null on a non-200 status or error, and getContent then returns that null.
           return dramelor.OsidUtil.download(_contentURL);
       
    } 
    catch(Exception ex)
    {
     ex.printStackTrace();
  // Any other failure is printed and reported as a RepositoryException.
  throw new org.osid.repository.RepositoryException("_cannot create url");
    }
    
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @param content java.io.Serializable
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public void updateContent(Serializable content) throws org.osid.repository.RepositoryException {
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @param assetId org.osid.shared.Id
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails or at least one of the input arguments is null.
   */
  public void addAsset(org.osid.shared.Id assetId) throws org.osid.repository.RepositoryException {
    if(assetId ==null)
      throw new org.osid.repository.RepositoryException("Null argument");

    throw new org.osid.repository.RepositoryException("Unimplemented method ");

    
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @param assetId org.osid.shared.Id
   * @param includeChildren boolean
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails or at least one of the input arguments is null.
   */
  public void removeAsset(org.osid.shared.Id assetId,boolean includeChildren) throws org.osid.repository.RepositoryException {
    if(assetId ==null)
      throw new org.osid.repository.RepositoryException("Null argument");
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @return org.osid.repository.AssetIterator
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.repository.AssetIterator getAssets() throws org.osid.repository.RepositoryException {
    // Resolves each stored child Id through drManager in stored order; an empty Id list gives an
    // empty iterator.
    Vector result = new Vector();
    for (int i=0; i<_assetIdVector.size(); i++){
      org.osid.repository.Asset asset = drManager.getAsset( (org.osid.shared.Id) _assetIdVector.elementAt(i));
      result.addElement(asset);
    }
    return new dramelor.repository.AssetIterator(result);
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @param assetType org.osid.shared.Type
   * @return org.osid.repository.AssetIterator
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.repository.AssetIterator getAssetsByType(org.osid.shared.Type assetType) throws org.osid.repository.RepositoryException
  {
    if (assetType == null)
      throw new org.osid.repository.RepositoryException("Null argument ");

    Vector result = new Vector();
    for (int i = 0; i < _assetIdVector.size(); i++) {
      org.osid.repository.Asset asset = drManager.getAsset( (org.osid.shared.Id) _assetIdVector.elementAt(i));
      // Keeps only children whose type isEqual to the requested one.
      if (assetType.isEqual(asset.getAssetType()))
        result.addElement(asset);
    }
    return new dramelor.repository.AssetIterator(result);
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @param infoStructureId
   * @return org.osid.repository.Record
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.repository.Record createRecord(org.osid.shared.Id infoStructureId) throws org.osid.repository.RepositoryException
  {
    if (infoStructureId == null)
      throw new org.osid.repository.RepositoryException("Null argument");

    // Each call builds a new RecordStructure of the fixed type (giunti.osid, recordStructure, cp);
    // the argument is only checked for null.
    RecordStructure is = new RecordStructure(new dramelor.shared.Type("giunti.osid", "recordStructure", "cp"));
    org.osid.repository.Record iR = new Record(is.getId(), is);
    // Without a manifest the record keeps the default values of its parts.
    if(_manifestNode==null)
      return iR;
    
    // Outside the try, so a manifest node that is not an Element throws ClassCastException to the
    // caller.
    Element e=(Element) _manifestNode;  
    
    try{
      // The manifest element is serialized to XML text, which replaces the value of the record's
      // first part. A failure is only printed, and the record comes back with its earlier value.
      XMLSerializer ts = new XMLSerializer();
      StringWriter sw = new StringWriter();
      ts.setOutputCharStream(sw);
      ts.serialize(e);
      
      iR.getParts().nextPart().updateValue(sw.toString());
      
    }catch(Exception ex){
    System.out.println("Error reading xml manifest ");
     
    }
    return iR;
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @param assetId org.osid.shared.Id
   * @param infoStructureId org.osid.shared.Id
   * exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public void inheritRecordStructure(org.osid.shared.Id assetId, org.osid.shared.Id infoStructureId) throws org.osid.repository.RepositoryException {
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
   
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @param assetId org.osid.shared.Id
   * @param infoStructureId org.osid.shared.Id
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails or at least one of the input arguments is null.
   */
  public void copyRecordStructure(org.osid.shared.Id assetId, org.osid.shared.Id infoStructureId) throws org.osid.repository.RepositoryException {
    if (assetId == null || infoStructureId == null)
      throw new org.osid.repository.RepositoryException("Null argument");
   throw new org.osid.repository.RepositoryException("Unimplemented method ");
    
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @param infoRecordId org.osid.shared.Id
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails or at least one of the input arguments is null.
   */
  public void deleteRecord(org.osid.shared.Id infoRecordId) throws org.osid.repository.RepositoryException {
    if (infoRecordId == null)
      throw new org.osid.repository.RepositoryException("Null argument");
  throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @return org.osid.repository.RecordIterator
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.repository.RecordIterator getRecords() throws org.osid.repository.RepositoryException {
    // Holds the constructor's record plus anything added to _recordVector.
    return new dramelor.repository.RecordIterator(_recordVector);
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @param infoStructureId org.osid.shared.Id
   * @return org.osid.repository.RecordIterator
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails or at least one of the input arguments is null.
   */
  public org.osid.repository.RecordIterator getRecordsByRecordStructure(org.osid.shared.Id infoStructureId) throws org.osid.repository.RepositoryException
  {
    if (infoStructureId == null)
      throw new org.osid.repository.RepositoryException("Null argument ");

    Vector result = new Vector();
    int size = _recordVector.size();
    for (int i = 0; i < size; i++) {
      try{
        org.osid.repository.Record infoRecord = (org.osid.repository.Record) _recordVector.elementAt(i);
        // A record matches when its structure Id isEqual to the argument; no match gives an empty
        // iterator.
        if (infoStructureId.isEqual(infoRecord.getRecordStructure().getId())) {
          result.addElement(infoRecord);
        }
      }catch(org.osid.shared.SharedException oex){
         // A SharedException from the comparison stops the scan and is reported as a
         // RepositoryException.
         throw new org.osid.repository.RepositoryException("Operation failed ");
     }
    }
    return new dramelor.repository.RecordIterator(result);
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @param type org.osid.shared.Type
   * @return always null
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.repository.RecordIterator getRecordsByRecordStructureType(org.osid.shared.Type type) throws org.osid.repository.RepositoryException {
   // Callers must handle null here for every type.
   return null;

  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @return org.osid.shared.Type
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.shared.Type getAssetType() throws org.osid.repository.RepositoryException {
   return _assetType;

  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @return org.osid.repository.RecordStructureIterator
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public org.osid.repository.RecordStructureIterator getRecordStructures() throws org.osid.repository.RepositoryException
  {
    Vector result = new Vector();
    int size = _recordVector.size();
    for (int i = 0; i < size; i++)
    {
      org.osid.repository.Record infoRecord = (org.osid.repository.Record) _recordVector.elementAt(i);
      RecordStructure infoStructure = (RecordStructure) infoRecord.getRecordStructure();
      // Duplicates are dropped with Vector.contains, so equals on RecordStructure decides what
      // counts as the same structure.
      if (!result.contains(infoStructure))
        result.addElement(infoStructure);
    }
    return new dramelor.repository.RecordStructureIterator(result);
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @return org.osid.repository.RecordStructure
   * @exception org.osid.repository.RepositoryException.
   */
  public org.osid.repository.RecordStructure getContentRecordStructure() throws org.osid.repository.RepositoryException
  {
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @param infoRecordId org.osid.shared.Id
   * @return org.osid.repository.Record
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails or at least one of the input arguments is null.
   */
  public org.osid.repository.Record getRecord(org.osid.shared.Id infoRecordId) throws org.osid.repository.RepositoryException
  {
    if (infoRecordId == null)
      throw new org.osid.repository.RepositoryException("Null argument");
   throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }


  
  /**
   * inherited from org.osid.repository.Asset
   *
   * @param infoFieldId org.osid.shared.Id
   * @return org.osid.repository.Part
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails or at least one of the input arguments is null.
   */
  public org.osid.repository.Part getPart(org.osid.shared.Id infoFieldId) throws org.osid.repository.RepositoryException
  {
    if (infoFieldId == null)
      throw new org.osid.repository.RepositoryException("Null argument");
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @param infoFieldId org.osid.shared.Id
   * @return java.io.Serializable
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails or at least one of the input arguments is null.
   */
  public Serializable getPartValue(org.osid.shared.Id infoFieldId) throws org.osid.repository.RepositoryException
  {
    if (infoFieldId == null)
      throw new org.osid.repository.RepositoryException("Null argument");
   throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }



  /**
   * inherited from org.osid.repository.Asset
   *
   * @param partStructureId org.osid.shared.Id
   * @return org.osid.repository.PartIterator
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails or at least one of the input arguments is null.
   */
  public org.osid.repository.PartIterator getPartsByPartStructure(org.osid.shared.Id partStructureId) throws org.osid.repository.RepositoryException
  {
    if (partStructureId == null)
      throw new org.osid.repository.RepositoryException("Null argument");
    
try{    
// Ids are matched by exact string. Both branches read only the first record, and nextPart throws
// if that record has too few parts.
if(partStructureId.getIdString().equals("parstructure:mit.edu:url"))
    {
    
      org.osid.repository.PartIterator pi = ((org.osid.repository.Record)this._recordVector.elementAt(0)).getParts();
    Vector v = new Vector();
    // skip the first part; the url is the second one
    pi.nextPart();
      v.add(pi.nextPart());
  
    return new PartIterator(v);
    
}else if(partStructureId.getIdString().equals("partstructure:giunti.osid:manifest")){

    org.osid.repository.PartIterator pi = ((org.osid.repository.Record)this._recordVector.elementAt(0)).getParts();
    Vector v = new Vector();
    
    // The manifest branch returns just the first part, the one createRecord fills with the
    // serialized manifest.
    v.add(pi.nextPart());
  
    return new PartIterator(v);
 
}else {  
    // Any other Id gives null rather than an empty iterator.
    return null;  
    }
}catch(org.osid.shared.SharedException e){e.printStackTrace(); return null;}
  }


  /**
   * inherited from org.osid.repository.Asset
   *
   * @param infoPartId org.osid.shared.Id
   * @return org.osid.shared.ObjectIterator
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails or at least one of the input arguments is null.
   */
  public org.osid.shared.ObjectIterator getPartValuesByPartStructure(org.osid.shared.Id infoPartId) throws org.osid.repository.RepositoryException
  {
    if (infoPartId == null)
    {
      throw new org.osid.repository.RepositoryException("Null argument");
    }
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @return long
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public long getEffectiveDate() throws org.osid.repository.RepositoryException {
      return _effectiveDate;
  }

  /**
   * inherited from org.osid.repository.Asset
   *
   * @return long
   * @exception org.osid.repository.RepositoryException is thrown when the
   * operation fails.
   */
  public long getExpirationDate() throws org.osid.repository.RepositoryException {
    return _expirationDate;
  }
}
