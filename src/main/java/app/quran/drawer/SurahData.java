/*
 * Static lists shared by the drawer code; SurahSelectedListener treats a menu item's id as an
 * index into ids.
 */
package app.quran.drawer;

import java.util.ArrayList;
import java.util.List;

public class SurahData {
    public static List<SurahItem> items = new ArrayList<>();
    public static List<String> ids = new ArrayList<>();
    public static List<String> descriptions = new ArrayList<>();
    public static List<String> names = new ArrayList<>();
    public static List<String> ayahCounts = new ArrayList<>();
}
