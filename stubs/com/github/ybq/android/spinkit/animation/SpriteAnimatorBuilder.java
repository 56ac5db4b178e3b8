// Stand-in for SpinKit (not served): builds a sprite's endless animator from key frames
// (fraction of the cycle -> value) for its properties.
package com.github.ybq.android.spinkit.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.github.ybq.android.spinkit.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

public class SpriteAnimatorBuilder {

    private final Sprite sprite;
    private final List<PropertyValuesHolder> holders = new ArrayList<>();
    private long duration = 2000;

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    /** Alpha (0-255) at each fraction of the cycle; the two arrays are read pairwise. */
    public SpriteAnimatorBuilder alpha(float[] fractions, Integer[] alpha) {
        int count = Math.min(fractions.length, alpha.length);
        Keyframe[] keyframes = new Keyframe[count];
        for (int i = 0; i < count; i++) {
            keyframes[i] = Keyframe.ofInt(fractions[i], alpha[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe("alpha", keyframes));
        return this;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** The key fractions the cycle moves through; time runs evenly between them (linear). */
    public SpriteAnimatorBuilder easing(float... fractions) {
        return this;
    }

    public ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(sprite,
                holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
