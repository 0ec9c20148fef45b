/*
 * Runs searches and listings against the demo1 repository: plain text searches by title, keyword,
 * author and full text, and XML filters of comp elements combined with and/or. It also covers
 * filters limited by search type, paging through start and page attributes, and the rule that any
 * invalid part of a filter makes it search every manifest. Other tests cover single-asset lookup,
 * local asset creation, repository description and types. The last test serves a generated
 * 35-package domain from a second server to exercise paging and manifests without metadata.
 */
package dramelor.repository;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import dramelor.type.AllSearchType;
import dramelor.type.CourseAssetType;
import dramelor.type.CpSearchType;
import dramelor.type.LoAssetType;
import dramelor.type.LoSearchType;
import dramelor.type.QtiAssetType;
import dramelor.type.QtiSearchType;
import dramelor.type.ResourceAssetType;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osid.repository.Asset;
import org.osid.repository.RepositoryException;
import org.osid.shared.Type;
import org.osid.shared.TypeIterator;
import org.osid.types.mit.AuthorSearchType;
import org.osid.types.mit.FullTextSearchType;
import org.osid.types.mit.KeywordSearchType;
import org.osid.types.mit.MultimediaRepositoryType;
import org.osid.types.mit.TitleSearchType;

import standin.LobsterStandIn;

class RepositoryTest {

    /**
     * Listing order of demo1's assets; searches return matches in this same order.
     */
    private static final List<String> ALL = Arrays.asList("PKG-ALG", "PKG-CHEM", "PKG-GLOS", "PKG-OLD", "PKG-QUIZ");

    private static org.osid.repository.Repository demo1() throws Exception {
        return StandIn.repository("demo1");
    }

    /**
     * Passes null properties, so every search relies on default settings.
     */
    private static List<String> search(String criteria, Type type) throws Exception {
        return StandIn.ids(demo1().getAssetsBySearch(criteria, type, null));
    }

    /**
     * One comparison element: an operator, a numbered field and a value.
     */
    private static String comp(String op, String field, String value) {
        return "<comp><op>" + op + "</op><field>" + field + "</field><value>" + value + "</value></comp>";
    }

    /**
     * Wraps a single comparison in a filter and searches every asset kind.
     */
    private static List<String> filter(String op, String field, String value) throws Exception {
        return search("<filter>" + comp(op, field, value) + "</filter>", new AllSearchType());
    }

    @Test
    void textSearch() throws Exception {
        // Title search ignores case ("ALGEBRA" finds "Algebra basics") and reads only the title:
        // "linear" appears in the description yet finds nothing.
        assertEquals(Arrays.asList("PKG-ALG"), search("ALGEBRA", new TitleSearchType()));
        assertEquals(Collections.emptyList(), search("linear", new TitleSearchType()));
        assertEquals(Arrays.asList("PKG-CHEM"), search("science", new KeywordSearchType()));
        // Full text matches the words as a phrase in order, so the reversed words find nothing.
        assertEquals(Arrays.asList("PKG-CHEM"), search("rules for", new FullTextSearchType()));
        assertEquals(Collections.emptyList(), search("for rules", new FullTextSearchType()));
        // Asterisks match any characters on both sides; three of the five assets contain "ar".
        assertEquals(Arrays.asList("PKG-ALG", "PKG-GLOS", "PKG-OLD"), search("*ar*", new FullTextSearchType()));
        // Author search is case-insensitive too.
        assertEquals(Arrays.asList("PKG-CHEM"), search("anna neri", new AuthorSearchType()));
    }

    @Test
    void listingByType() throws Exception {
        assertEquals(ALL, StandIn.ids(demo1().getAssets()));
        // PKG-OLD has no packtype and therefore counts as a course.
        assertEquals(Arrays.asList("PKG-ALG", "PKG-OLD"), StandIn.ids(demo1().getAssetsByType(new CourseAssetType())));
        assertEquals(Arrays.asList("PKG-CHEM"), StandIn.ids(demo1().getAssetsByType(new LoAssetType())));
        assertEquals(Arrays.asList("PKG-QUIZ"), StandIn.ids(demo1().getAssetsByType(new QtiAssetType())));
        assertEquals(Arrays.asList("PKG-GLOS"), StandIn.ids(demo1().getAssetsByType(new ResourceAssetType())));
        // With a typed search type, "*" returns only the assets of that kind.
        assertEquals(Arrays.asList("PKG-CHEM"), search("*", new LoSearchType()));
        // A null type fails with "Null argument".
        assertEquals("Null argument", assertThrows(RepositoryException.class, () -> demo1().getAssetsByType(null)).getMessage());
    }

    @Test
    void filterFieldsAndOperators() throws Exception {
        // eq, in, ne, gt and lt are each checked against several numbered fields; the values come
        // from the fixture manifests.
        assertEquals(Arrays.asList("PKG-GLOS"), filter("eq", "1.2", "glossary"));
        assertEquals(Arrays.asList("PKG-GLOS"), filter("in", "1.4", "painting"));
        assertEquals(Arrays.asList("PKG-CHEM"), filter("ne", "1.3", "en"));
        assertEquals(Arrays.asList("PKG-QUIZ"), filter("eq", "1.1", "PKG-QUIZ"));
        assertEquals(Arrays.asList("PKG-ALG"), filter("eq", "4.1", "text/html"));
        assertEquals(Arrays.asList("PKG-ALG"), filter("eq", "5.5", "learner"));
        // gt 12 matches PKG-ALG, while lt 12 matches nothing, so no asset has a value below 12 in
        // that field.
        assertEquals(Arrays.asList("PKG-ALG"), filter("gt", "5.7", "12"));
        assertEquals(Collections.emptyList(), filter("lt", "5.7", "12"));
        assertEquals(Arrays.asList("PKG-ALG"), filter("eq", "6.1", "lomv1.0"));
        assertEquals(Arrays.asList("PKG-GLOS"), filter("eq", "9.4", "ART"));
        assertEquals(Arrays.asList("PKG-ALG"), filter("eq", "9.2.1", "ALG-1"));
        // Field 9.2.1 matches "ALG-1" but not "MATH".
        assertEquals(Collections.emptyList(), filter("eq", "9.2.1", "MATH"));
        assertEquals(Arrays.asList("PKG-ALG"), filter("ne", "9.2.2", "alg"));
    }

    @Test
    void filterTypesAndForms() throws Exception {
        String lab = "<filter>" + comp("eq", "1.2", "lab") + "</filter>";
        // The filter and the search type must both match: the "lab" asset is an lo, so the qti
        // search finds nothing.
        assertEquals(Arrays.asList("PKG-CHEM"), search(lab, new LoSearchType()));
        assertEquals(Collections.emptyList(), search(lab, new QtiSearchType()));
        assertEquals(Arrays.asList("PKG-OLD"), search("<filter>" + comp("eq", "1.2", "legacy") + "</filter>", new CpSearchType()));

        String science = comp("eq", "9.4", "science");
        String art = comp("eq", "9.4", "art");
        // or returns the union in listing order; and over two values of the same field matches
        // nothing.
        assertEquals(Arrays.asList("PKG-CHEM", "PKG-GLOS"), search("<filter><or>" + science + art + "</or></filter>", new AllSearchType()));
        assertEquals(Collections.emptyList(), search("<filter><and>" + science + art + "</and></filter>", new AllSearchType()));
        // and across two different fields keeps PKG-GLOS, the asset matching both.
        assertEquals(Arrays.asList("PKG-GLOS"), search("<filter><and>" + art + comp("eq", "1.3", "en") + "</and></filter>", new AllSearchType()));
        // Rewrites every "<" to "<f:" and then repairs "<f:/" into "</f:", which prefixes every
        // element; the results match the unprefixed form, so elements are recognised by local
        // name.
        String prefixed = "<f:filter xmlns:f=\"urn:f\"><f:or>" + (science + art).replace("<", "<f:").replace("<f:/", "</f:") + "</f:or></f:filter>";
        assertEquals(Arrays.asList("PKG-CHEM", "PKG-GLOS"), search(prefixed, new AllSearchType()));
        assertEquals(Arrays.asList("PKG-CHEM"), search(prefixed, new LoSearchType()));

        // start is a 1-based position and page is a count: start 2 with page 2 returns the second
        // and third matches.
        assertEquals(Arrays.asList("PKG-CHEM", "PKG-GLOS"), search("<filter start=\"2\" page=\"2\">" + comp("eq", "1.2", "*a*") + "</filter>", new AllSearchType()));
        // An invalid filter searches every manifest.
        assertEquals(ALL, filter("eq", "2.3.1", "x"));
        // Unparsable XML and an empty filter element also fall back to every manifest.
        assertEquals(ALL, search("<filter>", new AllSearchType()));
        assertEquals(ALL, search("<filter/>", new AllSearchType()));
        // One bad comparison inside or voids the whole filter, whichever position it takes.
        assertEquals(ALL, search("<filter><or>" + art + comp("eq", "2.3.1", "x") + "</or></filter>", new AllSearchType()));
        assertEquals(ALL, search("<filter><or>" + comp("eq", "2.3.1", "x") + art + "</or></filter>", new AllSearchType()));
        // A comparison with no value element counts as invalid in the same way.
        assertEquals(ALL, search("<filter><or><comp><op>eq</op><field>1.2</field></comp>" + art + "</or></filter>", new AllSearchType()));
        // Criteria of any class other than String is refused, and so is a null type.
        assertEquals("Search criteria must be a string", assertThrows(RepositoryException.class, () -> demo1().getAssetsBySearch(Integer.valueOf(1), new AllSearchType(), null)).getMessage());
        assertEquals("SearchType must be not null", assertThrows(RepositoryException.class, () -> demo1().getAssetsBySearch("*", null, null)).getMessage());
    }

    @Test
    void oneAsset() throws Exception {
        Asset asset = demo1().getAsset(new dramelor.shared.Id("PKG-QUIZ"));
        assertEquals("Quiz on the Roman age", asset.getDisplayName());
        // An unknown Id gives null, while a null Id throws.
        assertNull(demo1().getAsset(new dramelor.shared.Id("PKG-NONE")));
        assertEquals("Null argument", assertThrows(RepositoryException.class, () -> demo1().getAsset(null)).getMessage());
    }

    @Test
    void localAssets() throws Exception {
        org.osid.repository.Repository repository = demo1();
        // A created asset gets an Id with a fixed prefix and keeps the given name.
        Asset asset = repository.createAsset("Notes", "My notes", new LoAssetType());
        assertTrue(asset.getId().getIdString().startsWith("giunti_"));
        assertEquals("Notes", asset.getDisplayName());
        // getRepository returns the repository's Id, which compares equal to getId.
        assertEquals(repository.getId(), asset.getRepository());
        asset.updateDescription("Other notes");
        assertEquals("Other notes", asset.getDescription());
        // invalidateAsset and deleteAsset are only checked for completing without error.
        repository.invalidateAsset(asset.getId());
        repository.deleteAsset(repository.createAsset("More", "", new LoAssetType()).getId());
        assertEquals("Null argument", assertThrows(RepositoryException.class, () -> repository.createAsset(null, "d", new LoAssetType())).getMessage());
        assertEquals("Null argument", assertThrows(RepositoryException.class, () -> repository.deleteAsset(null)).getMessage());
        assertEquals("Null argument", assertThrows(RepositoryException.class, () -> repository.invalidateAsset(null)).getMessage());
    }

    /**
     * Each keyword is followed by a space, so the expected strings end with one.
     */
    private static String keywords(TypeIterator types) throws Exception {
        String keywords = "";
        while (types.hasNextType()) {
            keywords += types.nextType().getKeyword() + " ";
        }
        return keywords;
    }

    @Test
    void description() throws Exception {
        org.osid.repository.Repository repository = demo1();
        // The description joins the display name, the domain and the host with " - ".
        assertEquals(repository.getDisplayName() + " - demo1 - lobster.example:81", repository.getDescription());
        String info = ((Repository) repository).getConnectionProperty();
        // The connection property text carries wsdl, ip and domain tags, each on its own line.
        assertTrue(info.contains("<wsdl>" + StandIn.WSDL + "</wsdl>\n<ip>lobster.example:81</ip>\n<domain>demo1</domain>"), info);
        assertThrows(RepositoryException.class, () -> repository.updateDisplayName(null));
        assertEquals("Null argument", assertThrows(RepositoryException.class, () -> repository.updateDescription(null)).getMessage());
        assertEquals(new MultimediaRepositoryType(), repository.getType());
        // Asset types and search types come back in fixed orders.
        assertEquals("resource course qti lo ", keywords(repository.getAssetTypes()));
        assertEquals("all course lo qti resource title keyword author fulltext ", keywords(repository.getSearchTypes()));
        assertEquals("", keywords(repository.getStatusTypes()));
        // The repository lists no record structures, while each asset still reports one (see
        // AssetTest).
        assertFalse(repository.getRecordStructures().hasNextRecordStructure());
        assertFalse(repository.getMandatoryRecordStructures(new LoAssetType()).hasNextRecordStructure());
        // A null type is rejected here as well.
        assertThrows(RepositoryException.class, () -> repository.getMandatoryRecordStructures(null));
        assertFalse(repository.getAssetDates(repository.getId()).hasNextLongValue());
        // The repository supports neither versioning nor update.
        assertFalse(repository.supportsVersioning() || repository.supportsUpdate());
    }

    /**
     * A domain with 35 packages, more than one page of 30, whose manifests hold no metadata.
     */
    @Test
    void pagesAndBareManifests(@TempDir File data) throws Exception {
        // Loads the shared manager first, so the proxy port read below is the shared server's,
        // which finally restores.
        StandIn.manager();
        File domain = new File(data, "big");
        // Folders p101 to p135 hold identifiers P1 to P35, so a folder name differs from its
        // asset's Id: P34 lives in p134.
        for (int i = 1; i <= 35; i++) {
            File folder = new File(domain, "packages/p" + (i + 100));
            folder.mkdirs();
            Files.writeString(new File(folder, "imsmanifest.xml").toPath(), "<manifest identifier=\"P" + i + "\"/>");
        }
        // domain.xml names the domain's folder paths for the Repository to read.
        Files.writeString(new File(domain, "domain.xml").toPath(), "<domaininfo><domainurl>big/</domainurl><coursedomainpath>c/</coursedomainpath></domaininfo>");
        // Port 0 picks a free port; the proxy is then pointed at this server for the duration of
        // the try.
        HttpServer server = LobsterStandIn.start(0, data);
        String port = System.getProperty("http.proxyPort");
        StandIn.proxy(server.getAddress().getPort());
        try {
            // The repository is built without a manager and then configured directly for the "big"
            // domain.
            Repository repository = new Repository(null);
            repository.setConnectionProperty("lobster.example:81", "u", "p", "big", StandIn.WSDL, "lobster.example", "big");
            List<String> ids = StandIn.ids(repository.getAssets());
            // 35 assets across two pages; index 30 holds P31, so P30 sits at index 29.
            assertEquals(35, ids.size());
            assertEquals("P31", ids.get(30));
            // The filter is invalid and matches every manifest; start 30 with page 3 yields
            // positions 30 to 32, namely P30, P31 and P32.
            assertEquals(Arrays.asList("P30", "P31", "P32"), StandIn.ids(repository.getAssetsBySearch("<filter start=\"30\" page=\"3\">" + comp("eq", "2.3.1", "x") + "</filter>", new AllSearchType(), null)));

            Asset asset = repository.getAsset(new dramelor.shared.Id("P34"));
            // A manifest without metadata gives default display name and description texts, and a
            // URL with an empty CID.
            assertEquals("No Title", asset.getDisplayName());
            assertEquals("No Description", asset.getDescription());
            assertEquals("http://lobster.example/big/Glove/Launch4federation.asp?mode=preview&CID=",
                    asset.getPartsByPartStructure(new dramelor.shared.Id("parstructure:mit.edu:url")).nextPart().getValue());
            // The manifest goes first because File.delete removes only an empty folder.
            new File(domain, "packages/p134/imsmanifest.xml").delete();
            new File(domain, "packages/p134").delete();
            // Content is fetched when asked for, so an asset looked up earlier returns null once
            // its package is gone.
            assertNull(asset.getContent());

            // Two packages with one identifier.
            new File(domain, "packages/p200").mkdirs();
            Files.writeString(new File(domain, "packages/p200/imsmanifest.xml").toPath(), "<manifest identifier=\"P1\"/>");
            // Two packages declaring P1 make the lookup throw instead of picking one.
            assertThrows(RepositoryException.class, () -> repository.getAsset(new dramelor.shared.Id("P1")));
        } finally {
            // Restoring the port lets later tests reach the shared server again.
            StandIn.proxy(Integer.parseInt(port));
            server.stop(0);
        }
    }
}
