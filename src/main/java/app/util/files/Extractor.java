/*
 * Copies the first entry of the zipped asset to the app's database path when no file is there yet,
 * then lets SQLiteOpenHelper open it. A file that is already present is reused unchanged. The
 * create and upgrade hooks are empty, so the shipped file is used as it stands.
 */
package app.util.files;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Opens a database shipped as assets/databases/NAME.zip, unpacking it the first time.
 */
public class Extractor extends SQLiteOpenHelper {
  private final Context context;

  public Extractor (Context context, String name, int version) {
    super (context, name, null, version);
    this.context = context;
  }

  @Override
  public synchronized SQLiteDatabase getReadableDatabase () {
    File file = context.getDatabasePath (getDatabaseName ());
    if (!file.exists ()) {
      try {
        // The databases folder may not exist before the first open.
        file.getParentFile ().mkdirs ();
        FileUtils.copyStream (FileUtils.openZip (context.getAssets ().open ("databases/" + getDatabaseName () + ".zip")),
            new FileOutputStream (file));
      }
      catch (IOException e) {
        // getReadableDatabase declares no checked exception, so the IOException travels on as the
        // cause.
        throw new SQLiteException ("cannot extract " + getDatabaseName (), e);
      }
    }
    return super.getReadableDatabase ();
  }

  @Override
  public void onCreate (SQLiteDatabase db) {
  }

  @Override
  public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
