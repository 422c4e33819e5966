/*
 * Hands each animation frame's float value to the progress bar through setValueWithNoAnimation, so
 * a ValueAnimator can drive the bar without starting another animation.
 */
package app.progress;

import android.animation.ValueAnimator;

import info.abdolahi.CircularMusicProgressBar;

public class BarAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularMusicProgressBar bar;

    public BarAnimatorUpdateListener(CircularMusicProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        this.bar.setValueWithNoAnimation(((Float) anim.getAnimatedValue()).floatValue());
    }
}
