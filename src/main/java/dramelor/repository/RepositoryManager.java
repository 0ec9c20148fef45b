/*
 * Builds an OSID repository manager whose repositories are fixed at construction from an embedded
 * XML description of two LOBSTER connections, each turned into a Repository object. drVector holds
 * those repositories and drIdVector holds their ids at the same positions; getRepositories,
 * getRepositoriesByType and getRepository only read these lists, and only the constructor adds to
 * them. The asset queries fan out to the repositories the caller passes in and merge every
 * returned asset into one AssetIterator. Creating, deleting and copying repositories or assets,
 * and fetching a single asset, are not supported: after checking for null arguments they return
 * null or throw RepositoryException.
 */
package dramelor.repository;

import dramelor.OsidUtil;
import dramelor.shared.LongValueItarator;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.osid.OsidContext;
import org.osid.OsidException;
import org.osid.repository.RepositoryException;
import org.osid.shared.Id;
import org.osid.shared.LongValueIterator;
import org.osid.shared.Properties;
import org.osid.shared.SharedException;
import org.osid.shared.Type;
import org.osid.shared.TypeIterator;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RepositoryManager implements org.osid.repository.RepositoryManager {

    /**
     * Stays null until updateOwner is called, and getOwner returns whatever was last stored.
     */
    private OsidContext owner = null;
    private Map configuration = null;


    // lista di repository Lobster
    private Vector drVector;
    /**
     * Filled in step with drVector, so index i here is the id of the repository at index i there;
     * getRepository relies on both lists having the same size.
     */
    private Vector drIdVector;


    /**
     * Parses the XML below and appends one Repository per LOBSTER element; a failure is printed
     * and not rethrown, so the manager is still created and keeps any repositories added before
     * the failure.
     */
    public RepositoryManager() {
        owner = null;
        configuration = new HashMap();
        drVector      = new Vector();
        drIdVector    = new Vector();


        try{

            // Each LOBSTER element describes one repository connection, and its child element
            // names are the keys the loop below recognises.
            String lobstersXml =
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n"+
                "<LOBSTERS>\n"+
                "\n"+
                "   <LOBSTER>\n"+
                "      <WSDLLOCATION>http://lobster.example/LobsterWebService/Lobster.wsdl</WSDLLOCATION>\n"+
                "      <HOST>lobster.example:81</HOST>\n"+
                "      <HOSTCONTENT>lobster.example</HOSTCONTENT>\n"+
                "      <DOMAIN>demo1</DOMAIN>\n"+
                "      <DBNAME>demo1</DBNAME>\n"+
                "      <USER>YOUR_USER</USER>\n"+
                "      <PASSWORD>YOUR_PASSWORD</PASSWORD>\n"+
                "   </LOBSTER>\n"+
                "\n"+
                "   <LOBSTER>\n"+
                "      <WSDLLOCATION>http://lobster.example/LobsterWebService/Lobster.wsdl</WSDLLOCATION>\n"+
                "      <HOST>lobster.example:81</HOST>\n"+
                "      <HOSTCONTENT>lobster.example</HOSTCONTENT>\n"+
                "      <DOMAIN>demo2</DOMAIN>\n"+
                "      <DBNAME>demo2</DBNAME>\n"+
                "      <USER>YOUR_USER</USER>\n"+
                "      <PASSWORD>YOUR_PASSWORD</PASSWORD>\n"+
                "   </LOBSTER>\n"+
                "</LOBSTERS>";


            Document doc = OsidUtil.getDocumentFromString(lobstersXml);
            NodeList lobsterList = doc.getElementsByTagName("LOBSTER");
            // Each pass reads one LOBSTER element's children into the local strings and then
            // builds and registers one Repository from them.
            for(int j=0; j<lobsterList.getLength(); ++j){
                Node nodeLobster = lobsterList.item(j);
                NodeList elList = nodeLobster.getChildNodes();
                // Every field starts as an empty string, so an element missing from a LOBSTER
                // block reaches setConnectionProperty as "" rather than null.
                String lobsterWsdlLocation = "";
                String lobsterHost = "";
                String lobsterDomain = "";
                String lobsterDBName = "";
                String lobsterUser = "";
                String lobsterPassword = "";
                String lobsterHostContent = "";
                for(int p=0; p<elList.getLength(); ++p){
                    Node el = elList.item(p);
                    String elName = el.getNodeName();
                    // Skips the whitespace text nodes that sit between the child elements.
                    if(!elName.equals("#text")) {
                        // getFirstChild() returns null for an element with no text, and the
                        // resulting exception leaves the loop through the catch below, so later
                        // LOBSTER blocks are not read.
                        if (elName.equals("WSDLLOCATION"))
                            lobsterWsdlLocation = el.getFirstChild().getNodeValue();

                        if (elName.equals("HOST"))
                            lobsterHost = el.getFirstChild().getNodeValue();

                        if (elName.equals("DOMAIN"))
                            lobsterDomain = el.getFirstChild().getNodeValue();

                        if (elName.equals("DBNAME"))
                            lobsterDBName = el.getFirstChild().getNodeValue();

                        if (elName.equals("USER"))
                            lobsterUser = el.getFirstChild().getNodeValue();

                        if (elName.equals("PASSWORD"))
                            lobsterPassword = el.getFirstChild().getNodeValue();

                        if (elName.equals("HOSTCONTENT"))
                            lobsterHostContent = el.getFirstChild().getNodeValue();
                    }
                }

                System.out.println("Connecting to:"+lobsterHost+" Domain: "+lobsterDomain);

                // setConnectionProperty must run before getId is read and the repository is
                // stored, so the stored object already holds its connection settings.
                Repository dr = new Repository(null);
                dr.setConnectionProperty(lobsterHost, lobsterUser, lobsterPassword, lobsterDBName, lobsterWsdlLocation, lobsterHostContent, lobsterDomain);

                // The repository and its id are appended together, which keeps the two vectors
                // index-aligned.
                drVector.add(dr);
                drIdVector.add(dr.getId());
            }
        }catch(org.osid.repository.RepositoryException ex){
            // Both handlers only print the error, so construction always completes even when no
            // repository was registered.
            System.out.println("Error found999 = "+ex.getMessage());
            ex.printStackTrace();
        }catch(java.lang.Exception ex){
            System.out.println("Error found999 = "+ex.getMessage());
            ex.printStackTrace();
        }
    }


    /**
     * This method extracts the IpAddress from the URI
     *
     */
    private String extractIpAddress(String lobsterWsdlLocation){
        String ipAddress = lobsterWsdlLocation.substring(lobsterWsdlLocation.indexOf("http://")+7);
        ipAddress = ipAddress.substring(0, ipAddress.indexOf("/"));

        return ipAddress;
    }


    // implementazione dell'interfaccia

    public OsidContext getOwner()
       throws RepositoryException
       {
       return owner;
       }



    public void updateOwner(OsidContext owner)
       throws RepositoryException
       {

        this.owner = owner;

        }



    public void updateConfiguration(Map configuration)
       throws RepositoryException
       {
        this.configuration = configuration;
       }



    /**
     * Creating repositories is not supported; always returns null.
     */

    public org.osid.repository.Repository createRepository(String displayName, String description, Type digitalRepositoryType)
    throws RepositoryException
    {
        // Callers get null rather than an exception, unlike the other unsupported operations.
        return null;
    }

    /**
     * Deleting repositories is not implemented.
     *
     * [@throws] RepositoryException
     *        on a null argument, otherwise always as unimplemented
     */

    public void deleteRepository(Id digitalRepositoryId)
       throws RepositoryException
       {
          // A null id is reported as a null argument before the general unsupported error below.
          if (digitalRepositoryId == null) {
              throw new RepositoryException("Null argument");
          }

          throw new RepositoryException("Unimplemented method ");
       }



    /**
     * Get all Digital Repositories
     *
     * [@return] List of DRs
     */

    public org.osid.repository.RepositoryIterator getRepositories()
    throws RepositoryException
    {
        // Each call builds a new iterator over drVector, so every caller starts from the first
        // repository.
        return new dramelor.repository.RepositoryIterator(drVector);
    }

    /**
     * Get the DRs of the given type
     *
     * [@param] digitalRepositoryType
     * the type of the repositories to return
     */

    public org.osid.repository.RepositoryIterator getRepositoriesByType(Type digitalRepositoryType)
       throws RepositoryException
       {
           // Null is rejected before any repository is visited.
           if(digitalRepositoryType == null) {
                throw new RepositoryException("Null argument");
           }

           Vector result = new Vector();

           // The cast holds because getRepositories always returns this package's
           // RepositoryIterator.
           dramelor.repository.RepositoryIterator drIterator = (dramelor.repository.RepositoryIterator)getRepositories();

           while(drIterator.hasNextRepository()) {
                org.osid.repository.Repository dr = drIterator.nextRepository();
                Type drType = dr.getType();

                // Matching uses Type.equals on each repository's own type, so an unknown type
                // yields an empty iterator rather than an error.
                if(drType.equals(digitalRepositoryType)) {
                    result.add(dr);
                }
           }

           return new dramelor.repository.RepositoryIterator(result);
       }



    /**
     * Get a Digital Repository
     *
     * [@param] digitalRepositoryId
     * the ID of the Digital Repository to retrieve
     *
     * [@return] Digital Repository, or null if none has that ID
     */

    public org.osid.repository.Repository getRepository(Id digitalRepositoryId)
       throws RepositoryException
       {
       if (digitalRepositoryId == null)  {
	    throw new RepositoryException("Null argument ");
       }

       // The bound comes from drIdVector but the element is read from drVector; the constructor
       // keeps both the same size.
       for (int i =0; i<drIdVector.size(); i++) {
	    org.osid.repository.Repository dr = (org.osid.repository.Repository)drVector.elementAt(i);
             try{
                 // Ids are compared through isEqual, and the first repository whose id matches is
                 // returned.
                 if (!digitalRepositoryId.isEqual(dr.getId())) {
                    continue;
                 }

            return dr;
                }
                catch(SharedException oex) {
                    throw new RepositoryException("Operation failed ");
                }
       }

       // Reached only when no registered repository has the given id.
       return null;

   }



    /**
     * Getting a single asset is not implemented.
     */

    public org.osid.repository.Asset getAsset(Id assetId)
    throws RepositoryException {
        // A null id is reported as a null argument before the general unsupported error below.
        if(assetId == null) {
            throw new RepositoryException("Null argument");
        }

        throw new RepositoryException("Unimplemented method ");
    }


    /**
     * Getting an asset by date is not implemented.
     */


     public org.osid.repository.Asset getAssetByDate(Id assetId, long date)
       throws RepositoryException {
        if (assetId == null) {
            throw new RepositoryException("Null argument");
        }

      throw new RepositoryException("Unimplemented method ");
    }



    /**
     * Returns the change dates of an asset; no dates are tracked, so the iterator is always empty.
     *
     * [@param] assetId
     * id the ID of the asset in question
     */

    public LongValueIterator getAssetDates(Id assetId)
       throws RepositoryException
       {

       if (assetId == null)
           throw new RepositoryException("Null argument");

       Vector result = new Vector();

       try {
           // The vector stays empty, so hasNextLongValue is false on the first call.
           return new LongValueItarator(result);
       }
       catch (Exception oex) {
           System.out.println(oex.getMessage());
           throw new RepositoryException("Operation failed ");

       }
   }


    /**
     * Get an iterator of Assets matching a search over the given repositories.
     * An empty search criteria returns all assets of each repository.
     *
     * [@return] AssetIterator of the contents searched
     */

    public org.osid.repository.AssetIterator getAssetsBySearch(org.osid.repository.Repository[] repositories, Serializable searchCriteria, Type searchType, Properties searchProperties)
       throws RepositoryException
    {

       // searchType and searchProperties may be null; only the repository array and the criteria
       // are checked.
       if (repositories == null || searchCriteria == null)
           throw new RepositoryException("Null argument");

       Vector result = new Vector();

       try {
           for(int i = 0, length = repositories.length; i < length; i++) {
                    org.osid.repository.AssetIterator assetIterator = null;
                    // Only criteria equal to the empty String take the getAssets branch; any other
                    // value, including a non-String, is passed to each repository's search
                    // unchanged.
                    if(!"".equals(searchCriteria))
                        assetIterator = repositories[i].getAssetsBySearch(searchCriteria, searchType, searchProperties);
                    else
                        assetIterator = repositories[i].getAssets();

                    // Assets from all repositories are appended in array order into one result.
                    while(assetIterator.hasNextAsset()) {
                        result.addElement(assetIterator.nextAsset());
                    }
            }
       }
       catch (Exception ex) {
           // Any failure in any repository discards the assets collected so far and surfaces as
           // one generic error.
           System.out.println(ex.getMessage());
           throw new RepositoryException("Operation failed ");
       }

       return new dramelor.repository.AssetIterator(result);
    }




    /**
     * Get assets matching a set of criteria
     *
     * [@param] digitalRepositories - the digital repositories to search
     *
     * [@param] searchCriteria  - the criteria to search on; empty returns all assets
     *
     * [@param] searchType      - the type of the search criteria
     *
     * [@return] AssetIterator of results
     */

    public org.osid.repository.AssetIterator getAssets(org.osid.repository.Repository[] digitalRepositories, Serializable searchCriteria, Type searchType)
       throws RepositoryException
    {
       // Same merging as getAssetsBySearch, except that null search properties are passed to each
       // repository.
       if (digitalRepositories == null || searchCriteria == null) {
           throw new RepositoryException("Null argument");
       }

       Vector result = new Vector();

       try {
           for(int i = 0, length = digitalRepositories.length; i < length; i++) {
                    org.osid.repository.AssetIterator assetIterator = null;
                    if(!"".equals(searchCriteria))
                        assetIterator = digitalRepositories[i].getAssetsBySearch(searchCriteria, searchType, null);
                    else
                        assetIterator = digitalRepositories[i].getAssets();

                    while(assetIterator.hasNextAsset()) {
                        result.addElement(assetIterator.nextAsset());
                    }
            }
       }
       catch (Exception ex) {
           System.out.println(ex.getMessage());
           throw new RepositoryException("Operation failed ");
       }

       return new dramelor.repository.AssetIterator(result);
       }


    /**
     * Copying assets is not implemented.
     */

    public Id copyAsset(org.osid.repository.Repository digitalRepository, Id assetId)
       throws RepositoryException
       {
           // Either null argument is reported before the unsupported error below.
           if(digitalRepository == null || assetId == null) {
                throw new RepositoryException("Null argument");
           }

           throw new RepositoryException("Unimplemented method ");
       }



    /**
     * Return digital repository types
     *
     * [@return] TypeIterator iterator of RepositoryTypes
     */

    public TypeIterator getRepositoryTypes()
    throws RepositoryException {

       try {
           Vector result = new Vector();

           // Exactly one repository type is advertised.
           result.addElement(new dramelor.shared.Type("repository", "giunti", "Lobster"));

           return new dramelor.shared.TypeIterator(result);
      }
      catch (Exception oex) {
                  System.out.println(oex.getMessage());
	throw new RepositoryException("Operation failed ");
      }
   }


  public void osidVersion_1_0() throws  org.osid.repository.RepositoryException {
  }
 /**
  * Returns null whatever was passed to assignOsidContext, because that method does not store its
  * argument.
  */
 public OsidContext getOsidContext() throws OsidException {
     return null;
 }

 public void assignOsidContext(OsidContext osidContext) throws OsidException {
 }

 public void assignConfiguration(java.util.Properties properties) throws OsidException {
 }

 public void osidVersion_2_0() throws OsidException {

 }


    /**
    *  Create an identifier made of the "giunti_" prefix and a
    *  random number below 1000.
    *  @return identifier
    */
   public static String createId() {
       // Math.random() is in [0, 1), so i ranges from 0 to 999; for example 0.4567 times 1000 is
       // 456.7, truncated to 456, giving giunti_456. Ids are random, so two calls can return the
       // same one.
       int i = (int) (Math.random() * 1000);
       return "giunti_"+ i;
   }

}
