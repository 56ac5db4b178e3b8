/*
 * Sets an item's scale so it moves linearly from baseZoom percent above 1 to position percent
 * above 1 as nextRatio goes from 0 to 1; reset does nothing.
 */
package app.pagetransform;

import app.stacklayout.ItemState;
import app.stacklayout.PageEffect;

public class LinearZoomEffect implements PageEffect {


    /**
     * 线性放大
     *
     * @param baseZoom   放大的基础值
     */
    @Override
    public void transform(ItemState item, float nextRatio, int outRange, int rate, int baseZoom, int position) {
        // Example: baseZoom 10, position 20 and nextRatio 0.5 give 0.1 + 1 + 0.05 = 1.15.
        item.scale = baseZoom * 0.01f + 1 + (position - baseZoom) * 0.01f * nextRatio;
    }

    @Override
    public void reset(ItemState item, float nextRatio, int outRange, int rate, int baseZoom, int position) {
    }

}
