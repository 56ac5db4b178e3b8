/*
 * Computes per-item spacing for RecyclerView lists and grids, then paints dividers into that
 * spacing. getItemOffsets and onDraw both reduce an item's layout position, span count and item
 * count to four edge flags: top row, bottom row, leftmost column and rightmost column. Each side
 * facing a neighbour gets half the requested spacing, so two neighbours together make the full
 * gap, while sides on the list's outer edge get none. The divider drawing follows the same
 * branches and paints a strip only on the sides that received an offset.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends SpacingItemDecoration {

    /**
     * Built from the colour and the halved spacings, so each strip is exactly as thick as the
     * offset it fills.
     */
    public final DividerDrawer drawer;
    public final int horizontalSpacing;
    public final int verticalSpacing;

    public GridDividerDecoration(@ColorInt int color) {
        // Defaults to 4 each way, which becomes 2 on each inner side.
        this(color, 4, 4);
    }

    public GridDividerDecoration(@ColorInt int color, int horizontalSpacing,
                                 int verticalSpacing) {
        // Halves with rounding: 4 gives 2, 5 gives round(2.5) = 3, and 3 gives 2. The getters
        // return these halves, not the values passed in.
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

    /**
     * Horizontal grids fill columns top to bottom, and the flags are computed from that layout.
     * Corner cases are tested before single edges, and the first match returns.
     */
    public final void drawHorizontalDividers(Canvas canvas, View view, int position,
                                             int spanCount, int count) {
        boolean isFirstLine = isFirstLine(HORIZONTAL, position, spanCount,
                count);
        boolean isLastLine = isLastLine(HORIZONTAL, position, spanCount, count);
        boolean isFirstLineItem = isFirstInLine(HORIZONTAL, position, spanCount,
                count);
        boolean isLastLineItem = isLastInLine(HORIZONTAL, position, spanCount,
                count);

        // With one span every item sits in a single row, so only left and right strips are drawn
        // between neighbours. A lone item gets none.
        if (spanCount == 1) {
            if (isFirstLineItem && isLastLineItem) {
                return;
            }
            if (isFirstLineItem) {
                drawer.drawRightDivider(view, canvas);
                return;
            }
            if (isLastLineItem) {
                drawer.drawLeftDivider(view, canvas);
                return;
            }
            drawer.drawLeftDivider(view, canvas);
            drawer.drawRightDivider(view, canvas);
            return;
        }

        if (isFirstLineItem && isFirstLine) {
            drawer.drawRightDivider(view, canvas);
            drawer.drawBottomDivider(view, canvas);
            return;
        }
        if (isFirstLineItem && isLastLine) {
            drawer.drawTopDivider(view, canvas);
            drawer.drawRightDivider(view, canvas);
            return;
        }
        if (isLastLineItem && isFirstLine) {
            drawer.drawLeftDivider(view, canvas);
            drawer.drawBottomDivider(view, canvas);
            return;
        }
        if (isLastLineItem && isLastLine) {
            drawer.drawLeftDivider(view, canvas);
            drawer.drawTopDivider(view, canvas);
            return;
        }

        if (isFirstLineItem) {
            drawer.drawTopDivider(view, canvas);
            drawer.drawRightDivider(view, canvas);
            drawer.drawBottomDivider(view, canvas);
        } else if (isLastLineItem) {
            drawer.drawLeftDivider(view, canvas);
            drawer.drawTopDivider(view, canvas);
            drawer.drawBottomDivider(view, canvas);
        } else if (isFirstLine) {
            drawer.drawLeftDivider(view, canvas);
            drawer.drawRightDivider(view, canvas);
            drawer.drawBottomDivider(view, canvas);
        } else if (isLastLine) {
            drawer.drawLeftDivider(view, canvas);
            drawer.drawTopDivider(view, canvas);
            drawer.drawRightDivider(view, canvas);
        } else {
            drawer.drawLeftDivider(view, canvas);
            drawer.drawTopDivider(view, canvas);
            drawer.drawRightDivider(view, canvas);
            drawer.drawBottomDivider(view, canvas);
        }
    }

    /**
     * Mirrors setVerticalOffsets branch for branch, so a strip appears exactly where an offset was
     * reserved.
     */
    public final void drawVerticalDividers(Canvas canvas, View view, int position,
                                           int spanCount, int count) {
        boolean isFirstLine = isFirstLine(VERTICAL, position, spanCount, count);
        boolean isLastLine = isLastLine(VERTICAL, position, spanCount, count);
        boolean isFirstLineItem = isFirstInLine(VERTICAL, position, spanCount,
                count);
        boolean isLastLineItem = isLastInLine(VERTICAL, position, spanCount,
                count);

        // A single column has only vertical neighbours, so only top and bottom strips are drawn.
        if (spanCount == 1) {
            if (isFirstLine && isLastLine) {
                return;
            }
            if (isFirstLine) {
                drawer.drawBottomDivider(view, canvas);
                return;
            }
            if (isLastLine) {
                drawer.drawTopDivider(view, canvas);
                return;
            }
            drawer.drawTopDivider(view, canvas);
            drawer.drawBottomDivider(view, canvas);
            return;
        }

        if (isFirstLine && isFirstLineItem) {
            drawer.drawRightDivider(view, canvas);
            drawer.drawBottomDivider(view, canvas);
            return;
        }
        if (isFirstLine && isLastLineItem) {
            drawer.drawLeftDivider(view, canvas);
            drawer.drawBottomDivider(view, canvas);
            return;
        }
        if (isLastLine && isFirstLineItem) {
            drawer.drawTopDivider(view, canvas);
            drawer.drawRightDivider(view, canvas);
            return;
        }
        if (isLastLine && isLastLineItem) {
            drawer.drawLeftDivider(view, canvas);
            drawer.drawTopDivider(view, canvas);
            return;
        }

        if (isFirstLine) {
            drawer.drawLeftDivider(view, canvas);
            drawer.drawRightDivider(view, canvas);
            drawer.drawBottomDivider(view, canvas);
        } else if (isLastLine) {
            drawer.drawLeftDivider(view, canvas);
            drawer.drawTopDivider(view, canvas);
            drawer.drawRightDivider(view, canvas);
        } else if (isFirstLineItem) {
            drawer.drawTopDivider(view, canvas);
            drawer.drawRightDivider(view, canvas);
            drawer.drawBottomDivider(view, canvas);
        } else if (isLastLineItem) {
            drawer.drawLeftDivider(view, canvas);
            drawer.drawTopDivider(view, canvas);
            drawer.drawBottomDivider(view, canvas);
        } else {
            drawer.drawLeftDivider(view, canvas);
            drawer.drawTopDivider(view, canvas);
            drawer.drawRightDivider(view, canvas);
            drawer.drawBottomDivider(view, canvas);
        }
    }

    /**
     * Managers of any other type fall back to VERTICAL. The returned value compares directly with
     * HORIZONTAL and VERTICAL because those constants equal RecyclerView's orientation values 0
     * and 1.
     */
    public final int resolveOrientation(RecyclerView.LayoutManager layoutManager) {
        int orientation = VERTICAL;
        if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
        }
        return orientation;
    }

    /**
     * A plain LinearLayoutManager, or any unlisted manager, counts as a single span.
     */
    public final int resolveSpanCount(RecyclerView.LayoutManager layoutManager) {
        int spanCount = 1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * True for the leftmost column. Vertical grids fill rows left to right, so index % spanCount
     * == 0 marks it (with 3 spans: 0, 3, 6). Horizontal grids fill columns top to bottom, so the
     * first spanCount indices form the left column.
     */
    public final boolean isFirstInLine(int orientation, int index, int spanCount,
                                       int childCount) {
        if (orientation == VERTICAL) {
            return spanCount == 1 || index % spanCount == 0;
        } else {
            return index < spanCount;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // GridLayoutManager extends LinearLayoutManager, so grids also take this branch. Managers
        // of other types leave outRect as it was passed in.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = resolveOrientation(layoutManager);
            // Uses the layout position, not the child index, because the edge tests need the
            // item's place in the whole list.
            int index = parent.getChildLayoutPosition(view);
            int spanCount = resolveSpanCount(layoutManager);
            int count = layoutManager.getItemCount();
            if (orientation == VERTICAL) {
                setVerticalOffsets(outRect, index, spanCount, count);
            } else {
                setHorizontalOffsets(outRect, index, spanCount, count);
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered layouts get half spacing on all four sides, outer edges included, because
            // no edge flags are computed for them.
            outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing,
                    verticalSpacing);
        }
    }

    /**
     * True for the top row. That is the first spanCount indices in a vertical grid, and every
     * spanCount-th index in a horizontal grid, where each column starts at the top.
     */
    public final boolean isFirstLine(int orientation, int index, int spanCount,
                                     int childCount) {
        if (orientation == VERTICAL) {
            return index < spanCount;
        } else {
            return spanCount == 1 || index % spanCount == 0;
        }
    }

    /**
     * True for the rightmost column. In a vertical grid that is when index + 1 is a multiple of
     * spanCount (with 3 spans: 2, 5, 8). In a horizontal grid it is when the item's column is the
     * last column.
     */
    public final boolean isLastInLine(int orientation, int index, int spanCount,
                                      int childCount) {
        if (orientation == VERTICAL) {
            return spanCount == 1 || (index + 1) % spanCount == 0;
        } else {
            if (spanCount == 1) {
                return index + 1 == childCount;
            } else {
                // number of lines needed to hold all items
                int remainder = childCount % spanCount;
                // This is ceil(childCount / spanCount). For example, 7 items over 3 spans give
                // remainder 1, so 2 + 1 = 3.
                int lines = (childCount - remainder) / spanCount
                        + (remainder > 0 ? 1 : 0);
                index = index + 1;
                // The item's 1-based column is ceil((index + 1) / spanCount). Index 6 becomes 7
                // with modulo 1, and (7 - 1) / 3 + 1 = 3 matches lines, so the result is true.
                int modulo = index % spanCount;
                if (modulo == 0) {
                    return lines == index / spanCount;
                } else {
                    return lines == (index - modulo) / spanCount + 1;
                }
            }
        }
    }

    /**
     * True for the bottom row. In a horizontal grid this is every item whose index + 1 is a
     * multiple of spanCount. In a vertical grid it is the items whose row equals the last row.
     */
    public final boolean isLastLine(int orientation, int index, int spanCount,
                                    int childCount) {
        if (orientation == VERTICAL) {
            if (spanCount == 1) {
                return index + 1 == childCount;
            } else {
                // number of lines needed to hold all items
                int remainder = childCount % spanCount;
                // With 7 items in 3 columns there are 3 rows. Index 6 gives (7 - 1) / 3 + 1 = 3,
                // so it is true. Index 5 gives 6 / 3 = 2, so it is false even though item 5 ends
                // its row.
                int lines = (childCount - remainder) / spanCount
                        + (remainder > 0 ? 1 : 0);
                index = index + 1;
                int modulo = index % spanCount;
                if (modulo == 0) {
                    return lines == index / spanCount;
                } else {
                    return lines == (index - modulo) / spanCount + 1;
                }
            }
        } else {
            return spanCount == 1 || (index + 1) % spanCount == 0;
        }
    }

    /**
     * Offsets for horizontal lists. Each flag zeroes one side: leftmost column sets left to 0,
     * rightmost sets right to 0, top row sets top to 0 and bottom row sets bottom to 0. Every
     * other side gets the half spacing.
     */
    public final void setHorizontalOffsets(Rect outRect, int index, int spanCount,
                                           int childCount) {
        boolean isFirstLine = isFirstLine(HORIZONTAL, index, spanCount,
                childCount);
        boolean isLastLine = isLastLine(HORIZONTAL, index, spanCount,
                childCount);
        boolean isFirstLineItem = isFirstInLine(HORIZONTAL, index, spanCount,
                childCount);
        boolean isLastLineItem = isLastInLine(HORIZONTAL, index, spanCount,
                childCount);

        // With one span all items share a single row, so only left and right offsets apply. The
        // first and last items keep 0 on their outer side.
        if (spanCount == 1) {
            if (isFirstLineItem && isLastLineItem) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            if (isFirstLineItem) {
                outRect.set(0, 0, horizontalSpacing, 0);
                return;
            }
            if (isLastLineItem) {
                outRect.set(horizontalSpacing, 0, 0, 0);
                return;
            }
            outRect.set(horizontalSpacing, 0, horizontalSpacing, 0);
            return;
        }

        // Corners are checked first, because an item there touches two outer edges. The first
        // matching branch wins.
        if (isFirstLineItem && isFirstLine) {
            outRect.set(0, 0, horizontalSpacing, verticalSpacing);
            return;
        }
        if (isFirstLineItem && isLastLine) {
            outRect.set(0, verticalSpacing, horizontalSpacing, 0);
            return;
        }
        if (isLastLineItem && isFirstLine) {
            outRect.set(horizontalSpacing, 0, 0, verticalSpacing);
            return;
        }
        if (isLastLineItem && isLastLine) {
            outRect.set(horizontalSpacing, verticalSpacing, 0, 0);
            return;
        }

        // Items on a single outer edge lose one side; interior items get the half spacing all
        // round.
        if (isFirstLineItem) {
            outRect.set(0, verticalSpacing, horizontalSpacing, verticalSpacing);
        } else if (isLastLineItem) {
            outRect.set(horizontalSpacing, verticalSpacing, 0, verticalSpacing);
        } else if (isFirstLine) {
            outRect.set(horizontalSpacing, 0, horizontalSpacing, verticalSpacing);
        } else if (isLastLine) {
            outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, 0);
        } else {
            outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
        }
    }

    /**
     * Offsets for vertical lists. The same side rule applies as in setHorizontalOffsets, with the
     * flags computed for row-by-row filling.
     */
    public final void setVerticalOffsets(Rect outRect, int index, int spanCount,
                                         int childCount) {
        boolean isFirstLine = isFirstLine(VERTICAL, index, spanCount,
                childCount);
        boolean isLastLine = isLastLine(VERTICAL, index, spanCount, childCount);
        boolean isFirstLineItem = isFirstInLine(VERTICAL, index, spanCount,
                childCount);
        boolean isLastLineItem = isLastInLine(VERTICAL, index, spanCount,
                childCount);

        // In a single column, with spacing 4 and 3 items, item 0 gets bottom 2, item 1 gets top
        // and bottom 2, and item 2 gets top 2.
        if (spanCount == 1) {
            if (isFirstLine && isLastLine) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            if (isFirstLine) {
                outRect.set(0, 0, 0, verticalSpacing);
                return;
            }
            if (isLastLine) {
                outRect.set(0, verticalSpacing, 0, 0);
                return;
            }
            outRect.set(0, verticalSpacing, 0, verticalSpacing);
            return;
        }

        // Corners are checked first, and the first matching branch wins.
        if (isFirstLine && isFirstLineItem) {
            outRect.set(0, 0, horizontalSpacing, verticalSpacing);
            return;
        }
        if (isFirstLine && isLastLineItem) {
            outRect.set(horizontalSpacing, 0, 0, verticalSpacing);
            return;
        }
        if (isLastLine && isFirstLineItem) {
            outRect.set(0, verticalSpacing, horizontalSpacing, 0);
            return;
        }
        if (isLastLine && isLastLineItem) {
            outRect.set(horizontalSpacing, verticalSpacing, 0, 0);
            return;
        }

        if (isFirstLine) {
            outRect.set(horizontalSpacing, 0, horizontalSpacing, verticalSpacing);
        } else if (isLastLine) {
            outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, 0);
        } else if (isFirstLineItem) {
            outRect.set(0, verticalSpacing, horizontalSpacing, verticalSpacing);
        } else if (isLastLineItem) {
            outRect.set(horizontalSpacing, verticalSpacing, 0, verticalSpacing);
        } else {
            outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
        }
    }

    /**
     * RecyclerView calls onDraw before drawing item views, so the strips lie beneath the items and
     * show only in the offset gaps.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent,
                       RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int orientation = resolveOrientation(layoutManager);
        int spanCount = resolveSpanCount(layoutManager);
        // childCount counts only the attached views that are looped over. itemCount is the adapter
        // total used by the edge tests, so each visible item is judged against the whole list.
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        if (layoutManager instanceof LinearLayoutManager) {
            // Brackets the drawing so the canvas state after the loop matches the state before it.
            canvas.save();
            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.getChildAt(i);
                // Scrolling means the first attached child need not be item 0, so the child's
                // layout position is used instead of the loop index.
                int index = parent.getChildLayoutPosition(child);
                if (orientation == VERTICAL) {
                    drawVerticalDividers(canvas, child, index, spanCount,
                            itemCount);
                } else {
                    drawHorizontalDividers(canvas, child, index, spanCount,
                            itemCount);
                }
            }
            canvas.restore();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            canvas.save();
            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.getChildAt(i);
                // Matches the all-sides offsets given to staggered items.
                drawer.drawLeftDivider(child, canvas);
                drawer.drawTopDivider(child, canvas);
                drawer.drawRightDivider(child, canvas);
                drawer.drawBottomDivider(child, canvas);
            }
            canvas.restore();
        }
    }
}
