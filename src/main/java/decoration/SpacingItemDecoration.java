/*
 * Base for decorations exposing per-side spacing; its orientation constants equal RecyclerView's
 * HORIZONTAL and VERTICAL values.
 */
package decoration;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SpacingItemDecoration extends
        RecyclerView.ItemDecoration {

    protected static final int HORIZONTAL = 0;
    protected static final int VERTICAL = 1;

    public abstract int getVerticalSpacing();

    public abstract int getHorizontalSpacing();
}
