package anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The card motions of the shuffle deck. Every method starts its animation at once and reports its
 * end to the listener it is given.
 */
public class CardAnimator {

    /**
     * Slides the card to the given translation (px).
     */
    public static void translateCard(View card, int translationX, int translationY) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(card, "translationX", card.getTranslationX(), translationX),
                ObjectAnimator.ofFloat(card, "translationY", card.getTranslationY(), translationY));
        set.setDuration(300);
        set.start();
    }

    /**
     * Pushes the card into the deck: it shrinks a little and settles back.
     */
    public static void gatherCard(View card, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(card, "scaleX", 1f, 0.9f, 1f),
                ObjectAnimator.ofFloat(card, "scaleY", 1f, 0.9f, 1f));
        set.setDuration(400);
        set.addListener(listener);
        set.start();
    }

    /**
     * Two cards trade places: each moves half a card sideways in opposite directions and back,
     * crossing over the other.
     */
    public static void swapCards(View first, View second, Animator.AnimatorListener listener) {
        float offset = first.getWidth() / 2f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(first, "translationX", first.getTranslationX(),
                        first.getTranslationX() - offset, first.getTranslationX()),
                ObjectAnimator.ofFloat(second, "translationX", second.getTranslationX(),
                        second.getTranslationX() + offset, second.getTranslationX()));
        set.setDuration(300);
        set.addListener(listener);
        set.start();
    }

    /**
     * After startDelay ms the card travels out by half of (moveX, moveY) px towards the upper left,
     * turning through rotation degrees, and comes back, in duration ms.
     */
    public static void moveCard(int duration, int startDelay, View card, int moveX, int moveY,
                                int rotation, Animator.AnimatorListener listener) {
        float x = card.getTranslationX();
        float y = card.getTranslationY();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(card, "translationX", x, x - moveX / 2f, x),
                ObjectAnimator.ofFloat(card, "translationY", y, y - moveY / 2f, y),
                ObjectAnimator.ofFloat(card, "rotation", 0f, rotation, 0f));
        set.setDuration(duration);
        set.setStartDelay(startDelay);
        set.addListener(listener);
        set.start();
    }

    /**
     * Brings the card back onto the pile (no translation) in the given time (ms).
     */
    public static void collectCard(View card, int duration, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(card, "translationX", card.getTranslationX(), 0f),
                ObjectAnimator.ofFloat(card, "translationY", card.getTranslationY(), 0f));
        set.setDuration(duration);
        set.addListener(listener);
        set.start();
    }
}
