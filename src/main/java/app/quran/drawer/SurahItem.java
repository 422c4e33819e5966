package app.quran.drawer;

/**
 * One row of the surah list.
 */
public class SurahItem {
}
