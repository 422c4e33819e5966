/*
 * Drives the surah drawer from the activity's bottom bar. The drawer lists 114 surahs from the
 * database, and still 114 when reopened. Picking one releases the old player and plays the new
 * playlist. Both the close button and a hidden sheet dismiss the drawer.
 */
package app.quran.drawer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import app.quran.player.AyaPlaylist;
import com.basitku.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.zenlator.basitku.Device;
import com.zenlator.basitku.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SurahDrawerFragmentTest {
    /**
     * Each test gets a freshly started activity with the companion app present.
     */
    FirstActivity activity = Device.start(true);

    /** Clicks the bottom bar's navigation icon and returns the drawer it shows. */
    SurahDrawerFragment open() {
        // Every ImageButton child of the bar is clicked, and the navigation button is one of them.
        for (int i = 0; i < activity.bottomBar.getChildCount(); i++) {
            if (activity.bottomBar.getChildAt(i) instanceof ImageButton) {
                activity.bottomBar.getChildAt(i).performClick();
            }
        }
        // Idling lets the fragment transaction commit before the manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first fragment, which is the shown drawer when nothing else was added.
        return (SurahDrawerFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    static Menu navigation(SurahDrawerFragment drawer) {
        return drawer.getDialog().<NavigationView>findViewById(R.id.navigation_view).getMenu();
    }

    @Test
    public void listsEverySurahOfTheDatabase() {
        SurahDrawerFragment drawer = open();
        Menu surahs = navigation(drawer).getItem(0).getSubMenu();
        assertEquals(114, surahs.size());
        assertEquals("1: Al-Fatihah", surahs.getItem(0).getTitle().toString());
        assertEquals("114: An-Nas", surahs.getItem(113).getTitle().toString());
        assertNotNull(surahs.getItem(0).getIcon());
        drawer.dismiss();
        // A second open still lists 114, so opening again does not add the items twice.
        assertEquals(114, navigation(open()).getItem(0).getSubMenu().size());
    }

    @Test
    public void choosingASurahPlaysItsPlaylist() {
        // Surah 1 is started first so that an old player exists to be released.
        activity.findViewById(R.id.fab).performClick();
        MediaPlayer before = FirstActivity.mediaPlayer;
        SurahDrawerFragment drawer = open();
        // Id 113 indexes the 114th entry of SurahData.ids.
        assertTrue(navigation(drawer).performIdentifierAction(113, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The old player was stopped and released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        // An-Nas: the Basmala, then its six ayas.
        assertEquals(7, AyaPlaylist.ayas.size());
        // Entry names are the surah then the aya, three digits each, so the last aya is 114006.
        assertEquals("114006.mp3", AyaPlaylist.ayas.get(6));
        assertTrue(FirstActivity.mediaPlayer.isPlaying() && FirstActivity.playerReady);
        assertFalse(drawer.isAdded());
    }

    @Test
    public void closeButtonAndHiddenSheetDismiss() {
        SurahDrawerFragment drawer = open();
        View close = SurahDrawerFragment.getCloseButton(drawer);
        // The offsets 0.8 and 0.2 fall on either side of the callback's 0.5 threshold.
        drawer.sheetCallback.onSlide(close, 0.8f);
        assertEquals(View.VISIBLE, close.getVisibility());
        drawer.sheetCallback.onSlide(close, 0.2f);
        assertEquals(View.GONE, close.getVisibility());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isAdded());

        drawer = open();
        ((BottomSheetDialog) drawer.getDialog()).getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isAdded());
    }
}
