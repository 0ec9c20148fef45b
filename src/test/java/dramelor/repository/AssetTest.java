/*
 * Reads assets from the demo1 repository and checks their metadata, records, parts and zipped
 * content. It also creates records and parts on them, including child parts, deletion and the
 * errors raised on null or unknown Ids. Parts come back in the order RecordStructure declares
 * them, manifest first and URL second.
 */
package dramelor.repository;

import static org.junit.jupiter.api.Assertions.*;

import dramelor.OsidUtil;
import dramelor.type.CourseAssetType;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.osid.repository.Asset;
import org.osid.repository.Part;
import org.osid.repository.PartIterator;
import org.osid.repository.Record;
import org.osid.repository.RecordIterator;
import org.osid.repository.RepositoryException;
import org.osid.shared.Id;

class AssetTest {

    /**
     * These two Ids match the strings RecordStructure builds from its part Types, including the
     * differing first words.
     */
    private static final Id MANIFEST = new dramelor.shared.Id("partstructure:giunti.osid:manifest");
    private static final Id URL = new dramelor.shared.Id("parstructure:mit.edu:url");

    /**
     * Each call asks the repository again, so every call yields a freshly looked-up asset.
     */
    private static Asset asset(String id) throws Exception {
        return StandIn.repository("demo1").getAsset(new dramelor.shared.Id(id));
    }

    private static String url(String id) throws Exception {
        // Takes the first part under the URL structure and casts its value, which these assets
        // store as a String.
        return (String) asset(id).getPartsByPartStructure(URL).nextPart().getValue();
    }

    @Test
    void metadata() throws Exception {
        Asset asset = asset("PKG-ALG");
        assertEquals("Algebra basics", asset.getDisplayName());
        assertEquals("Linear equations for beginners", asset.getDescription());
        assertEquals(new CourseAssetType(), asset.getAssetType());
        assertEquals("PKG-ALG", asset.getId().getIdString());
        assertEquals("lobster.example:81_demo1", asset.getRepository().getIdString());

        // An asset holds exactly one record, so a second hasNextRecord is false.
        RecordIterator records = asset.getRecords();
        PartIterator parts = records.nextRecord().getParts();
        assertFalse(records.hasNextRecord());
        Part manifest = parts.nextPart();
        assertTrue(((String) manifest.getValue()).contains("<manifest identifier=\"PKG-ALG\""));
        assertEquals("http://lobster.example/demo1/Glove/Launch4federation.asp?mode=preview&CID=1001", parts.nextPart().getValue());
        // assertSame shows that the lookup by structure returns the very Part held in the record,
        // not an equal copy.
        assertSame(manifest, asset.getPartsByPartStructure(MANIFEST).nextPart());
        // An unknown structure Id gives null, not an empty iterator, so callers must check before
        // calling nextPart.
        assertNull(asset.getPartsByPartStructure(new dramelor.shared.Id("other")));

        assertTrue(asset.getRecordsByRecordStructure(new dramelor.shared.Id("giunti.osid:recordStructure:cp")).hasNextRecord());
        assertFalse(asset.getRecordsByRecordStructure(new dramelor.shared.Id("other")).hasNextRecord());
        assertEquals("giunti.osid:recordStructure:cp", asset.getRecordStructures().nextRecordStructure().getId().getIdString());
        // createRecord with the manifest Id builds a record whose first part carries the same
        // manifest text.
        assertEquals(manifest.getValue(), asset.createRecord(MANIFEST).getParts().nextPart().getValue());
        assertThrows(RepositoryException.class, () -> asset.createRecord(null));

        // PKG-CHEM is not a course, and its URL uses a different page that carries both the CID
        // and the package id.
        assertEquals("http://lobster.example/demo1/Glove/apiAbsorber4federation.asp?CID=1002&packId=PKG-CHEM", url("PKG-CHEM"));
        // A package with no CID in ENTERPRISE; with no packtype, it is a course.
        assertEquals("http://lobster.example/demo1/Glove/Launch4federation.asp?mode=preview&CID=", url("PKG-OLD"));
    }

    @Test
    void content() throws Exception {
        // getContent returns the package as raw zip bytes; the entries come in stored order and a
        // null entry marks the end.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream((byte[]) asset("PKG-GLOS").getContent()));
        assertEquals("imsmanifest.xml", zip.getNextEntry().getName());
        assertEquals("index.html", zip.getNextEntry().getName());
        assertNull(zip.getNextEntry());
    }

    /** A manifest node (the parser's DOM nodes are Serializable) titled under metadata/lom or metadata/record. */
    private static Serializable manifest(String metadata, String title) {
        // The string is parsed and its root element returned; createPart later reads the
        // langstring under general/title as the display name.
        return (Serializable) OsidUtil.getDocumentFromString("<manifest><metadata><" + metadata + "><general><title><langstring>" + title
                + "</langstring></title></general></" + metadata + "></metadata></manifest>").getDocumentElement();
    }

    @Test
    void recordParts() throws Exception {
        Record record = asset("PKG-ALG").getRecords().nextRecord();
        // From a manifest node, the part's display name is the title and its value is the node
        // written back out as XML text.
        Part part = record.createPart(MANIFEST, manifest("lom", "Maps"));
        assertEquals("Maps", part.getDisplayName());
        assertTrue(((String) part.getValue()).startsWith("<manifest><metadata><lom>"));
        assertEquals("Atlas", record.createPart(MANIFEST, manifest("record", "Atlas")).getDisplayName());
        // New parts are appended after the two existing ones, so the third step of the iterator
        // yields the part just made.
        PartIterator parts = record.getParts();
        parts.nextPart();
        parts.nextPart();
        assertSame(part, parts.nextPart());
        assertEquals("giunti.osid:recordStructure:cp", record.getRecordStructure().getId().getIdString());
        // The message ends with a space, and assertEquals compares it exactly.
        assertEquals("Null argument ", assertThrows(RepositoryException.class, () -> record.createPart(null, null)).getMessage());
        // An empty title is passed over.
        assertNull(record.createPart(MANIFEST, manifest("lom", "")).getDisplayName());

        // A record made around a manifest node starts with no parts.
        Record bare = new dramelor.repository.Record(MANIFEST, (org.w3c.dom.Node) manifest("lom", "Maps"), record.getRecordStructure());
        assertFalse(bare.getParts().hasNextPart());
        // createPart returns the same object that getParts later yields.
        assertSame(bare.createPart(MANIFEST, manifest("lom", "Maps")), bare.getParts().nextPart());
    }

    @Test
    void childParts() throws Exception {
        // This is the manifest part of PKG-GLOS; child parts are attached beneath it.
        Part part = asset("PKG-GLOS").getRecords().nextRecord().getParts().nextPart();
        // A child Id must be one of the two structure Ids; any other Id raises Unknown Id, as
        // checked below.
        Part manifest = part.createPart(MANIFEST, "m");
        Part url = part.createPart(URL, "u");
        PartIterator children = part.getParts();
        assertSame(manifest, children.nextPart());
        assertSame(url, children.nextPart());
        // Deleting by the child's Id leaves only the URL child, in its original position.
        part.deletePart(manifest.getId());
        children = part.getParts();
        assertSame(url, children.nextPart());
        assertFalse(children.hasNextPart());
        // The delete message ends with a space and the create message does not, so each assertion
        // needs its own exact string.
        assertEquals("Unknown Id ", assertThrows(RepositoryException.class, () -> part.deletePart(manifest.getId())).getMessage());
        assertEquals("Unknown Id", assertThrows(RepositoryException.class, () -> part.createPart(new dramelor.shared.Id("other"), "v")).getMessage());
        assertEquals("Null argument", assertThrows(RepositoryException.class, () -> part.createPart(URL, null)).getMessage());

        // A failed update leaves the old value in place, as the next assertion shows.
        assertThrows(RepositoryException.class, () -> url.updateValue(null));
        assertEquals("u", url.getValue());
        // The structure accepts a part it owns and rejects null.
        assertTrue(url.getPartStructure().validatePart(url));
        assertFalse(url.getPartStructure().validatePart(null));
    }
}
