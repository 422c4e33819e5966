package info.abdolahi;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the published CircularMusicProgressBar widget, which no registry here serves. It is
 * written from its callers in app.progress and holds only what they call: an ImageView with a
 * progress value from 0 to 100, an inner disc of two thirds of its radius and the ring around it.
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

    /**
     * The touch is in the bar's inner disc.
     */
    public static boolean a(CircularMusicProgressBar bar, float x, float y) {
        return distance(bar, x, y) <= radius(bar) * 2 / 3;
    }

    /**
     * The touch is on the ring: the value becomes its angle, clockwise from the top, as a
     * percentage of a full turn. Elsewhere nothing changes.
     */
    public static boolean b(CircularMusicProgressBar bar, float x, float y) {
        double distance = distance(bar, x, y);
        if (distance <= radius(bar) * 2 / 3 || distance > radius(bar)) {
            return false;
        }
        double angle = Math.toDegrees(Math.atan2(x - bar.getWidth() / 2f, bar.getHeight() / 2f - y));
        bar.setValueWithNoAnimation((float) ((angle + 360) % 360 / 3.6));
        return true;
    }

    /**
     * The bar is clicked.
     */
    public static void a(CircularMusicProgressBar bar) {
        bar.performClick();
    }

    /**
     * The gesture ended: the parent may take touches again.
     */
    public static void b(CircularMusicProgressBar bar) {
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
