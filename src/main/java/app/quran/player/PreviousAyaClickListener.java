/*
 * Hands each click on its view to the activity's playPrevious and keeps no state of its own.
 */
package app.quran.player;

import android.view.View;

import com.zenlator.basitku.FirstActivity;

public class PreviousAyaClickListener implements View.OnClickListener {
    public final FirstActivity activity;

    public PreviousAyaClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playPrevious();
    }
}
