/*
 * Provides static helpers that parse an XML string into a DOM Document and fetch a URL's body as
 * bytes over HTTP. The package download overloads build a URL ending in
 * "/pifs/<packageFolder>.zip" and pass it to the single-argument download. Both the parse and
 * download helpers return null on failure instead of throwing, so callers must check for null.
 */
package dramelor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class OsidUtil
	{
    

  public static Document getDocumentFromString(String str_doc)
  {

	  try {
		  DocumentBuilderFactory dbf =
				  DocumentBuilderFactory.newInstance();
				// do not resolve external entities or DTDs
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				dbf.setExpandEntityReferences(false);
				DocumentBuilder db = dbf.newDocumentBuilder();
								
				// The string is encoded as UTF-8 bytes before parsing.
				ByteArrayInputStream bais = new ByteArrayInputStream(str_doc.getBytes("UTF8"));
				
				Document doc = db.parse(bais);
				
				return doc;
			} catch (Exception ex) {
	        	// A parser setup error, an encoding error or malformed XML all end here as null.
	        	return null;
   		}
  }
  
//get the single file in the package folder
  public static byte[] download(String domainurl,String coursebasepath,String packageFolder) {
	  String urlZipFile = domainurl + "/" + coursebasepath + "/pifs/" +packageFolder + ".zip";
    return download(urlZipFile);
  }
  
  public static byte[] download(String protocol,String host, String port, String domainurl,String coursebasepath,String packageFolder) {
	  String urlZipFile = protocol + "//" + host + ":" + port + "/" + domainurl + "/" + coursebasepath + "/pifs/" +packageFolder + ".zip";
	  return download(urlZipFile);
  }
  
  public static byte[] download(String urlZipFile) {
		try {
			URL url = new URL(urlZipFile);
			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			// Reading the response code sends the request; only status 200 goes on to read the
			// body.
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK)
			{
				InputStream instr = conn.getInputStream();
				byte[] b = new byte[256];
				int count;
				// The body is copied in chunks of up to 256 bytes until read returns 0 or -1.
				while((count=instr.read(b,0,256))>0)
				{
					bos.write(b,0,count);
				}
				return bos.toByteArray();

			}
			else
			{
				System.out.println("Download can not be performed");
				return null;
			}
		} catch (Exception e) {
			System.out.println("Download error:\n" + e.toString());
			return null;
		}
	}
	
}
