/*
 * Tests the static helpers: XML parsing from a string, HTTP download in three argument forms plus
 * the downloadFromURL class, and line reading from a file. Each helper reports failure through its
 * result (null or an empty string), not by throwing.
 */
package dramelor.repository;

import static org.junit.jupiter.api.Assertions.*;

import dramelor.OsidUtil;
import dramelor.downloadFromURL;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelpersTest {

    @Test
    void documentFromString() {
        // Malformed or null input yields null rather than an exception.
        assertEquals("a", OsidUtil.getDocumentFromString("<a><b/></a>").getDocumentElement().getNodeName());
        assertNull(OsidUtil.getDocumentFromString("<a>"));
        assertNull(OsidUtil.getDocumentFromString(null));
    }

    @Test
    void download() throws Exception {
        // Loading the manager sets the proxy, so downloads reach the local server.
        StandIn.manager();
        byte[] zip = OsidUtil.download("http://lobster.example/demo2/courses/pifs/physics.zip");
        // A zip archive starts with the bytes PK, which confirms that raw file bytes came back.
        assertEquals("PK", new String(zip, 0, 2));
        // The shorter argument forms must resolve to the same file as the full address, shown by
        // byte-equal results.
        assertArrayEquals(zip, OsidUtil.download("http://lobster.example/demo2", "courses", "physics"));
        assertArrayEquals(zip, OsidUtil.download("http:", "lobster.example", "80", "demo2", "courses", "physics"));
        assertArrayEquals(zip, new downloadFromURL().download("http://lobster.example/demo2/courses/pifs/physics.zip"));
        // A missing file yields null from both helpers.
        assertNull(OsidUtil.download("http://lobster.example/demo2/courses/pifs/none.zip"));
        assertNull(new downloadFromURL().download("http://lobster.example/demo2/courses/pifs/none.zip"));
    }

    @Test
    void readFile(@TempDir File folder) throws Exception {
        File file = new File(folder, "lines.txt");
        Files.writeString(file.toPath(), "a\nb\n");
        // ReadFile joins lines without separators, so "a\nb\n" becomes "ab"; a missing file gives
        // "".
        assertEquals("ab", new ReadSource().ReadFile(file.getPath()));
        assertEquals("", new ReadSource().ReadFile(new File(folder, "none").getPath()));
    }
}
