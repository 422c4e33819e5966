package app.quran.player;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

/**
 * The entries of expansion zip files, a later file's over an earlier one's; they are read in place,
 * so they are stored uncompressed.
 */
public class ExpansionZipFile {
    private final HashMap<String, File> entryFiles = new HashMap<>();
    private final HashMap<String, long[]> entrySpans = new HashMap<>();

    public ExpansionZipFile(File... files) throws IOException {
        for (File file : files) {
            // Each zip is closed once it is indexed; only its File and the byte positions are
            // kept.
            try (ZipFile zip = ZipFile.builder().setFile(file).get()) {
                for (ZipArchiveEntry entry : Collections.list(zip.getEntries())) {
                    // Opening the raw stream reads the local header, which sets the entry's data offset.
                    zip.getRawInputStream(entry).close();
                    // A later file's entry overwrites both maps under the same name, so patch wins
                    // over main.
                    entryFiles.put(entry.getName(), file);
                    // Offset and size of the raw data, which are playable bytes only when the
                    // entry is stored.
                    entrySpans.put(entry.getName(), new long[]{entry.getDataOffset(), entry.getCompressedSize()});
                }
            }
        }
    }

    // The entry's bytes inside its zip file, or null.
    public AssetFileDescriptor getAssetFileDescriptor(String entryName) throws IOException {
        File file = entryFiles.get(entryName);
        if (file == null) {
            return null;
        }
        long[] span = entrySpans.get(entryName);
        // Each call opens a new read-only descriptor; closing the returned descriptor closes it.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), span[0], span[1]);
    }
}
