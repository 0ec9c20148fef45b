/*
 * Runs the program's main method with standard output redirected into a buffer, then checks the
 * printed listing. It checks the order of the lines, the number of URL parts and that no error
 * text appears.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class MainClassTest {

    @Test
    void listing() throws Exception {
        // Loading the manager first sets the proxy properties, so the HTTP calls made by main
        // reach the local server.
        dramelor.repository.StandIn.manager();
        PrintStream out = System.out;
        ByteArrayOutputStream listing = new ByteArrayOutputStream();
        // The autoflush stream with UTF-8 is decoded with the same charset at the end, so no bytes
        // are lost.
        System.setOut(new PrintStream(listing, true, "UTF-8"));
        try {
            MainClass.main(new String[0]);
        } finally {
            // Restoring in finally keeps output working for later tests even when main throws.
            System.setOut(out);
        }
        String text = listing.toString("UTF-8");
        assertTrue(text.contains("\ncourse\nPartValue =<?xml version=\"1.0\"?>\n<manifest identifier=\"PKG-ALG\""), text);
        assertTrue(text.contains("</manifest>\nPartValue =http://lobster.example/demo1/Glove/Launch4federation.asp?mode=preview&CID=1001\nlo\n"), text);
        assertTrue(text.indexOf("PartValue =http://lobster.example/demo1/Glove/apiAbsorber4federation.asp?CID=1004&packId=PKG-QUIZ")
                < text.indexOf("PartValue =http://lobster.example/demo2/Glove/Launch4federation.asp?mode=preview&CID=2001"), text);
        // The split yields one more piece than there are matches, so subtracting one counts the
        // URL parts: six here.
        assertEquals(6, text.split("PartValue =http://").length - 1);
        assertFalse(text.contains("PKG-PHYS"));
        assertFalse(text.contains("Error found"));
    }
}
