package app.util.files;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Class containing several utility functions.
 */
public class FileUtils {

  public static final String TAG = Extractor.class.getSimpleName( );

  /**
   * Reads the whole remaining content of the stream into a string.
   */
  public static String
  readStream (InputStream inputStream) {
    // "\\A" matches only at the start of input, so next() returns everything to the end. An empty
    // stream makes next() throw.
    return new Scanner (inputStream).useDelimiter ("\\A").next ();
  }

  /**
   * Splits the string at every splitChar that is not inside double quotes.
   * The parts are trimmed and empty parts are skipped.
   */
  public static List<String>
  splitOutsideQuotes (String string, char splitChar) {
    List<String> splits = new ArrayList<> ();
    StringBuilder controlString = new StringBuilder ();
    boolean inQuotes = false;
    char[] chars = string.toCharArray ();
    for (int i = 0; i < string.length (); i++) {

      // The quote is toggled before the split test, so quote characters stay inside the part. For
      // example, a, "b,c",,d split on ',' gives a, "b,c" and d.
      if (chars[i] == '\"')
        inQuotes = !inQuotes;

      if (chars[i] != splitChar || inQuotes) {
        controlString.append (chars[i]);
      }
      else {
        // Only zero-length parts are skipped. A part of spaces alone is still added, as an empty
        // string after trim.
        if (controlString.length () > 0) {
          String split = controlString.toString ().trim ();
          splits.add (split);
          controlString = new StringBuilder ();
        }
      }
    }
    if (controlString.length () > 0) {
      String split = controlString.toString ().trim ();
      splits.add (split);
    }
    return splits;
  }

  /**
   * Copies a file from the given open InputStream to the given open OutputStream
   * @param source the open InputStream to read from.
   * @param destination the open OutputStream to write to.
   */
  public static void copyStream (InputStream source, OutputStream destination) {
    try {
      byte[] buffer = new byte[1024];
      int length;
      // read returns -1 at end of stream, which ends the loop.
      while ((length = source.read (buffer)) > 0) {
        destination.write (buffer, 0, length);
      }
      destination.flush ();
      // On success both streams are closed here, so callers must not use them afterwards.
      destination.close ();
      source.close ();
    }
    catch (Exception e) {
      // Checked exceptions come out unchanged and unwrapped, e.g. an IOException, although none is
      // declared.
      throw sneakyThrow (e);
    }
  }


  /**
   * Given an open InputStream with a zip file, returns an open ZipInputStream
   * with the first file entry (if there is one).
   * @param source an open InputStream with a zip file to retrieve.
   * @return an open ZipInputStream if the file contains at least one file entry
   * or null otherwise. The InputStream will be set exactly to the beginning
   * of the file contents for the first entry in the zip file.
   */
  public static ZipInputStream openZip (InputStream source) {
    try {
      ZipInputStream zipInputStream = new ZipInputStream (source);
      ZipEntry entry = zipInputStream.getNextEntry ();
      // The first entry is returned whatever its kind, including a directory.
      if (entry!= null) {
        Log.w (TAG, "extracting file: '" + entry.getName () + "'...");
        return zipInputStream;
      }
    }
    catch (Exception e) {
      throw sneakyThrow (e);
    }

    return null;
  }

  /**
   * Rethrows the given exception unchanged without declaring it.
   */
  @SuppressWarnings ("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T {
    // The cast is erased at runtime, so the throwable passes through as is. This method never
    // returns; the return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }

}
