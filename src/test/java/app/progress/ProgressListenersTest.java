/*
 * Checks the progress bar's gesture and animator listeners on a 300 by 300 bar whose parent
 * records disallow-intercept requests.
 */
package app.progress;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import info.abdolahi.CircularMusicProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressListenersTest {
    CircularMusicProgressBar bar = new CircularMusicProgressBar(RuntimeEnvironment.getApplication());
    boolean disallowed, clicked;

    static MotionEvent at(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void gesturesClickAndMoveTheBar() {
        // The anonymous parent keeps the last disallow flag so the test can read it.
        new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed = disallow;
            }
        }.addView(bar);
        bar.layout(0, 0, 300, 300);
        bar.setOnClickListener(view -> clicked = true);
        BarGestureListener listener = new BarGestureListener(bar);
        // The centre: consumed, the parent may not intercept, the bar is clicked.
        assertTrue(listener.onDown(at(150, 150)) && disallowed && clicked);
        // The ring right of the centre is a quarter turn; outside both, nothing changes.
        assertTrue(listener.onDown(at(275, 150)));
        // The point (5,5) lies about 205 from the centre, beyond the radius of 150, so it leaves
        // the value untouched.
        assertFalse(listener.onDown(at(5, 5)));
        // The point (275,150) is 125 right of centre, past the inner disc of radius 100: that is
        // 90 degrees, and 90 / 3.6 = 25.
        assertEquals(25f, bar.getValue(), 0.01f);
        // The scroll ends at (150,275), straight below the centre: 180 degrees, which gives 50.
        assertTrue(listener.onScroll(at(275, 150), at(150, 275), 0, 125));
        assertEquals(50f, bar.getValue(), 0.01f);
        listener.onSingleTapUp(at(150, 275));
        // Tap-up lets the parent intercept again.
        assertFalse(disallowed);
    }

    @Test
    public void animatorPushesItsValueToTheBar() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 80f);
        animator.addUpdateListener(new BarAnimatorUpdateListener(bar));
        // Halfway from 0 to 80 is 40, and that value is passed straight to the bar.
        animator.setCurrentFraction(0.5f);
        assertEquals(40f, bar.getValue(), 0.01f);
    }
}
