package app.quran.player;

import android.widget.TextView;

public class AyaText {
    /**
     * Must be set before onFirstAya runs, which throws NullPointerException while this is null.
     */
    public static TextView view;

    /**
     * Shows the Basmala, which the first entry recites in play mode 1.
     */
    public static void onFirstAya() {
        view.setText("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ");
    }
}
