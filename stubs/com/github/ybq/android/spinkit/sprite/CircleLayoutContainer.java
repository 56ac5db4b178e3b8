// Stand-in for SpinKit (not served): a sprite made of child sprites laid out on a circle; child i
// is drawn turned by i * 360 / count degrees about the centre, and all of them animate together.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

public abstract class CircleLayoutContainer extends Sprite {

    private final Sprite[] sprites;

    public CircleLayoutContainer() {
        sprites = onCreateChild();
        for (Sprite sprite : sprites) {
            sprite.setCallback(this);
        }
    }

    public abstract Sprite[] onCreateChild();

    public int getChildCount() {
        return sprites.length;
    }

    public Sprite getChildAt(int index) {
        return sprites[index];
    }

    @Override
    public ValueAnimator onCreateAnimation() {
        return null;
    }

    @Override
    protected void drawSelf(Canvas canvas) {
    }

    @Override
    public void draw(Canvas canvas) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int save = canvas.save();
            canvas.rotate(i * 360f / count, getBounds().centerX(), getBounds().centerY());
            sprites[i].draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public void start() {
        super.start();
        for (Sprite sprite : sprites) {
            sprite.start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        for (Sprite sprite : sprites) {
            sprite.stop();
        }
    }

    @Override
    public boolean isRunning() {
        for (Sprite sprite : sprites) {
            if (sprite.isRunning()) {
                return true;
            }
        }
        return super.isRunning();
    }
}
