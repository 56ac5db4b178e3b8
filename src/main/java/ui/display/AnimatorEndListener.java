package ui.display;

import android.animation.Animator;

/**
 * Animator listener whose callbacks all do nothing; subclasses override only the ones they need,
 * usually onAnimationEnd.
 */
public class AnimatorEndListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
