/*
 * Ends a playthrough by rewinding the shared playlist to its first entry and clearing playerReady,
 * so the next fab click plays from the start.
 */
package app.quran.player;

import android.media.MediaPlayer;

import com.zenlator.basitku.FirstActivity;

public class PlaylistCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FirstActivity activity;

    public PlaylistCompletionListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AyaPlaylist.currentIndex = 0;
        FirstActivity.playerReady = false;
    }
}
