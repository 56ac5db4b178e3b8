package app.stacklayout;

/**
 * Sets the state (scale) of one item of a stack from the scroll ratio toward the next page.
 */
public interface PageEffect {

    void transform(ItemState item, float nextRatio, int outRange, int rate, int baseZoom, int position);

    void reset(ItemState item, float nextRatio, int outRange, int rate, int baseZoom, int position);
}
