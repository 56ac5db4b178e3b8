// Stand-in for SpinKit (com.github.ybq:Android-SpinKit, not served): a drawable that draws itself
// inside its draw bounds and runs its own animator, started after its animation delay.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class Sprite extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable,
        Drawable.Callback {

    private int alpha = 255;
    private int animationDelay;
    private ValueAnimator animator;
    protected final Rect drawBounds = new Rect();

    /** The animator this sprite runs, or null for none. */
    public abstract ValueAnimator onCreateAnimation();

    protected abstract void drawSelf(Canvas canvas);

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public Sprite setAnimationDelay(int animationDelay) {
        this.animationDelay = animationDelay;
        return this;
    }

    public int getAnimationDelay() {
        return animationDelay;
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds.set(left, top, right, bottom);
    }

    public Rect getDrawBounds() {
        return drawBounds;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * Draws with no transform. The library's Sprite first applies its scale, rotation and
     * translation to the canvas before drawSelf; this stub keeps none of those properties.
     */
    @Override
    public void draw(Canvas canvas) {
        drawSelf(canvas);
    }

    @Override
    public void start() {
        if (animator != null && animator.isStarted()) {
            return;
        }
        animator = onCreateAnimation();
        if (animator == null) {
            return;
        }
        animator.addUpdateListener(this);
        animator.setStartDelay(animationDelay);
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.end();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
