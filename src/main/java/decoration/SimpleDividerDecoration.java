/*
 * Gives every item half the requested spacing on all four sides and paints a divider strip into
 * each side, whatever the layout manager. Neighbouring items are therefore separated by the full
 * spacing, and the list's outer edges keep a half-width border.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleDividerDecoration extends SpacingItemDecoration {

    /**
     * Built from the halved spacings so each strip exactly fills its offset.
     */
    public final DividerDrawer drawer;
    public final int horizontalSpacing;
    public final int verticalSpacing;

    public SimpleDividerDecoration(@ColorInt int color) {
        this(color, 4, 4);
    }

    public SimpleDividerDecoration(@ColorInt int color, int horizontalSpacing,
                                   int verticalSpacing) {
        // Halves with rounding, so 4 gives 2 and 5 gives 3. The getters return these halves.
        this.horizontalSpacing = Math.round((float) horizontalSpacing / 2);
        this.verticalSpacing = Math.round((float) verticalSpacing / 2);

        drawer = new ColorDividerDrawer(color, this.horizontalSpacing,
                this.verticalSpacing);
    }

    @Override
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    @Override
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // With spacing 4, each side gets 2, so two neighbours together leave a gap of 4.
        outRect.set(horizontalSpacing, verticalSpacing,
                horizontalSpacing, verticalSpacing);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent,
                       RecyclerView.State state) {
        canvas.save();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // With no layout manager the loop runs zero times and only the save and restore happen.
        int childCount = layoutManager == null ? 0 : layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            drawer.drawLeftDivider(child, canvas);
            drawer.drawTopDivider(child, canvas);
            drawer.drawRightDivider(child, canvas);
            drawer.drawBottomDivider(child, canvas);
        }
        canvas.restore();
    }
}
