package app.quran.player;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;

import app.quran.drawer.SurahDatabase;
import com.zenlator.basitku.FirstActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The entries of the expansion file that recite the selected surah, in playing order.
 */
public class AyaPlaylist {
    public static int currentIndex = 0;
    public static List<String> ayas = new ArrayList<>();
    public static MediaPlayer player;
    // The surah whose ayas are loaded, 1 until one is chosen in the drawer.
    public static int surah = 1;

    /**
     * Fills ayas with one "SSSAAA.mp3" entry a verse of the surah. In play mode 1 every surah but
     * 1 and 9 starts with the Basmala entry. The index goes back to the first entry.
     */
    public static void load(FirstActivity activity, int playMode) {
        SurahDatabase database = new SurahDatabase(activity);
        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT ayahs FROM nSwrat WHERE id = ?", new String[]{String.valueOf(surah)});
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        database.close();

        ayas = new ArrayList<>();
        if (playMode == 1 && surah != 1 && surah != 9) {
            ayas.add("001001.mp3");
        }
        for (int aya = 1; aya <= count; aya++) {
            ayas.add(String.format(Locale.US, "%03d%03d.mp3", surah, aya));
        }
        currentIndex = 0;
    }
}
