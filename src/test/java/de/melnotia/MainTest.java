/*
 * Round-trip tests that export through Main or ImageExport and check that what is read back from
 * the PNG equals what went in.
 */
package de.melnotia;

import de.melnotia.image.ImageExport;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import static org.junit.Assert.*;

public class MainTest {

    @Test
    public void mainExportsTheString() {
        Main.main(new String[0]);
        // Relies on Main.main having written "Test" to imageString.png in the working directory.
        assertEquals("Test", new ImageExport(true).importString("imageString.png"));
    }

    @Test
    public void objectExportKeepsTheHighscores() {
        Main.ObjectExport();
        String five = "Dieter: 10, Hans: 4, Frank: 13, Benno: 16, Günter: 7";
        // Expects the list's text to be 100 copies of the same score line, joined by ", " inside
        // brackets.
        assertEquals("[" + String.join(", ", Collections.nCopies(100, five)) + "]",
                new ImageExport(true).importObject("image.png").toString());
    }

    @Test
    public void fileExportRestoresTheEmptyFile() throws Exception {
        Path restored = Path.of("!Tests/NewEmpty.txt");
        // Deleting first makes the size check prove the export recreated the file rather than
        // finding one left from an earlier run.
        Files.deleteIfExists(restored);
        Main.FileExport();
        assertEquals(0, Files.size(restored));
    }

    @Test
    public void everyByteValueComesBackThroughAnRgbImage() throws Exception {
        // 4 + 268 bytes end inside the 91st pixel, past a 10x9 image.
        byte[] data = new byte[268];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        Files.write(Path.of("target/bytes"), data);
        ImageExport imageExport = new ImageExport(false);
        imageExport.exportFile("target/bytes", "target/bytes.png");
        // The restored file's path comes first and the source image second.
        imageExport.importFile("target/restored", "target/bytes.png");
        assertArrayEquals(data, Files.readAllBytes(Path.of("target/restored")));
    }
}
