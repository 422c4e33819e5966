/*
 * Starts the activity once and prints its screen. For each child of the layout root it prints the
 * resource entry name, class, visibility and text, then the bottom bar's menu titles and the
 * latest toast, marked when the activity is finishing.
 */
package com.zenlator.basitku;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, not a test: starts FirstActivity on Robolectric with the device's part played
 * by Device, and prints its screen. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Any value of the companion property other than "false", including none at all, starts
        // with the companion app.
        FirstActivity activity = Device.start(!"false".equals(System.getProperty("companion")));
        shadowOf(Looper.getMainLooper()).idle();
        // The content frame's first child is the root of the inflated layout.
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("== first_act ==");
        for (int i = 0; i < screen.getChildCount(); i++) {
            View view = screen.getChildAt(i);
            // Visibility 0, 4 or 8 divided by 4 gives 0, 1 or 2, the index into the three names.
            System.out.printf("%-9s %-21s %-9s %s%n", activity.getResources().getResourceEntryName(view.getId()),
                    view.getClass().getSimpleName(), new String[]{"visible", "invisible", "gone"}[view.getVisibility() / 4],
                    view instanceof TextView ? ((TextView) view).getText() : "");
        }
        Menu menu = activity.bottomBar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menu: " + menu.getItem(i).getTitle());
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + (activity.isFinishing() ? " (finishing)" : ""));
    }
}
