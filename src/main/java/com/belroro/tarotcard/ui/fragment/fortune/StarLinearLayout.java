/*
 * A horizontal row of five star images that shows a score as filled and empty stars. Every
 * constructor leads to the three-argument one, which reads the spacing attribute, builds the stars
 * with addStars and then applies the score through setScore, which sets each image in setStar.
 */
package com.belroro.tarotcard.ui.fragment.fortune;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belroro.tarotcard.R;

import java.util.ArrayList;
import java.util.List;

public class StarLinearLayout extends LinearLayout {

    /**
     * 星星之间的横向间隔
     **/
    public int starMargin = 6;

    /**
     * 当前的分数
     **/
    public float score = 0;


    /**
     * 所有的星星图架
     **/
    public List<ImageView> mStars = new ArrayList<>();


    public StarLinearLayout(Context context) {
        this(context, null);
    }

    /*
     *
     * @param starCount 当前点亮的星星数
     */
    private void setStar(int starCount) {
        // Stars with an index below starCount are filled and the rest are empty. For example, a
        // starCount of 3 fills indices 0 to 2, and zero or a negative count leaves all five empty.
        for (int i = 0; i < mStars.size(); i++) {
            if (i < starCount) {
                mStars.get(i).setImageResource(R.mipmap.star);
            } else {
                mStars.get(i).setImageResource(R.mipmap.empty_star);
            }
        }
    }

    public final void addStars() {
        // One params object is shared by all five stars, so each star gets weight 1 for an equal
        // share of free space and the same right margin.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.rightMargin = starMargin;
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.mipmap.empty_star);
            mStars.add(imageView);
            addView(imageView, layoutParams);
        }
    }

    public float getScore() {
        return score;
    }


    public void setScore(float score) {
        this.score = score;
        // The cast truncates, so 3.7 lights 3 stars and any score below 1 lights none.
        int starCount = (int) (score);
        setStar(starCount);
    }


    public StarLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.star);
            // This is read before addStars because that method copies starMargin into the star
            // margins; without attrs the margin stays 6.
            starMargin = (int) a.getDimension(1, 16);
            a.recycle();
        }
        addStars();
        setScore(score);
    }
}
