/*
 * Dismisses the surah drawer fragment it holds each time its view is clicked.
 */
package app.quran.drawer;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final SurahDrawerFragment fragment;

    public CloseClickListener(SurahDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
