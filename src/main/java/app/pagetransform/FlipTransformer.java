/*
 * Animates a stacked page by scaling it in 0.1 steps per position and flipping it about the X axis
 * as nextRatio runs from 0 to 1. Rotation falls from 180 to 0 degrees. reset leaves the view
 * unchanged.
 */
package app.pagetransform;

import android.view.View;

import app.stacklayout.PageTransformer;

public class FlipTransformer implements PageTransformer {

    /**
     * 翻转效果（从中心点放大并翻转180度）
     *
     * @param center 页面从哪一点进行开始放大
     */
    @Override public void transform(View item, float nextRatio, int outRange, int maxRate, int position, int center) {
        // Example: position 2, center 0 and nextRatio 0.5 give 0.8 - 0.2 + 0.1 = 0.7.
        float scaleFactor = 0.8f - position * 0.1f + 0.1f * nextRatio * (position - center);

        item.setScaleX(scaleFactor);
        item.setScaleY(scaleFactor);


        // Both branches rotate the same way. Below 0.5 the upward lift grows with nextRatio; from
        // 0.5 on it shrinks with 1 - nextRatio, so the lift peaks at the midpoint.
        if(nextRatio<0.5 ){
            item.setRotationX((1-nextRatio) * 180);
            item.setTranslationY(-maxRate * (0.8f - scaleFactor) * 0.5f - outRange * 0.02f * position - maxRate * nextRatio);
        } else {
            item.setRotationX((1-nextRatio) *180);
            item.setTranslationY(-maxRate * (0.8f - scaleFactor) * 0.5f - outRange * ((position * 0.02f) - nextRatio * 0.02f * (position - center)) - maxRate * (1-nextRatio));
        }
    }

    @Override public void reset(View item, float nextRatio, int outRange, int maxRate, int position, int center) {

    }
}
