package app.stacklayout;

import android.view.View;

/**
 * Moves one page of a stack: called with the page's view, how far the stack has scrolled toward
 * the next page (0..1), the layout's out range and max rate, the page's position in the stack and
 * the position the effect starts from.
 */
public interface PageTransformer {

    void transform(View item, float nextRatio, int outRange, int maxRate, int position, int center);

    void reset(View item, float nextRatio, int outRange, int maxRate, int position, int center);
}
