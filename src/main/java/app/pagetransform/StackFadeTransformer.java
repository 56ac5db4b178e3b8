/*
 * Scales, lifts and fades in a page that is always treated as sitting one step after center,
 * whatever position is passed; reset does nothing.
 */
package app.pagetransform;

import android.view.View;

import app.stacklayout.PageTransformer;

public class StackFadeTransformer implements PageTransformer {

    /**
     * 堆叠 淡出效果（从中心开始放大） （自定义）
     *
     * @param center    页面从哪一点进行开始放大 并透明
     */
    @Override public void transform(View item, float nextRatio, int outRange, int maxRate, int position, int center ) {
        // the page is always placed one step after the center
        position = center + 1;
        // Because position - center is 1 here, scale runs from 0.7 - 0.1 * center up to 0.8 - 0.1
        // * center. For example, center 0 and nextRatio 0.5 give 0.75.
        float scaleFactor = 0.8f - position * 0.1f + 0.1f * nextRatio * (position - center);

        item.setScaleX(scaleFactor);
        item.setScaleY(scaleFactor);

        item.setTranslationY(-maxRate * (0.8f - scaleFactor) * 0.5f - outRange * ((position * 0.02f) - 0.02f * nextRatio * (position - center)));

        // Alpha equals nextRatio, so the page is invisible at 0 and opaque at 1.
        item.setAlpha(nextRatio );
    }

    @Override public void reset(View item, float nextRatio, int outRange, int maxRate, int position, int center) {

    }
}
