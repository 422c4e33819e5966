/*
 * Moves the shared playlist on when an entry finishes. The next entry plays in the activity, or,
 * after the last one, PlaylistCompletionListener rewinds the playlist.
 */
package app.quran.player;

import android.content.Context;
import android.media.MediaPlayer;

import com.zenlator.basitku.FirstActivity;

public class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FirstActivity activity;
    public final Context context;

    public AudioCompletionListener(FirstActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AyaPlaylist.currentIndex++;
        // With 7 entries, finishing index 6 raises the index to 7, which is not below the size, so
        // the playlist ends.
        if (AyaPlaylist.currentIndex < AyaPlaylist.ayas.size()) {
            activity.playAudio(AyaPlaylist.ayas.get(AyaPlaylist.currentIndex), context);
        } else {
            new PlaylistCompletionListener(activity).onCompletion(mediaPlayer);
        }
    }
}
