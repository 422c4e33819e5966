/*
 * Opens surahs.db at version 1, which Extractor unpacks from its zipped asset on first read.
 */
package app.quran.drawer;

import android.content.Context;

import app.util.files.Extractor;

public class SurahDatabase extends Extractor {

    public SurahDatabase(Context context) {
        super(context, "surahs.db", 1);
    }
}
