package app.quran.player;

import android.database.Cursor;
import android.media.MediaPlayer;

import app.quran.drawer.SurahDatabase;
import com.zenlator.basitku.FirstActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AyaPlaylist {
    public static int currentIndex = 0;
    public static List<String> ayas = new ArrayList<>();
    public static MediaPlayer player;
    // The surah whose ayas are loaded, 1 until one is chosen in the drawer.
    public static int surah = 1;

    /**
     * Fills ayas with the surah's entries, "SSSAAA.mp3"; in play mode 1 every surah but 1 and 9
     * starts with the Basmala.
     */
    public static void load(FirstActivity activity, int playMode) {
        SurahDatabase database = new SurahDatabase(activity);
        Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT ayahs FROM nSwrat WHERE id = ?", new String[]{String.valueOf(surah)});
        // A surah with no row in nSwrat gives a count of 0, and so no aya entries.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        database.close();

        ayas = new ArrayList<>();
        if (playMode == 1 && surah != 1 && surah != 9) {
            ayas.add("001001.mp3");
        }
        for (int aya = 1; aya <= count; aya++) {
            // Three digits each: surah 114, aya 6 gives 114006.mp3.
            ayas.add(String.format(Locale.US, "%03d%03d.mp3", surah, aya));
        }
        // Restarts at the first entry, whatever index the previous surah reached.
        currentIndex = 0;
    }
}
