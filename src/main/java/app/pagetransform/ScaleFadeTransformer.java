/*
 * Shrinks a page by its stack position, pushes it down by up to maxRate and fades it out as
 * nextRatio grows to 1; reset does nothing.
 */
package app.pagetransform;

import android.view.View;

import app.stacklayout.PageTransformer;

public class ScaleFadeTransformer implements PageTransformer {


    /**
     * 从中心点开始 进行 缩小 淡出的效果
     */
    @Override public void transform(View item, float nextRatio, int outRange, int maxRate, int position, int center) {
        // Scale depends only on position, not on nextRatio. For example, position 2 gives 0.6.
        float scaleFactor = 0.8f - 0.1f * position;

        item.setScaleX(scaleFactor);
        item.setScaleY(scaleFactor);

        // The first term lifts a shrunken page by half the size it lost. The last term moves it
        // down by maxRate when nextRatio reaches 1.
        item.setTranslationY(-maxRate * (0.8f - scaleFactor) * 0.5f - outRange * 0.02f * position + maxRate * nextRatio);

        item.setAlpha(1 - nextRatio);
    }

    @Override public void reset(View item, float nextRatio, int outRange, int maxRate, int position, int center) {
    }
}
