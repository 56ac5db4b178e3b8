/*
 * Animates a deck of ten card views through gather, shuffle, spread and collect steps, all driven
 * through CardAnimator. At build time five cards show as a diagonal stack and the rest are hidden.
 * gatherCards reveals every card and, once the last child's gather ends, starts the shuffle. The
 * shuffle and spread steps give each child index fixed parameters and attach the caller's listener
 * to child 1 only. startCollectAnimator notifies the registered ShuffleFinishListener when the
 * last child's collect ends.
 */
package com.belroro.tarotcard.cardcycle.cardcycletarot;

import anim.CardAnimator;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belroro.tarotcard.R;

import ui.display.AnimatorEndListener;
import ui.display.ShuffleFinishListener;
import ui.display.DisplayUtils;

public class TarotShuffleView extends FrameLayout {
    /**
     * Used directly as a pixel offset, not converted from dp.
     */
    public int cardSpacing = 20;// 卡牌之间间距
    public int cardCount = 10;
    public LayoutInflater inflater;
    public ShuffleFinishListener shuffleListener;
    public Context context;
    /**
     * Shared listener for animations that need no extra end action of their own; it overrides no
     * methods.
     */
    public AnimatorEndListener defaultListener = new AnimatorEndListener() {
    };

    public TarotShuffleView(@NonNull Context context) {
        super(context);
        initCards(context);
    }

    public TarotShuffleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCards(context);
    }

    public TarotShuffleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCards(context);
    }

    /**
     * Each child is an inflated item whose card is 91×130 dp, 50 dp from the top and centered
     * horizontally; all cards share one LayoutParams instance. Cards 0..4 are offset (4 - i) × 20
     * px, so card 0 sits at (80, 80) and card 4 at (0, 0); cards 5..9 stay hidden.
     */
    public final void initCards(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(getContext());
        // create card
        int cardWidth = DisplayUtils.dpToPx(this.context, 91);
        int cardHeight = DisplayUtils.dpToPx(this.context, 130);
        LayoutParams cardParams = new LayoutParams(cardWidth, cardHeight);
        cardParams.topMargin = DisplayUtils.dpToPx(this.context, 50);
        cardParams.gravity = Gravity.CENTER_HORIZONTAL;
        for (int i = 0; i < cardCount; i++) {
            View itemView = inflater.inflate(R.layout.item_shuffle_view, this, false);
            ImageView cardView = itemView.findViewById(R.id.card_view);
            cardView.setLayoutParams(cardParams);
            cardView.setVisibility(GONE);
            if (i <= 4) {
                cardView.setTranslationX((4 - i) * cardSpacing);
                cardView.setTranslationY((4 - i) * cardSpacing);
                cardView.setVisibility(VISIBLE);
            }
            addView(itemView);
        }

    }

    // 显示所有卡牌，塞牌动效
    public void gatherCards(final AnimatorEndListener myAnimatorListener) {
        for (int i = 0, count = this.getChildCount(); i < count; i++) {
            View item = getChildAt(i);
            final int index = i;
            ImageView cardView = item.findViewById(R.id.card_view);
            cardView.setVisibility(VISIBLE);
            if (i <= 4) {
                // Moves the first five cards back to their stacked offsets while the gather runs.
                CardAnimator.translateCard(cardView, (4 - i) * cardSpacing, (4 - i) * cardSpacing);
            }

            CardAnimator.gatherCard(cardView, new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only the last child's gather end starts the shuffle, and it compares against
                    // the live child count.
                    if (index == TarotShuffleView.this.getChildCount() - 1) {
                        startShuffleAnimator(myAnimatorListener);
                    }
                }
            });
        }
    }

    /**
     * Needs at least ten children. Three pairs swap first (3↔0, 4↔1, 5↔2); when 5↔2 ends, five
     * adjacent pairs swap, and the caller's listener rides on 1↔0.
     */
    public void swapCardPairs(final AnimatorEndListener listener) {
        View card0 = this.getChildAt(0);
        View card1 = this.getChildAt(1);
        View card2 = this.getChildAt(2);
        View card3 = this.getChildAt(3);
        View card4 = this.getChildAt(4);
        View card5 = this.getChildAt(5);
        View card6 = this.getChildAt(6);
        View card7 = this.getChildAt(7);
        View card8 = this.getChildAt(8);
        View card9 = this.getChildAt(9);
        CardAnimator.swapCards(card3, card0, defaultListener);
        CardAnimator.swapCards(card4, card1, defaultListener);
        CardAnimator.swapCards(card5, card2, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                CardAnimator.swapCards(card9, card8, defaultListener);
                CardAnimator.swapCards(card7, card6, defaultListener);
                CardAnimator.swapCards(card5, card4, defaultListener);
                CardAnimator.swapCards(card3, card2, defaultListener);
                CardAnimator.swapCards(card1, card0, listener);
            }
        });

    }

    /**
     * Walks children from last to first, giving each index its own fixed arguments; any index
     * above 8 takes the final branch. The caller hears the end of child 1's move, not necessarily
     * the last move to finish.
     */
    public final void startShuffleAnimator(final AnimatorEndListener myAnimatorListener) {
        Log.e("test---", "---startShuffleAnimator---洗牌动效-----");
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            int index = count - 1 - i;
            View item = this.getChildAt(index);
            ImageView cardView = item.findViewById(R.id.card_view);
            if (index == 0) {
                CardAnimator.moveCard(1000, 1350, cardView, 600, 600, 400, defaultListener);
            } else if (index == 1) {
                Log.e("test---", "---anim---洗牌动效---myAnimatorListener--");
                CardAnimator.moveCard(1300, 1300, cardView, 600, 600, 600, myAnimatorListener);
            } else if (index == 2) {
                CardAnimator.moveCard(1250, 1050, cardView, 600, 600, 520, defaultListener);
            } else if (index == 3) {
                CardAnimator.moveCard(1500, 900, cardView, 600, 600, 500, defaultListener);
            } else if (index == 4) {
                CardAnimator.moveCard(1300, 750, cardView, 600, 600, 560, defaultListener);
            } else if (index == 5) {
                CardAnimator.moveCard(1400, 600, cardView, 600, 600, 680, defaultListener);
            } else if (index == 6) {
                CardAnimator.moveCard(1400, 450, cardView, 600, 600, 640, defaultListener);
            } else if (index == 7) {
                CardAnimator.moveCard(1400, 300, cardView, 600, 600, 640, defaultListener);
            } else if (index == 8) {
                CardAnimator.moveCard(1300, 150, cardView, 600, 600, 700, defaultListener);
            } else {
                CardAnimator.moveCard(1500, 0, cardView, 600, 600, 720, defaultListener);
            }

        }
    }

    /**
     * Uses the same per-index first arguments as the shuffle but different later ones, again
     * attaching the caller's listener to child 1.
     */
    public final void startSpreadAnimator(AnimatorEndListener myAnimatorListener) {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            int index = count - 1 - i;
            View item = this.getChildAt(index);
            ImageView cardView = item.findViewById(R.id.card_view);

            if (index == 0) {
                CardAnimator.moveCard(1000, 1350, cardView, 450, 200, 400, defaultListener);
            } else if (index == 1) {
                CardAnimator.moveCard(1300, 1300, cardView, 600, 300, 600, myAnimatorListener);
            } else if (index == 2) {
                CardAnimator.moveCard(1250, 1050, cardView, 550, 260, 520, defaultListener);
            } else if (index == 3) {
                CardAnimator.moveCard(1500, 900, cardView, 500, 250, 500, defaultListener);
            } else if (index == 4) {
                CardAnimator.moveCard(1300, 750, cardView, 580, 280, 560, defaultListener);
            } else if (index == 5) {
                CardAnimator.moveCard(1400, 600, cardView, 650, 340, 680, defaultListener);
            } else if (index == 6) {
                CardAnimator.moveCard(1400, 450, cardView, 670, 320, 640, defaultListener);
            } else if (index == 7) {
                CardAnimator.moveCard(1400, 300, cardView, 630, 320, 640, defaultListener);
            } else if (index == 8) {
                CardAnimator.moveCard(1300, 150, cardView, 700, 350, 700, defaultListener);
            } else {
                CardAnimator.moveCard(1500, 0, cardView, 720, 360, 720, defaultListener);
            }
        }
    }

    public final void startCollectAnimator() {

        // A 71 dp value in pixels, so it scales with density: at density 3 it is 213.
        int offsetDuration = DisplayUtils.dpToPx(this.context, 71);
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = this.getChildAt(i);
            ImageView cardView = item.findViewById(R.id.card_view);

            // Only the last child reports completion; with no listener set, nothing happens.
            if (i == count - 1) {
                CardAnimator.collectCard(cardView, offsetDuration, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (shuffleListener == null) {
                            return;
                        }
                        shuffleListener.onShuffleFinished();
                    }
                });
            } else {
                CardAnimator.collectCard(cardView, offsetDuration, defaultListener);
            }
        }
    }

    /**
     * Must be set before the collect step ends for the finish to be heard.
     */
    public void setOnShuffleListener(ShuffleFinishListener shuffleListener) {
        this.shuffleListener = shuffleListener;
    }


}
