/* Stand-in for the three hosts that the repository reaches and that can't be had here: the Lobster
 * web service, the Tamino database behind it and the content web server. Runs reach it through the
 * JVM's proxy setting, so each request comes with its whole URL; the path tells the three apart.
 * Data: one folder for each domain and its database (see stubs/data). Start: port, data folder. */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LobsterStandIn implements HttpHandler {

    /** The namespace of the manifests' xp prefix. */
    public static final String XP = "urn:xp";
    static final String INO = "http://namespaces.softwareag.com/tamino/response2";
    static final String TEXT = "urn:text-operator";

    private File data;
    /** Open sessions: key to domain folder. */
    private Map sessions = new Hashtable();

    public LobsterStandIn(File data) {
        this.data = data;
    }

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new LobsterStandIn(data));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    /**
     * /tamino/<db>/<collection>?_xql=... is the database, .../pifs/<folder>.zip the content
     * server, anything else the web service. A fault is HTTP 500 with its message.
     */
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        byte[] body;
        try {
            if (path.startsWith("/tamino/")) {
                String[] names = path.split("/");
                String xql = (String) form(exchange.getRequestURI().getRawQuery()).get("_xql");
                body = query(new File(data, names[2] + "/" + names[3]), xql, 1, Integer.MAX_VALUE, true).getBytes("UTF-8");
            } else if (path.indexOf("/pifs/") != -1) {
                body = content(path);
            } else {
                body = service(form(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"))).getBytes("UTF-8");
            }
        } catch (Exception ex) {
            code = 500;
            body = String.valueOf(ex.getMessage()).getBytes("UTF-8");
        }
        if (body == null) {
            code = 404;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String service(Map form) throws Exception {
        String operation = (String) form.get("operation");
        if ("login".equals(operation)) {
            File domain = new File(data, (String) form.get("domain"));
            if (!new File(domain, "domain.xml").isFile()) {
                throw new Exception("Unknown domain " + form.get("domain"));
            }
            String session = UUID.randomUUID().toString();
            sessions.put(session, domain);
            return session;
        }
        File domain = (File) sessions.get(form.get("session"));
        if (domain == null) {
            throw new Exception("No open session");
        }
        if ("getDomainInfo".equals(operation)) {
            return new String(Files.readAllBytes(new File(domain, "domain.xml").toPath()), "UTF-8");
        }
        if ("findPackage".equals(operation)) {
            return query(new File(domain, "packages"), (String) form.get("query"),
                    Integer.parseInt((String) form.get("start")), Integer.parseInt((String) form.get("page")), false);
        }
        if ("getPackageFolder".equals(operation)) {
            File[] folders = sorted(new File(domain, "packages"));
            for (int i = 0; i < folders.length; i++) {
                if (parse(new File(folders[i], "imsmanifest.xml")).getDocumentElement().getAttribute("identifier").equals(form.get("id"))) {
                    return folders[i].getName();
                }
            }
            throw new Exception("No package " + form.get("id"));
        }
        if ("shutdown".equals(operation)) {
            sessions.remove(form.get("session"));
            return "";
        }
        throw new Exception("Unknown operation " + operation);
    }

    /**
     * The result nodes of the query over each document of a folder in turn (a package folder's
     * document is its imsmanifest.xml), "page" of them from the "start"-th, under one root. Numbered
     * results carry their document's file name, less .xml, as ino:id.
     */
    private String query(File folder, String xql, int start, int page, boolean numbered) throws Exception {
        XPathExpression expression = compile(xql);
        Document result = builder().newDocument();
        Element root = result.createElementNS(INO, "ino:response");
        result.appendChild(root);
        File[] files = sorted(folder);
        int found = 0;
        for (int i = 0; i < files.length; i++) {
            File file = files[i].isDirectory() ? new File(files[i], "imsmanifest.xml") : files[i];
            NodeList nodes = (NodeList) expression.evaluate(parse(file), XPathConstants.NODESET);
            for (int j = 0; j < nodes.getLength(); j++) {
                found++;
                if (found >= start && found - start < page) {
                    Element element = (Element) result.importNode(nodes.item(j), true);
                    if (numbered) {
                        element.setAttributeNS(INO, "ino:id", files[i].getName().replaceFirst("\\.xml$", ""));
                    }
                    root.appendChild(element);
                }
            }
        }
        StringWriter writer = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(result), new StreamResult(writer));
        return writer.toString();
    }

    /**
     * X-Query as XPath 1.0, the prefix xp bound to the manifests' namespace, plus the text operator
     * PATH ~= "literal", rewritten as a call of the function match.
     */
    static XPathExpression compile(String xql) throws XPathExpressionException {
        StringBuffer xpath = new StringBuffer(xql);
        int operator;
        while ((operator = xpath.indexOf("~=")) != -1) {
            int end = operator;
            while (end > 0 && xpath.charAt(end - 1) == ' ') {
                end--;
            }
            // The left operand runs back to an unmatched bracket or a space, operator or comma
            // outside brackets.
            int begin = end;
            int depth = 0;
            for (; begin > 0; begin--) {
                char c = xpath.charAt(begin - 1);
                if (c == ')' || c == ']') {
                    depth++;
                } else if (c == '(' || c == '[') {
                    if (depth == 0) {
                        break;
                    }
                    depth--;
                } else if (depth == 0 && " =<>!,".indexOf(c) != -1) {
                    break;
                }
            }
            int open = operator + 2;
            while (open < xpath.length() && xpath.charAt(open) == ' ') {
                open++;
            }
            int close = open < xpath.length() ? xpath.indexOf(xpath.substring(open, open + 1), open + 1) : -1;
            if (close == -1 || "\"'".indexOf(xpath.charAt(open)) == -1 || begin == end) {
                throw new XPathExpressionException("~= needs a path and a literal: " + xql);
            }
            xpath.replace(begin, close + 1, "tx:match(" + xpath.substring(begin, end) + ", " + xpath.substring(open, close + 1) + ")");
        }
        XPath compiler = XPathFactory.newInstance().newXPath();
        compiler.setNamespaceContext(new NamespaceContext() {
            public String getNamespaceURI(String prefix) {
                return prefix.equals("xp") ? XP : prefix.equals("tx") ? TEXT : "";
            }

            public String getPrefix(String uri) {
                return null;
            }

            public Iterator getPrefixes(String uri) {
                return null;
            }
        });
        compiler.setXPathFunctionResolver((name, arity) -> args -> Boolean.valueOf(match((NodeList) args.get(0), (String) args.get(1))));
        return compiler.compile(xpath.toString());
    }

    /**
     * True where a node's text holds the literal's words in order, in any case, "*" standing for
     * any run of characters within a word.
     */
    static boolean match(NodeList nodes, String literal) {
        String word = "[\\p{L}\\p{N}]";
        StringBuffer regex = new StringBuffer("(?<!" + word + ")");
        String[] words = literal.trim().split("\\s+");
        for (int i = 0; i < words.length; i++) {
            if (i > 0) {
                regex.append("[^\\p{L}\\p{N}]+");
            }
            String[] pieces = words[i].split("\\*", -1);
            for (int j = 0; j < pieces.length; j++) {
                regex.append(j > 0 ? word + "*" : "").append(Pattern.quote(pieces[j]));
            }
        }
        Pattern pattern = Pattern.compile(regex.append("(?!" + word + ")").toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        for (int i = 0; i < nodes.getLength(); i++) {
            if (pattern.matcher(nodes.item(i).getTextContent()).find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The package folder named in <domainurl><coursedomainpath>pifs/<folder>.zip, zipped; null
     * where no domain has it.
     */
    private byte[] content(String path) throws Exception {
        File[] domains = sorted(data);
        for (int i = 0; i < domains.length; i++) {
            Element info = parse(new File(domains[i], "domain.xml")).getDocumentElement();
            String prefix = "/" + info.getElementsByTagName("domainurl").item(0).getTextContent()
                    + info.getElementsByTagName("coursedomainpath").item(0).getTextContent() + "pifs/";
            File folder = new File(domains[i], "packages/" + path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.zip$", ""));
            if (path.startsWith(prefix) && path.endsWith(".zip") && folder.isDirectory()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ZipOutputStream zip = new ZipOutputStream(bytes);
                File[] files = sorted(folder);
                for (int j = 0; j < files.length; j++) {
                    ZipEntry entry = new ZipEntry(files[j].getName());
                    // The file's own time, so the same package always zips to the same bytes.
                    entry.setTime(files[j].lastModified());
                    zip.putNextEntry(entry);
                    zip.write(Files.readAllBytes(files[j].toPath()));
                    zip.closeEntry();
                }
                zip.close();
                return bytes.toByteArray();
            }
        }
        return null;
    }

    private static Map form(String text) throws IOException {
        Map fields = new Hashtable();
        String[] pairs = text == null ? new String[0] : text.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int equals = pairs[i].indexOf('=');
            if (equals != -1) {
                fields.put(URLDecoder.decode(pairs[i].substring(0, equals), "UTF-8"), URLDecoder.decode(pairs[i].substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** The entries of a folder by name; none where it is missing. */
    private static File[] sorted(File folder) {
        File[] files = folder.listFiles();
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        return files;
    }

    private static DocumentBuilder builder() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder();
    }

    private static Document parse(File file) throws Exception {
        return builder().parse(file);
    }
}
