/*
 * Toggles playback from the floating button, using the activity's shared player and its
 * playerReady flag.
 */
package app.quran.player;

import android.media.MediaPlayer;
import android.view.View;

import com.zenlator.basitku.FirstActivity;

public class FabClickListener implements View.OnClickListener {
    public final FirstActivity activity;

    public FabClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MediaPlayer mediaPlayer = FirstActivity.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else if (mediaPlayer != null && FirstActivity.playerReady) {
            mediaPlayer.start();
        } else {
            activity.playAudio(AyaPlaylist.ayas.get(AyaPlaylist.currentIndex), activity);
            FirstActivity.playerReady = true;
        }
    }
}
