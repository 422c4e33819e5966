/*
 * Checks FileUtils' helpers: splitting outside double quotes, reading a whole stream as text,
 * copying between streams and closing both, and opening the first entry of a zip stream.
 */
package app.util.files;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.*;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void splitsOutsideQuotesAndSkipsEmptyParts() {
        // The quoted comma does not split, the quotes are kept, the space after a separator is
        // dropped, and the empty part from ,, is skipped.
        assertEquals(Arrays.asList("a", "\"b,c\"", "d"), FileUtils.splitOutsideQuotes("a, \"b,c\",,d", ','));
    }

    @Test
    public void readsAStreamWholeAndFailsOnAnEmptyOne() {
        assertEquals("one\ntwo", FileUtils.readStream(new ByteArrayInputStream("one\ntwo".getBytes())));
        // An empty stream throws NoSuchElementException instead of giving an empty string.
        assertThrows(NoSuchElementException.class, () -> FileUtils.readStream(new ByteArrayInputStream(new byte[0])));
    }

    @Test
    public void copiesAndClosesBothStreams() throws IOException {
        File from = File.createTempFile("from", ".db"), to = File.createTempFile("copy", ".db");
        java.nio.file.Files.write(from.toPath(), new byte[3000]);
        FileInputStream source = new FileInputStream(from);
        FileOutputStream destination = new FileOutputStream(to);
        FileUtils.copyStream(source, destination);
        assertEquals(3000, to.length());
        // Both file streams throw IOException once closed, which shows that copyStream closed each
        // of them.
        assertThrows(IOException.class, source::read);
        assertThrows(IOException.class, () -> destination.write(1));
    }

    @Test
    public void opensTheFirstEntryOfAZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("first.db"));
            zip.write("first".getBytes());
            // The second entry is left empty and is never read.
            zip.putNextEntry(new ZipEntry("second.db"));
        }
        assertEquals("first", FileUtils.readStream(FileUtils.openZip(new ByteArrayInputStream(bytes.toByteArray()))));
        bytes.reset();
        new ZipOutputStream(bytes).close();
        // A zip without entries opens to null.
        assertNull(FileUtils.openZip(new ByteArrayInputStream(bytes.toByteArray())));
    }
}
