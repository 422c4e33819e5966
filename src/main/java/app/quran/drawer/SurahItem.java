/*
 * A type with no fields or methods; SurahData.items holds values of it.
 */
package app.quran.drawer;

public class SurahItem {
}
