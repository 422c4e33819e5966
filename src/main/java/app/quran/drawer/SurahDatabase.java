package app.quran.drawer;

import android.content.Context;

import app.util.files.Extractor;

/**
 * The bundled surah database, assets/databases/surahs.db.zip, with its table nSwrat.
 */
public class SurahDatabase extends Extractor {

    public SurahDatabase(Context context) {
        super(context, "surahs.db", 1);
    }
}
