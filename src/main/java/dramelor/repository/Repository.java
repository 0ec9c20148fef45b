package dramelor.repository;

import com.giuntilabs.www.Lobster.wsdl.LexSOAPConnectorSoapBindingStub;
import com.softwareag.tamino.db.api.accessor.TAccessLocation;
import com.softwareag.tamino.db.api.accessor.TQuery;
import com.softwareag.tamino.db.api.accessor.TXMLObjectAccessor;
import com.softwareag.tamino.db.api.connection.TConnection;
import com.softwareag.tamino.db.api.objectModel.TXMLObject;
import com.softwareag.tamino.db.api.objectModel.TXMLObjectIterator;
import com.softwareag.tamino.db.api.objectModel.TXMLObjectModel;
import com.softwareag.tamino.db.api.objectModel.dom.TDOMObjectModel;
import com.softwareag.tamino.db.api.response.TResponse;

import dramelor.OsidUtil;
import dramelor.shared.LongValueItarator;
import dramelor.type.AllSearchType;
import dramelor.type.CourseAssetType;
import dramelor.type.CpSearchType;
import dramelor.type.LoAssetType;
import dramelor.type.LoSearchType;
import dramelor.type.QtiAssetType;
import dramelor.type.QtiSearchType;
import dramelor.type.ResourceAssetType;
import dramelor.type.ResourceSearchType;

import it.giuntilabs.database.connection.ConnectionManager;
import it.giuntilabs.database.connection.ConnectionManagerFactory;

import java.io.Serializable;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import org.apache.axis.types.UnsignedInt;
import org.osid.OsidContext;
import org.osid.OsidException;
import org.osid.repository.RepositoryException;
import org.osid.shared.Id;
import org.osid.shared.LongValueIterator;
import org.osid.shared.Properties;
import org.osid.shared.PropertiesIterator;
import org.osid.shared.SharedException;
import org.osid.shared.Type;
import org.osid.shared.TypeIterator;
import org.osid.types.mit.AuthorSearchType;
import org.osid.types.mit.FullTextSearchType;
import org.osid.types.mit.KeywordSearchType;
import org.osid.types.mit.MultimediaRepositoryType;
import org.osid.types.mit.TitleSearchType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Repository implements org.osid.repository.Repository {

	private OsidContext context;
	private Id id = null;
	private Type digitalRepositoryType = null;
	private String _drDisplayName = null;
	private String _drDescription = null;
	private String _lobsterLocation = null;
	private String _domain = null;
	private String _dbName = null;
	private String _usr = null;
	private String _pwd = null;
	private String _ipAddress = null;
	private String _lobsterHostContent = "";
	private Vector _assetVector;
	private Vector _assetTypeVector;
	private Vector _searchTypeVector;

	private LexSOAPConnectorSoapBindingStub lex;

	private boolean canDoQuery = false;
	protected String baseUrl;

	public Repository(OsidContext context) {

		_drDisplayName = "Learn eXact Repository";

		_drDescription = "Learn eXact Repository - ";
		digitalRepositoryType = new MultimediaRepositoryType();

		this.context = context;

		_searchTypeVector = new Vector(9);

		_searchTypeVector.add(new AllSearchType());
		_searchTypeVector.add(new CpSearchType());
		_searchTypeVector.add(new LoSearchType());
		_searchTypeVector.add(new QtiSearchType());
		_searchTypeVector.add(new ResourceSearchType());
		_searchTypeVector.add(new TitleSearchType());
		_searchTypeVector.add(new KeywordSearchType());
		_searchTypeVector.add(new AuthorSearchType());
		_searchTypeVector.add(new FullTextSearchType());

		_assetTypeVector = new Vector(4);

		_assetTypeVector.add(new ResourceAssetType());
		_assetTypeVector.add(new LoAssetType());
		_assetTypeVector.add(new CourseAssetType());
		_assetTypeVector.add(new QtiAssetType());

		_assetVector = new Vector();
	}

	// Imposta le proprieta della connessione al repository
	public void setConnectionProperty(String ipAddress, String usr, String pwd,
			String dbName, String lobsterLocation, String lobsterHostContent,
			String domain) {

		// Provvede ad impostare la connessione in base ai parametri forniti in
		// ingresso
		_ipAddress = ipAddress;
		_usr = usr;
		_pwd = pwd;
		_lobsterLocation = lobsterLocation;
		_dbName = dbName;
		_lobsterHostContent = lobsterHostContent;
		_domain = domain;

		id = new dramelor.shared.Id(_ipAddress + "_" + _domain);
		// Appends to the current description. Calling this method twice therefore repeats the
		// domain and address. The first call gives "Learn eXact Repository - " + domain + " - " +
		// ip.
		_drDescription = _drDescription + _domain + " - " + _ipAddress;

		try {
			lex = new LexSOAPConnectorSoapBindingStub(
					new java.net.URL(lobsterLocation), null);
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
		// Must run after lex is assigned, because init uses the stub. If the stub could not be
		// built, lex is null and init fails quietly.
		init();
	}

	// Restituisce i parametri di connessione
	public String getConnectionProperty() {
		// Produces an info block with wsdl, ip, domain and description elements, framed by blank
		// lines.
		return "\n\n<info>\n<wsdl>" + _lobsterLocation + "</wsdl>"
				+ "\n<ip>" + _ipAddress + "</ip>"
				+ "\n<domain>" + _domain + "</domain>"
				+ "\n<description>" + _drDescription + "</description>"
				+ "\n</info>\n\n";
	}

	/**
	 * Opens a session only to read the domain info and derive baseUrl, then closes it. Any
	 * failure, including a missing domainurl or coursedomainpath element, is printed, closes the
	 * session and leaves baseUrl unset.
	 */
	public void init() {
        String session = null;
        try {
            session = lex.login(_domain,_usr,_pwd);
            String domaininfo = lex.getDomainInfo(session);
            Document doc =  OsidUtil.getDocumentFromString(domaininfo);

            Element root = doc.getDocumentElement();

            Element el = (Element) root.getElementsByTagName("domainurl").item(0);
            String domurl = el.getFirstChild().getNodeValue();

            el = (Element) root.getElementsByTagName("coursedomainpath").item(0);
            String coursedomainpath = el.getFirstChild().getNodeValue();

            String url = _lobsterLocation.substring(0,_lobsterLocation.indexOf("LobsterWebService"));
            if (domurl.indexOf("http://") == -1){
                baseUrl = url + domurl + coursedomainpath;
            }else{
                 baseUrl = domurl + coursedomainpath;
            }
            lex.shutdown(session);

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            if (session != null)
                shutdown(session);
        }
	}
	
	/**
	 * Returns null if the login fails. A session obtained here should be closed with shutdown.
	 */
	public String login() {
		try {
			return lex.login(_domain,_usr,_pwd);
		} catch (Exception ex) {
			return null;
		}
	}
	
	public String getPackageFolder(String session, String Id){
		try {
			return lex.getPackageFolder(session, Id);
		} catch (Exception ex){
			ex.printStackTrace();
			return null;
		}
	}
	
	public void shutdown(String session) {
		try {
		    lex.shutdown(session);
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Provides a means of changing the human-friendly display name of this
	 * repository. This is the value returned by getDisplayName().
	 *
	 * @param displayName the new display name
	 * @throws org.osid.repository.RepositoryException thrown if 
	 *		<code>displayName</code> is <code>null</code>.
	 */
			
	public void updateDisplayName(String displayName)
			throws RepositoryException {
		if (displayName == null)
			throw new RepositoryException("Null Argument");
		_drDisplayName = displayName;
	}

	/**
	 * Provides a means of changing the human-friendly description of this
	 * repository.
	 *
	 * @param description the new description
	 * @throws org.osid.repository.RepositoryException thrown if 
	 *		<code>description</code> is <code>null</code>.
	 */
	public void updateDescription(String description)
			throws RepositoryException {
		if (description == null)
			throw new RepositoryException("Null argument");
		_drDescription = description;
	}

	/**
	 * Gets the name to be used for display purposes.
	 */
	public String getDisplayName() throws RepositoryException {
		return _drDisplayName;
	}

	/**
	 * A single line description of this object.
	 */
	public String getDescription() throws RepositoryException {
		return _drDescription;
	}

	/**
	 * Returns an <code>Id</code> of this object.
	 */
	public Id getId() throws RepositoryException {
		return id;

	}

	/**
	 * A type definition for this object.
	 */
	public Type getType() throws RepositoryException {
		return digitalRepositoryType;
	}

	/**
	 * Creates an asset.
	 * @param displayName the display name of the asset
	 * @param description the description of the asset
	 * @param assetType the type of the asset
	 * @throws org.osid.repository.RepositoryException thrown if the display
	 *   name or Description is null or an error occurs
	 */
	public org.osid.repository.Asset createAsset(String displayName,
			String description, Type assetType) throws RepositoryException {

		if ((displayName == null) || (description == null)
				|| (assetType == null)) {
			throw new RepositoryException("Null argument");
		} else {
			try {

				// Assets created here live only in this object's list and are not sent to the
				// service.
				Id assetId = new dramelor.shared.Id(RepositoryManager.createId());

				org.osid.repository.Asset asset = new Asset(displayName,
						description, assetType, id, assetId, null);

				_assetVector.add(asset);
				return asset;
			} catch (OsidException oex) {
				throw new RepositoryException("Operation failed ");

			}
		}
	}

	/**
	 * Removes and deletes an asset.
	 * @param assetId the <code>Id</code> of the asset to remove
	 * @throws org.osid.repository.RepositoryException thrown if the assetId is 
	 *   null or an error occurs
	 */
	public void deleteAsset(Id assetId) throws RepositoryException {
		// Only assets in the local list can be removed. The first one with an equal Id is dropped,
		// and an unknown Id is ignored.
		if (assetId == null) {
			throw new RepositoryException("Null argument");
		} else {

			for (int i = 0; i < _assetVector.size(); i++) {
				Asset asset = (Asset) _assetVector.elementAt(i);
				try {
					if (assetId.isEqual(asset.getId())) {
						_assetVector.removeElementAt(i);
						return;
					}
				} catch (SharedException oex) {
					throw new RepositoryException("Operation failed ");
				}
			}
		}
	}

	/**
	 * Gets all assets
	 * @return the <code>AssetIterator</code> of defined Assets in the Repository
	 * @throws org.osid.repository.RepositoryException thrown if an error occurs.
	 */
	public org.osid.repository.AssetIterator getAssets()
			throws RepositoryException {

		return this.getAssetsBySearch("*", new AllSearchType(), null);
	}

	/**
	 *Gets all assets of a type
	 */
	public org.osid.repository.AssetIterator getAssetsByType(Type assetType)
			throws RepositoryException {
		if (assetType == null)
			throw new RepositoryException("Null argument");

		return this.getAssetsBySearch("*", assetType, null);

	}

	/**
	 * Returns the types of assets in this repositsory.
	 */
	public TypeIterator getAssetTypes() throws RepositoryException {

		Vector v = new Vector();
		v.add(new ResourceAssetType());
		v.add(new CourseAssetType());
		v.add(new QtiAssetType());
		v.add(new LoAssetType());
		TypeIterator ti = null;
		try {
			ti = new dramelor.shared.TypeIterator(v);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ti;

	}

	/**
	 * Gets all the predefined Properties for this object.  Always returns null.
	 * @return the list of defined properties.
	 *   Return null if no properties are defined.
	 * @throws org.osid.repository.RepositoryException thrown if there is an
	 *   error reading the properties.
	 */
	public Properties getPropertiesByType(Type type)
			throws RepositoryException {
		return null;
	}

	/**
	 * Gets all the predefined Property Types for Properties on this object.
	 * @return the list of defined Property Types. Return null if no
	 * Property Types exist for this object.
	 * @throws org.osid.repository.RepositoryException thrown if there is an
	 *   error reading the property types
	 */
	public TypeIterator getPropertyTypes() throws RepositoryException {

		return null;

	}

	/**
	 * Gets all the properties for this object.  Always returns null.
	 * @return the list of defined properties.
	 *   Return null if no properties exist.
	 */
	public PropertiesIterator getProperties() throws RepositoryException {

		return null;
	}

	/**
	 *Gets all RecordStructureTypes. In this PoC this call will return a record structures iterator with 0 records
	 */
	public org.osid.repository.RecordStructureIterator getRecordStructures()
			throws RepositoryException {
		Vector result = new Vector();
		return new RecordStructureIterator(result);
	}

	/**
	 * Gets the RecordStructures associated with a given asset type. Always returns null.
	 */
	public org.osid.repository.RecordStructureIterator getRecordStructuresByType(
			Type type) throws RepositoryException {

		return null;

	}

	/**
	 * Gets all mandatory RecordStructures for assets. In this PoC this call will return a record structures iterator with 0 records
	 */
	public org.osid.repository.RecordStructureIterator getMandatoryRecordStructures(
			Type assetType) throws RepositoryException {
		if (assetType == null)
			throw new RepositoryException("Null argument");
		Vector result = new Vector();
		return new RecordStructureIterator(result);

	}

	/**
	 * Returns the list of searches to allow for finding assets.
	 * this could be the metadata fields what you could search to
	 */
	public TypeIterator getSearchTypes() throws RepositoryException {

		return new dramelor.shared.TypeIterator(_searchTypeVector);
	}

	/**
	 * Describes the different statii available
	 */
	public TypeIterator getStatusTypes() throws RepositoryException {
		Vector result = new Vector();

		try {
			return new dramelor.shared.TypeIterator(result);
		}

		catch (Exception oex) {
			System.out.println(oex.getMessage());
			throw new RepositoryException("Operation failed ");
		}
	}

	/**
	 * Returns the <code>Type</code> of status for this asset.
	 * @param assetId the <code>Id</code> of the asset
	 * @throws org.osid.repository.RepositoryException thrown if the
	 *   assetId is <code>null</code> or an error occurs.
	 * @unimplemented
	 */
	public Type getStatus(Id assetId) throws RepositoryException {

		throw new RepositoryException("Unimplemented method ");

	}

	/**
	 * Changes the status to VALIDATED for this asset.
	 * @param assetId the <code>Id</code> of the asset
	 * @throws org.osid.repository.RepositoryException thrown if the
	 *   assetId is <code>null</code> or an error occurs.
	 * @unimplemented
	 */
	public boolean validateAsset(Id assetId) throws RepositoryException {
		if (assetId == null)
			throw new RepositoryException("Null argument");

		throw new RepositoryException("Unimplemented method ");

	}

	/**
	 * Removes this asset from the locally created assets.
	 * @param assetId the <code>Id</code> of the asset
	 * @throws org.osid.repository.RepositoryException thrown if the
	 *   assetId is <code>null</code> or an error occurs.
	 */
	public void invalidateAsset(Id assetId) throws RepositoryException {
		if (assetId == null)
			throw new RepositoryException("Null argument");

		// Same removal as deleteAsset, acting only on locally created assets.
		for (int i = 0; i < _assetVector.size(); i++) {
			Asset asset = (Asset) _assetVector.elementAt(i);
			try {
				if (assetId.isEqual(asset.getId())) {
					_assetVector.removeElementAt(i);
					return;
				}

			}

			catch (SharedException oex) {
				throw new RepositoryException("Operation failed ");
			}
		}

	}

	/**
	 * Given an <code>Id</code>, an <code>Asset</code> is returned
	 * @param assetId the <code>Id</code> of the asset
	 * @return the <code>Asset</code> object or null if not found
	 * @throws org.osid.repository.RepositoryException thrown if assetId is null
	 */
	public org.osid.repository.Asset getAsset(Id assetId)
			throws RepositoryException {

		Asset asset = null;

		if (assetId == null)
			throw new RepositoryException("Null argument");

		try {
			Vector result;
			String id = assetId.getIdString();
			String queryForTamino = "manifest[@identifier=" + xqueryLiteral(id) + "]";
			// -1 for both paging values reads every matching page.
			ArrayList resultLobster_buff = this.queryInLobster(queryForTamino,-1,-1);
			
			result = transformTaminoResultsToAssetVector(resultLobster_buff);
			// No match returns null. More than one match for an identifier is reported as an
			// error.
			if ((result != null) && (result.size() == 1)) {
				asset = (Asset) result.get(0);
			} else if (result.size() > 1) {
				throw new RepositoryException(
						"Error in getAssetByID\nnull or more than one results");
			}

		} catch (RepositoryException ex) {
			throw ex;
		} catch (SharedException ex) {
			System.out.println("Error getting assetByID " + ex.getMessage());
		}
		return asset;
	}

	// Metodi per il versioning DA IMPLEMENTARE
	// getAsset by date
	public org.osid.repository.Asset getAssetByDate(org.osid.shared.Id id, long l)
			throws org.osid.repository.RepositoryException {

		return null;
	}

	/**
	 * Methods for versioning... unimplemented for the PoC
	 */
	public org.osid.repository.Asset getAssetByDate(Id assetId, Calendar date)
			throws RepositoryException {

		if ((assetId == null) || (date == null))
			throw new RepositoryException("Null argument");
		throw new RepositoryException("Unimplemented method ");
	}

	/**
	 * Methods for versioning... unimplemented for the PoC
	 */
	public LongValueIterator getAssetDates(Id assetId)
			throws RepositoryException {

		if (assetId == null)
			throw new RepositoryException("Null argument");

		Vector result = new Vector();
		try {
			return new LongValueItarator(result);
		}

		catch (Exception oex) {
			System.out.println(oex.getMessage());
			throw new RepositoryException("Operation failed ");
		}

	}

	/**
	 * Searches the assets of the repository.
	 * The criteria is "*", a text for the mit.edu search types or an XML
	 * filter whose root may carry the "start" and "page" attributes.
	 */
	public org.osid.repository.AssetIterator getAssetsBySearch(
			Serializable searchCriteria, Type searchType, Properties properties)
			throws RepositoryException {
		if (searchType == null)
			throw new RepositoryException("SearchType must be not null");
		if (!(searchCriteria instanceof String))
			throw new RepositoryException("Search criteria must be a string");

		Vector result = new Vector();
		String queryForTamino = "";
		// Defaults apply to every search: start at the first result and read 100 at most.
		int start = 1;
		int page = 100;
		String str_page = "";
		String str_start = "";

		// text searches of the mit.edu types
		if (searchType.getAuthority().equals("mit.edu")
				&& searchType.getDomain().equals("search")) {
			if (searchType.getKeyword().equals("title")) {
				queryForTamino = "manifest[//title/langstring ~= " + xqueryLiteral((String) searchCriteria) + "]";
			} else if (searchType.getKeyword().equals("keyword")) {
				System.out.println("Keyword QUEYR");
				queryForTamino = "manifest[//keyword/langstring ~= " + xqueryLiteral((String) searchCriteria) + "]";
			} else if (searchType.getKeyword().equals("fulltext")) {
				queryForTamino = "manifest[//langstring ~= " + xqueryLiteral((String) searchCriteria) + "]";
			} else if (searchType.getKeyword().equals("author")) {
				queryForTamino = "manifest[//lifecycle/contribute/centity/vcard ~= " + xqueryLiteral((String) searchCriteria) + "]";
			}
		}
		System.out.println(queryForTamino);

		// paging attributes of the XML filter
		try {
			// Only criteria that are neither "*" nor an mit.edu text search are parsed as XML.
			// Their root may override start and page. A malformed document or a number that does
			// not parse is ignored. Because start is parsed before page, a bad page value still
			// lets a good start apply.
			if (!((String) searchCriteria).equals("*")
					&& (!searchType.getAuthority().equals("mit.edu") || !searchType.getDomain().equals("search"))) {
				Document doc = OsidUtil.getDocumentFromString((String) searchCriteria);
				Element root = doc.getDocumentElement();
				str_page = root.getAttribute("page");
				str_start = root.getAttribute("start");
				if (!str_start.equals(""))
					start = Integer.parseInt(str_start);
				if (!str_page.equals(""))
					page = Integer.parseInt(str_page);
			}
		} catch (Exception ex) {
		}

		// Chooses the query. XML filters are translated only for giunti.osid search types. Any
		// other authority with non-"*" criteria leaves the query empty. "*" with a non-mit.edu
		// type selects by the type keyword.
		if (!((String) searchCriteria).equals("*")
				&& (!searchType.getAuthority().equals("mit.edu") || !searchType.getDomain().equals("search"))) {
			if (searchType.getAuthority().equals("giunti.osid") && searchType.getDomain().equals("search"))
				queryForTamino = translateForTamino((String) searchCriteria, searchType);
		} else if (!searchType.getAuthority().equals("mit.edu") || !searchType.getDomain().equals("search")) {
			if (searchType.getKeyword().equals("all")) {
				queryForTamino = "manifest[\"1\"=\"1\"]";
			} else if (searchType.getKeyword().equals("course")) {
				// The course keyword also matches manifests with no packtype attribute. This is
				// the same rule the result mapping uses to type such manifests as courses.
				queryForTamino = "manifest[not(@xp:packtype) or @xp:packtype=" + xqueryLiteral(searchType.getKeyword()) + "]";
			} else {
				// Any other keyword is compared directly with the packtype attribute.
				// getAssetsByType relies on this to pass an asset type as the search type.
				queryForTamino = "manifest[@xp:packtype=" + xqueryLiteral(searchType.getKeyword()) + "]";
			}
			System.out.println(queryForTamino);
		}

		ArrayList resultLobster_buff = this.queryInLobster(queryForTamino, start, page);
		result = transformTaminoResultsToAssetVector(resultLobster_buff);
		System.out.println("\nResult is sized = " + result.size());
		return new AssetIterator(result);
	}

		/**
		 * Fetches the results of one query through the web service in pages of at most 30
		 * manifests. Each page is kept as its own response string, so the caller must parse every
		 * element of the list. startFrom and pageDim of zero or less mean "from the first result"
		 * and "no limit". In the no-limit case only a short page ends the loop.
		 */
		private ArrayList queryInLobster(String queryForTamino, int startFrom, int pageDim){
		ArrayList xmlDocuments = new ArrayList();
		int range = 30; // results requested per call
		int step = 1;

		
		if(startFrom > 0)
			step = startFrom;
		String session = null;
		try {

			session = lex.login(_domain,_usr,_pwd);
			
			boolean control = true;
			while(control){
				// Trims the last page so the total asked for equals pageDim. For startFrom 1 and
				// pageDim 100 the calls are (start 1, size 30), (31, 30), (61, 30) and (91, 10).
				// The loop stops after the fourth call.
				if(pageDim > 0)
					if(pageDim <= range){
						range = pageDim;
						control = false;
					}
					else
						pageDim -= range;
				
				
				UnsignedInt start = new UnsignedInt(step);
				UnsignedInt page = new UnsignedInt(range);
				String res_temp = lex.findPackage(session, queryForTamino, start, page); 
				
				System.out.println("\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3");
				System.out.println(queryForTamino);
				System.out.println("\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3\u00a3");
				
				xmlDocuments.add(res_temp);
				 
				// The next call starts right after the block just asked for, whether or not the
				// service filled it.
				step += range;
				
				// A page with fewer manifests than asked for means there is nothing more to read.
				// This can end the loop before pageDim is used up.
				if(this.isComplete(res_temp,range))
					control = false;
			}

			lex.shutdown(session);

		} catch (RemoteException rex) {
			
			
			System.out.println("errore \n" + rex.getMessage() + "\n*****************");
			rex.printStackTrace();
			if (session != null)
				shutdown(session);
		}

		return xmlDocuments;
	}

	/**
	 * Counts as complete unless the response parses and holds exactly max manifest elements. A
	 * response that does not parse also ends the paging, so a malformed page can never cause an
	 * endless loop.
	 */
	private boolean isComplete(String res, int max){
		
		try {
			org.w3c.dom.Document doc = OsidUtil.getDocumentFromString(res);
			NodeList manifestList = doc.getElementsByTagName("manifest");
			
			System.out.println(max + "---------" + manifestList.getLength());
			if(manifestList.getLength()==max)
				return false;
		} catch (Exception ex){
			System.out.println();
		}
		return true;
	}

	/**
	 * Turns every manifest in every response page into an Asset. Each asset costs one extra
	 * database query for its CID. Any exception stops the conversion, and the assets built up to
	 * that point are returned.
	 */
	private Vector transformTaminoResultsToAssetVector(ArrayList xmlDocs) {

		Vector assetVector = new Vector();
		Type typeAsset;
		try {
			for(int kk = 0; kk < xmlDocs.size() ; kk++){
			String res = (String)xmlDocs.get(kk);

			org.w3c.dom.Document doc = OsidUtil.getDocumentFromString(res);

			NodeList manifestList = doc.getElementsByTagName("manifest");
			ArrayList displayNameList = new ArrayList();
			ArrayList idList = new ArrayList();
			ArrayList descriptionList = new ArrayList();
			String manifestTitle = "";
			String manifestID = "";
			String manifestDescription = "";

			System.out.println("\nAssets Found:");
			System.out
					.println("---------------------------------------------");

			// parsing OF MANIFEST(ASSET) FROM LOBSTER
			for (int i = 0; i < manifestList.getLength(); i++) {

				Node manifestNode = manifestList.item(i);
				// if the Type is in the content of the response obtained
				String manifestType = extractManifestType(manifestNode);

				// assigning the appropriate Type to the Asset

				if (manifestType.equals("Type not available")
						|| (manifestType.equals("course")))
					typeAsset = new CourseAssetType();
				else if (manifestType.equals("resource"))
					typeAsset = new ResourceAssetType();
				else if (manifestType.equals("lo"))
					typeAsset = new LoAssetType();
				else if (manifestType.equals("qti"))
					typeAsset = new QtiAssetType();
				else
					typeAsset = new dramelor.shared.Type("giunti", "asset",
							manifestType);


				// else if the Title is in the content of the response obtained
				manifestTitle = extractManifestTitle(manifestNode);
				// if the ID is in the content of the response obtained
				displayNameList.add(manifestTitle);
				manifestID = extractManifestId(manifestNode);
				idList.add(manifestID);
				Id idManifest = new dramelor.shared.Id(manifestID);

				// if the Description is in the content of the response
				// obtained
				manifestDescription = extractManifestDescription(manifestNode);
				descriptionList.add(manifestDescription);


			    //QUERY tamino/skylight/lobster FOR GET CID (UNIQUE CID)
				String packIdScheme = "http://www.giuntilabs.com/enterprise/packid";
				String CID = this.extractCID(manifestID, packIdScheme);
				
				Asset a = new Asset(manifestTitle, manifestDescription, typeAsset,
						id, idManifest, manifestNode);
				// URL content of the asset: launch page for courses, API page for the other types
				String cont = "";
				// Courses get a launch URL built from the CID. Other types get an API URL carrying
				// both the CID and the manifest identifier as packId. An empty CID still
				// yields a URL, with an empty parameter.
				if (manifestType.equals("Type not available")
						|| (manifestType.equals("course"))){
					cont = "http://" + this._lobsterHostContent + "/" + this._domain + "/Glove/Launch4federation.asp?mode=preview&CID=" + CID;
				}
				else{
					cont = "http://" + this._lobsterHostContent + "/" + this._domain + "/Glove/apiAbsorber4federation.asp?CID=" + CID + "&packId=" + manifestID;
				}
				
				 a.rep = this;
				 // The URL is stored in the part reached through the structure Id
				 // parstructure:mit.edu:url. This happens after rep is set on the asset.
				 a.getPartsByPartStructure(new dramelor.shared.Id("parstructure:mit.edu:url")).nextPart().updateValue(cont);
			  	System.out.println("********************************************");
			  	System.out.println(cont);

				 assetVector.add(a);
			}
		}
		} catch (RepositoryException e) {
			System.out.println("ERROR====" + e.getMessage());
			e.printStackTrace();
		} catch(Exception e){
			System.out.println("ERROR====" + e.getMessage());
			e.printStackTrace();
		}
		return assetVector;
	}

	private String extractCID(String manifestID, String packIdScheme) {
		// For manifest p1 the query reads
		// GROUP[GROUPTYPE[SCHEME="<scheme>"]/TYPEVALUE="p1"]/SOURCEDID/ID.
		String queryVal = "GROUP[";
		queryVal += "GROUPTYPE[SCHEME=" + xqueryLiteral(packIdScheme) + "]/TYPEVALUE=" + xqueryLiteral(manifestID) + "]";

		//QUERY ON TAMINO FOR GET THE CWD ID
		queryVal += "/SOURCEDID/ID";
		return this.queryInLobsterForCID(queryVal);
	}


	/**
	 * Sets the xid attribute on either a DOM or a JDOM element. Other objects are returned
	 * unchanged.
	 */
	private Object setDocumentId(String id, Object xmlObject)
    	throws Exception {
        if (xmlObject instanceof org.w3c.dom.Element)
        	((org.w3c.dom.Element)xmlObject).setAttribute("xid", id);
        if (xmlObject instanceof org.jdom.Element)
        	((org.jdom.Element)xmlObject).setAttribute("xid", id);
        return xmlObject;
    }

	private String queryInLobsterForCID(String queryVal) {
		TConnection conn;
		String queryCollection="ENTERPRISE";
		String CID = "";
		try {
			Vector resultSet = new Vector();
            TXMLObjectModel xmlObjectModel = TDOMObjectModel.getInstance();

            ConnectionManager cm = ConnectionManagerFactory.getConnectionManager("simple");
            String inoName = "http://" + _ipAddress + "/tamino/" + this._dbName;
            conn = (TConnection)cm.createConnection(inoName);

            if (conn==null)
                throw new Exception ("Database connection unavailable");

            try {
                TXMLObjectAccessor accessor = conn.newXMLObjectAccessor((TAccessLocation.newInstance(queryCollection)), xmlObjectModel);
                TQuery querySel = TQuery.newInstance(queryVal);
                TResponse response = accessor.query(querySel);
                TXMLObjectIterator iterator = response.getXMLObjectIterator();
                String elemsId = "";
                while (iterator.hasNext()) {
                    TXMLObject object = iterator.next();
                    String objectId = object.getId();
                    elemsId += "xid:" + objectId + ", ";
                    object.setId(null);
                    object.setDocname(null);
                    // Each result element gets its document id as an xid attribute, after id and
                    // docname are cleared on the object.
                    resultSet.add(setDocumentId(objectId, object.getElement()));
                }
                int size = resultSet.size();
                elemsId = size>0?(" : ["+elemsId.substring(0, elemsId.lastIndexOf(", "))+"]"):(".");
                cm.releaseConnection(conn);
            } catch(Exception e) {
                    System.out.println("TaminoDatabaseImpl -- Unexpected exception: " + e.toString());
                    e.printStackTrace();
                    cm.releaseConnection(conn);
                    return "";
            }


			Iterator i = resultSet.iterator();

			if (resultSet.size()>0) {
				while (i.hasNext()) {
					org.w3c.dom.Element cwdIdEl  = (org.w3c.dom.Element) i.next();
					// With several matching ID elements, the text of the last one wins.
					CID = cwdIdEl.getFirstChild().getNodeValue();
				}
			}

		} catch (Exception e) {
			System.out.println("Exception " + e.toString());
			e.printStackTrace();
		}


		return CID;

	}

	

	// ~~extract Data information from assets~~---------------------------------
	private String extractManifestDescription(Node manifestNode) {
		// Same rule as the title: first description element, first langstring in it, otherwise "No
		// Description".
		String manifestDescription = "No Description";

		Element manElement = (Element) manifestNode;
		NodeList nl = manElement.getElementsByTagName("description");

		if (nl.getLength() > 0) {
			Element descr = (Element) nl.item(0);
			if (descr.hasChildNodes()) {
				NodeList langList = descr.getElementsByTagName("langstring");

				if (langList.getLength() > 0) {

					Element lang = (Element) langList.item(0);
					if (lang.getFirstChild() != null)
						manifestDescription = lang.getFirstChild().getNodeValue();
				}
			}

			return manifestDescription;
		}
		return "No Description";
	}

	private String extractManifestId(Node manifestNode) {
		// take the ID if a response have the assets in his content
		return ((Element) manifestNode).getAttribute("identifier");
	}

	private String extractInoId(Node manifestNode) {
		// take the ID if a response have the assets in his content
		return ((Element) manifestNode).getAttribute("ino:id");
	}

	private String extractManifestType(Node manifestNode) {
		String manifestType = "";

		// Reads the value of the xp:packtype attribute. A manifest without it gets the marker
		// "Type not available", which the caller maps to a course.
		Node typesNode = manifestNode.getAttributes().getNamedItem(
				"xp:packtype");
		if (typesNode != null)
			manifestType = typesNode.getChildNodes().item(0).getNodeValue();
		else
			manifestType = "Type not available";

		return manifestType;
	}

	private String extractManifestTitle(Node manifestNode) {
		String manifestTitle = "No Title";

		Element manElement = (Element) manifestNode;
		NodeList nl = manElement.getElementsByTagName("title");

		// Uses the text of the first langstring inside the first title element. A title with no
		// langstring, or an empty one, gives "No Title".
		if (nl.getLength() > 0) {
			Element tit = (Element) nl.item(0);
			if (tit.hasChildNodes()) {
				NodeList langList = tit.getElementsByTagName("langstring");

				if (langList.getLength() > 0) {

					Element lang = (Element) langList.item(0);
					if (lang.getFirstChild() != null)
						manifestTitle = lang.getFirstChild().getNodeValue();
				}
			}

			return manifestTitle;
		}

		return "No Title";
	}

	// ~~Operation not Implemented(involving in the PoC)~~----------------------

	/**
	 Unimplemented for the PoC
	 */
	public Id copyAsset(org.osid.repository.Asset asset)
			throws RepositoryException {
		if (asset == null)
			throw new RepositoryException("Null argument");
		throw new RepositoryException("Unimplemented method ");
	}

	/**
	 * Versioning is not supported.
	 */
	public boolean supportsVersioning() throws RepositoryException {
		return (false);
	}

	/**
	 * Updates are not supported.
	 */
	public boolean supportsUpdate() throws RepositoryException {
		return (false);
	}

	/**
	 * Builds one condition from an operator, a LOM field number and a value. It returns null for
	 * fields that are not handled and for unknown fields, and sets canDoQuery only on success.
	 * Title, language and description match either the LOM path or the dc path.
	 */
	private String buildFilterQueryLOM(String opLOM, String fieldLOM,
			String valueLOM) {
		String queryXPath = "";

		String opDB = getOpDB(opLOM);
		String fieldLOMRecovered = recoverLOMField(fieldLOM);
		String literal = xqueryLiteral(valueLOM);

		// title
		if (fieldLOMRecovered.equals("title"))
			queryXPath += "((//general/title/langstring " + opDB + " "
					+ literal + ")" + " or " + "(//dc/title " + opDB + " "
					+ literal + "))";
		// identifier
		else if (fieldLOMRecovered.equals("identifier"))
			queryXPath += "@identifier=" + literal;
		// language
		else if (fieldLOMRecovered.equals("language"))
			queryXPath += "((//general/language " + opDB + " " + literal
					+ ")" + " or " + "(//dc/language " + opDB + " "
					+ literal + "))";
		// description
		else if (fieldLOMRecovered.equals("description"))
			queryXPath += "((//general/description//langstring "
					+ opDB
					+ " "
					+ literal
					+ ")"
					+ " or "
					+ "(//dc/description "
					+ opDB
					+ " "
					+ literal
					+ "))";
		else if (fieldLOMRecovered.equals("location")) {
			queryXPath += " (//technical/location " + opDB + " " + literal;
			queryXPath += " )";
		} else if (fieldLOMRecovered.equals("endUserRole")) {
			queryXPath += " (//educational/intendedenduserrole/value/langstring "
					+ opDB + " " + literal;
			queryXPath += " )";
		} else if (fieldLOMRecovered.equals("ageRange")) {
			queryXPath += " (//educational/typicalagerange/langstring " + opDB
					+ " " + literal;
			queryXPath += " )";
		} else if (fieldLOMRecovered.equals("copyrightRestrict")) {
			queryXPath += " (metadata//rights/copyrightandotherrestrictions/source/langstring "
					+ opDB + " " + literal;
			queryXPath += " )";
		} else if (fieldLOMRecovered.equals("celebrateRights")) {
			// field not handled yet
			System.out.println("Attention please: " + fieldLOM + " still to be processed**********");
			return null;
		} else if (fieldLOMRecovered.equals("keyword")) {
			queryXPath += " (//classification/keyword/langstring " + opDB
					+ " " + literal;
			queryXPath += " )";
		} else if (fieldLOMRecovered.equals("structure")) {
			// field not handled yet
			System.out.println("Attention please: " + fieldLOM + " still to be processed**********");
			return null;
		} else if (fieldLOMRecovered.equals("contribute")) {
			// field not handled yet
			System.out.println("Attention please: " + fieldLOM + " still to be processed**********");
			return null;
		} else if (fieldLOMRecovered.equals("format")) {
			queryXPath += " (//technical/format " + opDB + " " + literal;
			queryXPath += " )";
		} else if (fieldLOMRecovered.equals("context")) {
			// field not handled yet
			System.out.println("Attention please: " + fieldLOM + " still to be processed**********");
			return null;
		} else if (fieldLOMRecovered.equals("taxonpath1")) {
			// This field always compares with = and ignores the operator given. Only leaf taxon
			// ids are matched.
			queryXPath += " (//classification/taxonpath//taxon[not(taxon)]/id = "
					+ literal;
			queryXPath += " )";
		} else if (fieldLOMRecovered.equals("taxonpath2")) {
			// This field always uses ~= with the value wrapped in asterisks. For example, ab
			// becomes "*ab*".
			queryXPath += " (//classification/taxonpath//taxon[not(taxon)]/id ~= "
					+ xqueryLiteral("*" + valueLOM + "*");
			queryXPath += " )";
		} else {
			System.out.println("Attention please: Unknown field: " + fieldLOM + "**********");
			return null;
		}

		canDoQuery = true;
		return queryXPath;
	}

	/**
	 * eq and in both map to ~=. An unknown operator yields an empty string.
	 */
	private String getOpDB(String opLOM) {
		if (opLOM.equals("eq") || opLOM.equals("in"))
			return "~=";
		else if (opLOM.equals("ne"))
			return "!=";
		else if (opLOM.equals("lt"))
			return "<";
		else if (opLOM.equals("le"))
			return "<=";
		else if (opLOM.equals("gt"))
			return ">";
		else if (opLOM.equals("ge")) {
			return ">=";
		} else {
			return "";
		}
	}

	/*
	 * Builds a quoted string literal for a Tamino query from a value
	 */
	private static String xqueryLiteral(String value) {
		// Quotes a value for the query text. Double quotes are used unless the value contains one,
		// then single quotes. Null becomes the text null. For example, ab"c becomes 'ab"c'.
		String text = String.valueOf(value);
		if (text.indexOf('"') == -1)
			return "\"" + text + "\"";
		if (text.indexOf('\'') == -1)
			return "'" + text + "'";
		// A value holding both quote kinds cannot be quoted as is, so its double quotes become
		// spaces. For example, a"b'c becomes "a b'c".
		return "\"" + text.replace('"', ' ') + "\"";
	}



	/*
	 * METHOD to select fields to search in lobster (LOM field numbers)
	 */
	private String recoverLOMField(String field) {
		// Maps LOM element numbers to field names, for example 1.2 to title and 9.4 to keyword. An
		// unknown number maps to "", which buildFilterQueryLOM rejects.
		String fieldTranslation = "";
		if (field.equals("1.1"))
			fieldTranslation = "identifier";
		else if (field.equals("1.2"))
			fieldTranslation = "title";
		else if (field.equals("1.3"))
			fieldTranslation = "language";
		else if (field.equals("1.4"))
			fieldTranslation = "description";
		else if (field.equals("1.7"))
			fieldTranslation = "structure";
		else if (field.equals("2.3.1"))
			fieldTranslation = "contribute";
		else if (field.equals("4.1"))
			fieldTranslation = "format";
		else if (field.equals("4.3"))
			fieldTranslation = "location";
		else if (field.equals("5.5"))
			fieldTranslation = "endUserRole";
		else if (field.equals("5.6"))
			fieldTranslation = "context";
		else if (field.equals("5.7"))
			fieldTranslation = "ageRange";
		else if (field.equals("6.1"))
			fieldTranslation = "copyrightRestrict";
		else if (field.equals("6.4"))
			fieldTranslation = "celebrateRights";
		else if (field.equals("9.4"))
			fieldTranslation = "keyword";
		else if (field.equals("9.2.1"))
			fieldTranslation = "taxonpath1";
		else if (field.equals("9.2.2"))
			fieldTranslation = "taxonpath2";

		return fieldTranslation;
	}

	/**
	 * Returns the part after the last colon. For example, f:and gives and, a:b:c gives c, and a
	 * name with no colon is returned unchanged.
	 */
	public static String removePrefixIfAny(String name) {
		int pos = name.indexOf(":");
		if (pos == -1) {
			return name;
		}
		int lastPos = name.lastIndexOf(":");
		if (pos == lastPos) {
			return name.substring(pos + 1);
		}

		return name.substring(lastPos + 1);

	}

	/**
	 * Keeps the colon. For example, f:filter gives f:, and no colon gives null.
	 */
	public static String extractPrefixIfAny(String name) {
		int pos = name.indexOf(":");
		if (pos != -1) {
			return name.substring(0, pos + 1);
		}
		return null;
	}

	/**
	 * Turns an XML filter into a query over manifest elements, restricted by the search type
	 * keyword. If the filter is invalid or translation throws, the result is "*".
	 */
	private String translateForTamino(String request, Type t) {
		String queryXPath = "*";
		String filterPrefix = "";
		String compString = "comp";
		String opString = "op";
		String fieldString = "field";
		String valueString = "value";
		String andString = "and";
		String orString = "or";
		String notString = "not";

		System.out.println("\n\n1a----------->:" + t.getKeyword());

		try {
			System.out.println("Filter arrived is: \n\t" + request);
			org.w3c.dom.Document doc = OsidUtil.getDocumentFromString(request);
			String rootName = doc.getFirstChild().getNodeName();
			// The root element's prefix, such as "f:" for root f:filter, is put in front of every
			// element name looked up below. Filters must use one prefix throughout.
			filterPrefix = extractPrefixIfAny(rootName);
			if (filterPrefix != null) {
				System.out.println("Filter is prefixed with >" + filterPrefix + "<");
				compString = filterPrefix + compString;
				opString = filterPrefix + opString;
				fieldString = filterPrefix + fieldString;
				valueString = filterPrefix + valueString;
				andString = filterPrefix + andString;
				orString = filterPrefix + orString;
				notString = filterPrefix + notString;
			}
			NodeList compList = doc.getElementsByTagName(compString);
			NodeList opList = doc.getElementsByTagName(opString);
			NodeList fieldList = doc.getElementsByTagName (fieldString);
			NodeList valueList = doc.getElementsByTagName (valueString);

			// Exactly one comp means a single condition. If several op, field or value elements
			// are present, the last of each wins. Zero comps takes the complex branch.
			if (compList.getLength()==1) { // IF a simple Filter without Boolean Operands
				System.out.println( "Simple query with just one parameter");

				String opSelected="";
				String fieldSelected="";
				String valueSelected="";

				//extract OPERATION-----------------------------
				for (int i=0; i < opList.getLength(); i++){
					if (!opList.item(i).getNodeName().equals("#text") &&
							opList.item(i).getNodeName().equals(opString)){
						opSelected=opList.item(i).getFirstChild().getNodeValue();
					}
				}
				//-----------------------------------------------

				//analyzes all the fields written in the message from the user-----------------------------
				for (int j=0; j < fieldList.getLength(); j++)
					if (!fieldList.item(j).getNodeName().equals("#text")){
						//analyzes just the node "field" in the query
						if (fieldList.item(j).getNodeName().equals(fieldString)){
							fieldSelected=fieldList.item(j).getFirstChild().getNodeValue();
						}
                                                
						for (int k=0; k < valueList.getLength(); k++)
							//analyzes just the node "value" in the query
							if (!valueList.item(k).getNodeName().equals("#text")){
								if(valueList.item(k).getNodeName().equals(valueString)){
										valueSelected=valueList.item(k).getFirstChild().getNodeValue();
								}
							}
					}
				//-----------------------------------------------------------

				if (t.getKeyword().equals("all")){
					// The keyword all adds no type restriction. A course still matches manifests
					// with no packtype. Every other keyword must equal packtype, as in
					// getAssetsBySearch.
					queryXPath = "manifest[";
				} else if(!t.getKeyword().equals("course")){
					queryXPath =  "manifest[@xp:packtype=" + xqueryLiteral(t.getKeyword()) + " and ";
				} else{
					queryXPath = "manifest[(not(@xp:packtype) or @xp:packtype=" + xqueryLiteral(t.getKeyword()) + ") and ";
				}

				//calling the function that builds the query relative to the LOM Field
				//used to build the Tamino Query
				queryXPath +=  this.buildFilterQueryLOM(opSelected,fieldSelected,valueSelected);

				if (this.buildFilterQueryLOM(opSelected,fieldSelected,valueSelected)==null){
					canDoQuery=false;
				}
				queryXPath += "]";

			}   else {// IF a complex Filter with Boolean Operands

				System.out.println("Complex query with more than a parameter");

				ArrayList opSelectedArray = new ArrayList();
				ArrayList fieldSelectedArray = new ArrayList();
				ArrayList valueSelectedArray = new ArrayList();
				ArrayList booleanOperatorArray = new ArrayList();

				//analyzes all op written in the message from the user
				for (int i=0; i < opList.getLength(); i++)
					if (!opList.item(i).getNodeName().equals("#text"))
						//analyzes just the node "op" in the query
						if (opList.item(i).getNodeName().equals(opString))
								opSelectedArray.add(opList.item(i).getFirstChild().getNodeValue());

				//analyzes all the fields written in the message from the user
				for (int j=0; j < fieldList.getLength(); j++)
					if (!fieldList.item(j).getNodeName().equals("#text"))
						//analyzes just the node "field" in the query
						if (fieldList.item(j).getNodeName().equals(fieldString))
								fieldSelectedArray.add(fieldList.item(j).getFirstChild().getNodeValue());

				//analyzes all the values written in the message from the user
				for (int p=0; p < valueList.getLength(); p++)
					if (!valueList.item(p).getNodeName().equals("#text"))
						//analyzes just the node "value" in the query
						if(valueList.item(p).getNodeName().equals(valueString)){
							valueSelectedArray.add(valueList.item(p).getFirstChild().getNodeValue());
						}
				/*
				 * extracting Boolean Operators(and/or)
				 * by looking at the followind XML structure
				 * <comp>
				 *	<op><eq /></op>
				 *	<field>2.3.1</field>
				 *	<value>intelligenza artificiale</value>
				 * </comp>
				 *	<and> OR <or>  <----THIS PART IN THE MESSAGE FROM THE CLIENT
				 * <comp>
				 *	<op><eq /></op>
				 *	<field>2.3.1</field>
				 *	<value>intelligenza artificiale</value>
				 * </comp>
				 */

				for (int q=0; q < compList.getLength(); q++){
					if (!compList.item(q).getNodeName().equals("#text")){
						 //analyzes just the node "comp" in the query
						 if(compList.item(q).getNodeName().equals(compString)){
						 	// Climbs from the comp element to the nearest ancestor named and or
						 	// or, with the filter prefix. A comp with no such ancestor reaches the
						 	// document root and throws. The exception is caught below, and the
						 	// method then returns "*".
						 	Node nodeTemp = compList.item(q);
						 	while ((!nodeTemp.getParentNode().getNodeName().equals(andString) &&
						 			!nodeTemp.getParentNode().getNodeName().equals(orString))){
						 				nodeTemp = nodeTemp.getParentNode();
						 	}

						 	booleanOperatorArray.add(removePrefixIfAny(nodeTemp.getParentNode().getNodeName()));
						 	}
					}
			  }

		      System.out.println("\n\na----------->:" + t.getKeyword());
				if (t.getKeyword().equals("all")){
					queryXPath = "manifest[";
				} else if(!t.getKeyword().equals("course")){
					queryXPath =  "manifest[@xp:packtype=" + xqueryLiteral(t.getKeyword()) + " and ";
				} else{
					queryXPath = "manifest[(not(@xp:packtype) or @xp:packtype=" + xqueryLiteral(t.getKeyword()) + ") and ";
				}

				String queryTemp ="";
				// A filter with no condition, or any condition that can't be built, is invalid.
				boolean failed = opSelectedArray.isEmpty();
				//building the query to send to tamino, scanning the arrays created trough cycles
				System.out.println("Building query...");
				// Walks the conditions from the last one back to the first, wrapping the text
				// built so far each time. The operator used at index k is the and/or that encloses
				// condition k, so the last condition's operator is never used. With conditions c0,
				// c1, c2 and operators o0, o1, o2 the result is ((c2 o1 c1) o0 c0). This assumes
				// the op, field, value and comp lists line up index by index.
				for (int k=opSelectedArray.size()-1; k>=0; k--){
					if (k==opSelectedArray.size()-1){
						queryTemp = this.buildFilterQueryLOM((String)opSelectedArray.get(k),(String)fieldSelectedArray.get(k),(String)valueSelectedArray.get(k));
						if (queryTemp==null){
							failed=true;
						}
					} else if ((this.buildFilterQueryLOM((String)opSelectedArray.get(k),(String)fieldSelectedArray.get(k),(String)valueSelectedArray.get(k)))==null){
						failed=true;
					} else {
							queryTemp = "(" + queryTemp + " " + booleanOperatorArray.get(k) + " " + this.buildFilterQueryLOM((String)opSelectedArray.get(k),(String)fieldSelectedArray.get(k),(String)valueSelectedArray.get(k)) + ")";
					}
				}
				/*
				 * I build by the way the correct structure of the query
				 * i.e.(((1 and 2) or 3)...)
				 */
				queryXPath = queryXPath + queryTemp + "]";
				canDoQuery = !failed;
			}

			/*
			 * IF (UNCORRECT FILTER OR UNMATCHED "AND/OR/NOT"
			 * CALLUNG) EXCEPTION
			 */

			if (canDoQuery){
				System.out.println("VALID QUERY is =" + queryXPath);
				canDoQuery = true;
			} else {
				System.out.println("ATTENTION PLEASE INVALID QUERY");
				// An invalid filter falls back to "*" rather than failing the search.
				queryXPath="*";
			}

		}
		catch (Exception e) {
			System.out.println("ERROR=" + e.getMessage());
			e.printStackTrace();
			queryXPath="*";
		}
		return queryXPath;
	}


}
