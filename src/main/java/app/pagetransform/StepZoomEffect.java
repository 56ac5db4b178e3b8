/*
 * Sets an item's scale in one jump at the midpoint of nextRatio instead of blending it; reset does
 * nothing.
 */
package app.pagetransform;

import app.stacklayout.ItemState;
import app.stacklayout.PageEffect;

public class StepZoomEffect implements PageEffect {



    /**
     * 阶梯 效果
     */
    @Override
    public void transform(ItemState item, float nextRatio, int outRange, int rate, int baseZoom, int position) {
        // Below 0.5 the scale holds at baseZoom percent above 1. From 0.5 on it takes position
        // percent, so position 5 gives 1.05.
        if(nextRatio<0.5f ){
            item.scale = baseZoom * 0.01f + 1f;
        } else {
            item.scale = position * 0.01f + 1;
        }
    }

    @Override
    public void reset(ItemState item, float nextRatio, int outRange, int rate, int baseZoom, int position) {
    }

}
