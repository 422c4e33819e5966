/*
 * Plays a surah picked in the drawer's menu. It releases the current player, rebuilds the shared
 * playlist for that surah in the activity's play mode, plays the first entry and closes the
 * drawer.
 */
package app.quran.drawer;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import app.quran.player.AyaPlaylist;
import com.google.android.material.navigation.NavigationView;
import com.zenlator.basitku.BackPressHandler;
import com.zenlator.basitku.FirstActivity;

public class SurahSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    public final SurahDrawerFragment fragment;

    public SurahSelectedListener(SurahDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The item id is the index into the SurahData lists.
        AyaPlaylist.surah = Integer.parseInt(SurahData.ids.get(item.getItemId()));
        // The old player is stopped and released before a new one plays.
        BackPressHandler.handle();
        AyaPlaylist.load(fragment.activity, FirstActivity.playMode);
        fragment.activity.playAudio(AyaPlaylist.ayas.get(0), fragment.activity);
        // Lets the fab pause and resume this player rather than restart it.
        FirstActivity.playerReady = true;
        fragment.dismiss();
        return true;
    }
}
