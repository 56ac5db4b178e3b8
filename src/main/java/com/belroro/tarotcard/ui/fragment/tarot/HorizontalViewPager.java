/*
 * Lays its children out side by side in one row and lets the user drag between them as pages,
 * snapping to a page on release. onInterceptTouchEvent takes gestures that move more horizontally
 * than vertically, and onTouchEvent scrolls with the finger and then picks the target page from
 * drag distance or fling speed. smoothScrollTo and computeScroll animate the snap through the
 * Scroller. currentPage and pageWidth link the scroll offset to a page index.
 */
package com.belroro.tarotcard.ui.fragment.tarot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class HorizontalViewPager extends ViewGroup {

    public int currentPage = 0;

    /**
     * Width of the last visible child laid out, used as the distance between page offsets.
     */
    public int pageWidth = 0;

    public int lastTouchX;//用于scroll剩余的距离
    public int lastTouchY;

    public int interceptLastX = 0;
    public int interceptLastY = 0;

    public Scroller scroller;//scroller对象负责滑动

    public VelocityTracker velocityTracker;//速度跟踪器对象

    public OnPageSelectListener pageListener;

    /**
     * Every constructor calls this, so the scroller and velocity tracker exist before the first
     * touch.
     */
    public void initScroller() {
        scroller = new Scroller(getContext());
        velocityTracker = VelocityTracker.obtain();
    }

    /**
     * 动画滑动的方法
     */
    public void smoothScrollTo(int dx, int dy) {
        // The arguments are absolute target positions; the deltas from the current offset are
        // computed here, and invalidate starts the 500 ms animation that computeScroll drives.
        scroller.startScroll(getScrollX(), getScrollY(),
                dx - getScrollX(), dy - getScrollY(), 500);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroller runs, each frame jumps to its current position and requests another
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        boolean ret = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = x - interceptLastX;
                int deltaY = y - interceptLastY;

                // Intercepts only when the move since the last event is more horizontal than
                // vertical, leaving vertical drags to the children.
                if (Math.abs(deltaX) - Math.abs(deltaY) > 0) {
                    ret = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                break;
        }

        // Saved on every event so that the first move delta in onTouchEvent starts from the point
        // where interception happened.
        lastTouchX = x;
        lastTouchY = y;

        interceptLastX = x;
        interceptLastY = y;

        return ret;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int cl = 0;

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            // Gone children take no space; each other child is placed at the right edge of the
            // previous one, starting from the top.
            if (child.getVisibility() != this.GONE) {
                pageWidth = child.getMeasuredWidth();
                int cr = cl + child.getMeasuredWidth();
                int cb = child.getMeasuredHeight();
                child.layout(cl, 0, cr, cb);
                cl = cr;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // Sizes assume every page matches the first child. With width AT_MOST, the width is that
        // child's width times the child count, so three 300-pixel pages give 900. When neither
        // mode is AT_MOST, the size from super.onMeasure stays.
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            final View child = getChildAt(0);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            setMeasuredDimension(childWidth * getChildCount(), childHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            final View child = getChildAt(0);
            final int childWidth = child.getMeasuredWidth();

            setMeasuredDimension(childWidth * getChildCount(), heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            final View child = getChildAt(0);
            final int childHeight = child.getMeasuredHeight();

            setMeasuredDimension(widthSize, childHeight);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        velocityTracker.addMovement(event);

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastTouchX;
                // Content follows the finger: dragging right by 20 pixels lowers the scroll offset
                // by 20, revealing earlier pages.
                scrollBy(-deltaX, 0);
                break;

            case MotionEvent.ACTION_UP:
                // A drag beyond a tenth of a page moves one page in the drag direction. For
                // example, with pageWidth 1000 on page 1 and scrollX 1150, the distance is 150,
                // which is above 100, so the target becomes page 2.
                int distance = getScrollX() - currentPage * pageWidth;

                if (Math.abs(distance) > pageWidth / 10) {
                    if (distance > 0) {
                        currentPage++;
                    } else {
                        currentPage--;
                    }
                } else {

                    // For a short drag, velocity is measured in pixels per 500 ms. A speed above
                    // 50 moves one page, and a rightward swipe goes back a page.
                    velocityTracker.computeCurrentVelocity(500);
                    float mVelocity = velocityTracker.getXVelocity();

                    if (Math.abs(mVelocity) > 50) {
                        if (mVelocity > 0) {
                            currentPage--;
                        } else {
                            currentPage++;
                        }
                    }
                }

                // Clamping keeps a fling past either end on the first or last page.
                if (currentPage < 0) {
                    currentPage = 0;
                } else if (currentPage > getChildCount() - 1) {
                    currentPage = getChildCount() - 1;
                }

                smoothScrollTo(currentPage * pageWidth, 0);
                velocityTracker.clear();
                break;

            default:
                break;
        }

        lastTouchX = x;
        lastTouchY = y;
        // Runs on every event, including down and move, so setTabLayoutSelectItem must be called
        // before the first touch reaches here.
        pageListener.onPageSelected(currentPage);

        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replaces a tracker recycled by an earlier detach so that touch handling works after
        // reattachment.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    public void setTabLayoutSelectItem(OnPageSelectListener list) {
        this.pageListener = list;
    }

    public interface OnPageSelectListener {
        void onPageSelected(int index);
    }

    public HorizontalViewPager(Context context) {
        super(context);
        initScroller();
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public HorizontalViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    public HorizontalViewPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initScroller();
    }
}
