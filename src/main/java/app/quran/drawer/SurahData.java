package app.quran.drawer;

import java.util.ArrayList;
import java.util.List;

/**
 * The surah rows that SurahDrawerFragment reads from the database; the same index in each list is
 * the same surah.
 */
public class SurahData {
    public static List<SurahItem> items = new ArrayList<>();
    public static List<String> ids = new ArrayList<>();
    public static List<String> descriptions = new ArrayList<>();
    public static List<String> names = new ArrayList<>();
    public static List<String> ayahCounts = new ArrayList<>();
}
