/*
 * Hands each click on its view to the activity's playNext and keeps no state of its own.
 */
package app.quran.player;

import android.view.View;

import com.zenlator.basitku.FirstActivity;

public class NextAyaClickListener implements View.OnClickListener {
    public final FirstActivity activity;

    public NextAyaClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playNext();
    }
}
