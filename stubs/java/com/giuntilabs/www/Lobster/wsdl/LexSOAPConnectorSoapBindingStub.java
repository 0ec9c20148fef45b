/* Stand-in for the generated client of the Lobster web service, which no registry serves: only the
 * members this project calls. Each call is a plain HTTP POST of the operation and its arguments as
 * form fields to the endpoint URL; the answer's body is the result. */
package com.giuntilabs.www.Lobster.wsdl;

import java.io.InputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.rmi.RemoteException;

import org.apache.axis.types.UnsignedInt;

public class LexSOAPConnectorSoapBindingStub {

    private URL endpoint;

    public LexSOAPConnectorSoapBindingStub(URL endpoint, javax.xml.rpc.Service service) {
        this.endpoint = endpoint;
    }

    public String login(String domain, String user, String password) throws RemoteException {
        return call("login", new String[] {"domain", domain, "user", user, "password", password});
    }

    public String getDomainInfo(String session) throws RemoteException {
        return call("getDomainInfo", new String[] {"session", session});
    }

    public String findPackage(String session, String query, UnsignedInt start, UnsignedInt page) throws RemoteException {
        return call("findPackage", new String[] {"session", session, "query", query, "start", start.toString(), "page", page.toString()});
    }

    public String getPackageFolder(String session, String packageId) throws RemoteException {
        return call("getPackageFolder", new String[] {"session", session, "id", packageId});
    }

    public void shutdown(String session) throws RemoteException {
        call("shutdown", new String[] {"session", session});
    }

    /**
     * Fields come in name, value pairs. A status other than 200 or an I/O failure throws
     * RemoteException with the server's message.
     */
    private String call(String operation, String[] fields) throws RemoteException {
        int code;
        String body;
        try {
            StringBuffer form = new StringBuffer("operation=").append(operation);
            for (int i = 0; i < fields.length; i += 2) {
                form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) endpoint.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.getOutputStream().write(form.toString().getBytes("UTF-8"));
            code = conn.getResponseCode();
            InputStream in = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
            body = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
        } catch (IOException ex) {
            throw new RemoteException(operation + " failed", ex);
        }
        if (code != HttpURLConnection.HTTP_OK) {
            throw new RemoteException(operation + " failed: " + body);
        }
        return body;
    }
}
