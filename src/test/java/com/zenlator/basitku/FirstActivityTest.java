/*
 * Exercises FirstActivity on the simulated device that Device.start sets up. It covers the start
 * with and without the companion app, playback through the expansion file, the fab's pause, resume
 * and release, next and previous at both ends, the fab alignment toggle, and patch entries
 * overriding main ones.
 */
package com.zenlator.basitku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.expansion.zip.support.ExpansionSupport;
import app.quran.player.AyaPlaylist;
import app.util.files.FileUtils;
import com.basitku.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    FirstActivity activity = Device.start(true);

    /**
     * Clicks a view, runs the main looper, and returns the text of the entry now playing, or null
     * if nothing plays.
     */
    String click(int id) throws Exception {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = FirstActivity.mediaPlayer;
        // Device stores each entry as text naming itself and its file, so the bytes behind
        // currentFd tell which entry plays.
        return player != null && player.isPlaying() ? FileUtils.readStream(activity.currentFd.createInputStream()) : null;
    }

    @Test
    public void startsWithTheCompanionAppAndTheMenuClosesIt() {
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(7, AyaPlaylist.ayas.size());
        // The start requested a permission with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(activity.bottomBar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendsToTheStoreWithoutTheCompanionApp() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Without this package the restart takes the missing-app path, since Device.start(false)
        // installs nothing.
        shadowOf(application.getPackageManager()).removePackage("com.example.quran_kurdish");
        activity = Device.start(false);
        assertEquals("پێویستە پرۆگرامی قورئانی پیرۆز دابەزێنیت.", ShadowToast.getTextOfLatestToast());
        // The first attempt targets the store app through a market: URI for the companion's
        // package.
        assertEquals("market://details?id=com.example.quran_kurdish", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        // With no store app, the web page opens.
        shadowOf(application).checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.example.quran_kurdish");
        // checkActivities makes an unresolved start fail, so only the web intent, which is given a
        // ResolveInfo here, can open.
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        assertEquals(web, shadowOf(Device.start(false)).getNextStartedActivity().getData());
    }

    @Test
    public void playsThePlaylistOutOfTheExpansionFile() throws Exception {
        // The fab starts index 0 of surah 1's seven entries, read from the main file.
        assertEquals("001001.mp3 in main.3.com.basitku.obb", click(R.id.fab));
        MediaPlayer first = FirstActivity.mediaPlayer;
        // The text view holds the same Basmala text that AyaText.onFirstAya sets.
        assertEquals("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ", ((TextView) activity.findViewById(R.id._v)).getText().toString());
        // Device gives each entry 500 ms, so 600 ms passes the first completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("001002.mp3 in main.3.com.basitku.obb", FileUtils.readStream(activity.currentFd.createInputStream()));
        // The finished player was released, and a new one plays 001002.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // Five seconds outlasts the six remaining entries at 500 ms each (3000 ms), so the
        // playlist has been rewound and ready cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(FirstActivity.playerReady);
        assertEquals(0, AyaPlaylist.currentIndex);
    }

    @Test
    public void fabPausesAndResumesAndBackReleases() throws Exception {
        click(R.id.fab);
        MediaPlayer player = FirstActivity.mediaPlayer;
        // The second click pauses, so nothing plays and click gives null.
        assertNull(click(R.id.fab));
        // The third click resumes the same player, because playerReady stayed true.
        assertNotNull(click(R.id.fab));
        assertSame(player, FirstActivity.mediaPlayer);
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(FirstActivity.mediaPlayer);
        click(R.id.fab);
        player = FirstActivity.mediaPlayer;
        activity.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void nextAndPreviousMoveOneAya() throws Exception {
        click(R.id.fab);
        // At index 0, _k shows a toast and stays put; k_ then moves to index 1.
        click(R.id._k);
        assertEquals("لە ئایەتی سەرەتادایە.", ShadowToast.getTextOfLatestToast());
        click(R.id.k_);
        assertEquals("001003.mp3 in main.3.com.basitku.obb", click(R.id.k_));
        assertEquals("001002.mp3 in main.3.com.basitku.obb", click(R.id._k));
        // Index 6 is the last of seven entries, so k_ shows a toast instead of moving.
        AyaPlaylist.currentIndex = 6;
        click(R.id.k_);
        assertEquals("لە ئایەتی کوتایدایە.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playAyaTogglesTheFabAlignment() throws Exception {
        click(R.id.play_aya);
        // In BottomAppBar, 1 and 0 are the end and center alignment modes.
        assertEquals(1, activity.bottomBar.getFabAlignmentMode());
        click(R.id.play_aya);
        assertEquals(0, activity.bottomBar.getFabAlignmentMode());
    }

    @Test
    public void patchEntriesWinAndMissingOnesDoNotPlay() throws Exception {
        // The patch holds only 001001, which overrides the main file's copy.
        Device.writeExpansion("patch.1.com.basitku.obb", "001001");
        assertEquals("001001.mp3 in patch.1.com.basitku.obb", click(R.id.fab));
        assertNull(FirstActivity.assetLoader.getAssetFileDescriptor("002001.mp3"));
        new File(Device.obb(), "main.3.com.basitku.obb").delete();
        new File(Device.obb(), "patch.1.com.basitku.obb").delete();
        // With both files gone, getZipFile finds nothing.
        assertNull(ExpansionSupport.getZipFile("com.basitku", activity, 3, 1));
        FirstActivity.assetLoader = null;
        activity.playAudio("001001.mp3", activity);
        // With the loader cleared, playAudio leaves the player not playing.
        assertFalse(FirstActivity.mediaPlayer.isPlaying());
    }
}
