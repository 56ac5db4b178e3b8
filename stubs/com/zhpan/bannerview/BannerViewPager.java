// Stand-in for zhpan's BannerViewPager (io.github.zhpanvip:bannerviewpager, not served): a
// ViewPager2 of the adapter's pages, with neighbouring pages revealed at the sides, an optional
// auto play, a page-number indicator and page clicks, and only the members the app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    /** A tap on a page: the page's view and its position. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private static final long AUTO_PLAY_INTERVAL = 3000L;

    private final ViewPager2 viewPager;
    private final TextView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener onPageClickListener;
    private int revealWidth;
    private int pageMargin;
    private int pageStyle;
    private boolean autoPlay = true;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // Auto play jumps from the last page straight back to the first here, unlike the
                // library's banner, which by default loops without end so the next page after the
                // last is the first again.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    /** Width in px of the neighbouring pages shown at each side. */
    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    /** Space in px between two pages. */
    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** View.VISIBLE, INVISIBLE or GONE for the page-number indicator. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
        return this;
    }

    /** 0 shows the pages side by side; any other style also shrinks the pages beside the current one. */
    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    /** Shows the pages of data, starting at the first. */
    public void create(List<T> data) {
        if (adapter == null) {
            throw new IllegalStateException("You must set adapter for BannerViewPager");
        }
        adapter.setData(data);
        adapter.setPageClickListener(onPageClickListener);
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        int side = revealWidth + pageMargin;
        pages.setPadding(side, 0, side, 0);
        pages.setClipToPadding(false);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle != 0) {
            transformer.addTransformer((page, position) -> {
                float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
                page.setScaleY(scale);
            });
        }
        viewPager.setPageTransformer(transformer);
        viewPager.setAdapter(adapter);
        showIndicator(viewPager.getCurrentItem());
        handler.removeCallbacks(nextPage);
        if (autoPlay) {
            handler.postDelayed(nextPage, AUTO_PLAY_INTERVAL);
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    private void showIndicator(int position) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        // The indicator is plain text such as 2/5 in this stub, unlike the library, whose default
        // indicator is a row of dots.
        indicator.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
