package info.abdolahi;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for a published widget that no registry here serves, written from its callers in
 * app.progress: a progress value from 0 to 100, an inner disc of two thirds of the radius, a ring.
 */
public class CircularMusicProgressBar extends ImageView {
    private float value;

    public CircularMusicProgressBar(Context context) {
        super(context);
    }

    public float getValue() {
        return value;
    }

    public void setValueWithNoAnimation(float value) {
        this.value = value;
        invalidate();
    }

    // In the inner disc.
    public static boolean inInnerDisc(CircularMusicProgressBar bar, float x, float y) {
        return distance(bar, x, y) <= radius(bar) * 2 / 3;
    }

    // On the ring: the value becomes the angle, clockwise from the top, in percent of a turn.
    public static boolean moveOnRing(CircularMusicProgressBar bar, float x, float y) {
        if (inInnerDisc(bar, x, y) || distance(bar, x, y) > radius(bar)) {
            return false;
        }
        double angle = Math.toDegrees(Math.atan2(x - bar.getWidth() / 2f, bar.getHeight() / 2f - y));
        bar.setValueWithNoAnimation((float) ((angle + 360) % 360 / 3.6));
        return true;
    }

    public static void click(CircularMusicProgressBar bar) {
        bar.performClick();
    }

    // The gesture ended.
    public static void endGesture(CircularMusicProgressBar bar) {
        bar.getParent().requestDisallowInterceptTouchEvent(false);
        bar.invalidate();
    }

    private static float radius(CircularMusicProgressBar bar) {
        return Math.min(bar.getWidth(), bar.getHeight()) / 2f;
    }

    private static double distance(CircularMusicProgressBar bar, float x, float y) {
        return Math.hypot(x - bar.getWidth() / 2f, y - bar.getHeight() / 2f);
    }
}
