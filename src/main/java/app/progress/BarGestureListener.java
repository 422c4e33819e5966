/*
 * Turns GestureDetector callbacks into actions on a CircularMusicProgressBar through its static
 * helpers. A press inside the inner disc counts as a click. A press or drag on the ring moves the
 * progress. Lifting after a tap ends the gesture, and a long press also counts as a click.
 */
package app.progress;

import android.view.GestureDetector;
import android.view.MotionEvent;

import info.abdolahi.CircularMusicProgressBar;

public class BarGestureListener implements GestureDetector.OnGestureListener {
    public final CircularMusicProgressBar bar;

    public BarGestureListener(CircularMusicProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        CircularMusicProgressBar.endGesture(this.bar);
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (CircularMusicProgressBar.inInnerDisc(this.bar, e.getX(), e.getY())) {
            // Keeps parent containers, such as scrolling lists, from taking over the rest of this
            // touch sequence.
            this.bar.getParent().requestDisallowInterceptTouchEvent(true);
            CircularMusicProgressBar.click(this.bar);
            this.bar.postInvalidate();
            return true;
        } else if (CircularMusicProgressBar.moveOnRing(this.bar, e.getX(), e.getY())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The result of moveOnRing is ignored here, so every scroll within a claimed sequence
        // reports handled.
        CircularMusicProgressBar.moveOnRing(this.bar, e2.getX(), e2.getY());
        this.bar.postInvalidate();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        CircularMusicProgressBar.click(this.bar);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
