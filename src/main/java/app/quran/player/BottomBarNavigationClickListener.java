/*
 * Shows a new surah drawer over the activity on each click of the bottom bar's navigation button.
 */
package app.quran.player;

import android.view.View;

import app.quran.drawer.SurahDrawerFragment;
import com.zenlator.basitku.FirstActivity;

public class BottomBarNavigationClickListener implements View.OnClickListener {
    public final FirstActivity activity;

    public BottomBarNavigationClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SurahDrawerFragment drawer = SurahDrawerFragment.newInstance();
        // The drawer's listeners reach the player through this field, so it is set before show.
        drawer.activity = activity;
        drawer.show(activity.getSupportFragmentManager(), null);
    }
}
