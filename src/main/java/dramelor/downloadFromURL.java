/*
 * Fetches a URL over HTTP as an instance method, like OsidUtil.download. It returns the body as a
 * byte array when the status is 200, and returns null on any other status or on any exception,
 * after printing a message.
 */
package dramelor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class downloadFromURL
{
	public static final int EOF = -1;
    public byte[] download(String urlZipFile) {
		try {
			URL url = new URL(urlZipFile);
			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK)
			{
				InputStream instr = conn.getInputStream();
				byte[] b = new byte[256];
				int count;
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
