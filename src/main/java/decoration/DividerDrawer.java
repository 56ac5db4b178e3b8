/*
 * Draws one shared Drawable as a thin strip along one side of a child view, with the strip sized
 * from the width and height fixed at construction. Each draw method moves the Drawable's bounds
 * and then draws, so the most recent call decides where the Drawable sits.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DividerDrawer {

    /**
     * Thickness of the left and right strips, and how far the top and bottom strips reach past the
     * view's left and right edges.
     */
    public final int dividerWidth;
    /**
     * Thickness of the top and bottom strips, and how far the left and right strips reach above
     * and below the view.
     */
    public final int dividerHeight;
    public final Drawable drawable;

    public DividerDrawer(Drawable drawable, int dividerWidth,
                          int dividerHeight) {
        this.drawable = drawable;
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerHeight;
    }

    public void drawBottomDivider(View view, Canvas canvas) {
        // For a view from left 100 to right 200 with bottom 150 and both sizes 2, the strip covers
        // (98,150) to (202,152), just below the view.
        int left = view.getLeft() - dividerWidth;
        int top = view.getBottom();
        int right = view.getRight() + dividerWidth;
        int bottom = top + dividerHeight;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    public void drawLeftDivider(View view, Canvas canvas) {
        // The strip sits just outside the left edge and extends dividerHeight above and below, so
        // it meets the top and bottom strips at the corners.
        int left = view.getLeft() - dividerWidth;
        int top = view.getTop() - dividerHeight;
        int right = left + dividerWidth;
        int bottom = view.getBottom() + dividerHeight;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    public void drawRightDivider(View view, Canvas canvas) {
        // The strip starts at the right edge, so it lies in the gap to the right of the view.
        int left = view.getRight();
        int top = view.getTop() - dividerHeight;
        int right = left + dividerWidth;
        int bottom = view.getBottom() + dividerHeight;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    public void drawTopDivider(View view, Canvas canvas) {
        int left = view.getLeft() - dividerWidth;
        int top = view.getTop() - dividerHeight;
        int right = view.getRight() + dividerWidth;
        int bottom = top + dividerHeight;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }
}
