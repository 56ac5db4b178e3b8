/*
 * Shows a horizontally scrolling row of 22 face-down cards from which the user picks three, then
 * reveals three random cards with their readings. A first tap on a card lifts it, and a second tap
 * on the lifted card hides it and flies the shared shadow image iv_translate to the next empty
 * slot. The flags first1, second2 and third3 record how many slots are filled, and
 * notifyCardsSelected reports the last flag. revealRandomCards then draws three independent random
 * indices, flips the slots face up and hides the row. Tapping a revealed slot builds and shows
 * that card's reading through TarotDialogs.
 */
package com.belroro.tarotcard.cardcycle.cardcycletarot;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.belroro.tarotcard.R;
import com.belroro.tarotcard.cardcycle.CardsShuffleActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.ads2.TarotDialogs;

import android.animation.PointFEvaluator;

import ui.display.IntPair;
import ui.display.AnimatorEndListener;
import ui.display.DisplayUtils;

public class TarotSelectionView extends FrameLayout {
    public FrameLayout cardContainer; // 卡牌容器布局
    public ImageView firstOpenImage, secondOpenImage, thirdOpenImage, firstOpenImage1, secondOpenImage1, thirdOpenImage1;//卡牌开启时显示的图片，第一个，第二个，第三个
    public TextView firstTextView, secondTextView, thirdTextView;//显示默认提示文字
    public ImageView iv_translate;
    public Group view_group;
    /**
     * Screen-center x in pixels; adding the current scroll offset turns it into a position along
     * the card row.
     */
    public int halfScreenWidth = 0;
    public String interpretation;//解读
    public Random random = new Random();
    /**
     * Indices into both cardNameIds and imageIds, each in 0..21, drawn in revealRandomCards.
     */
    public int first_i, second_i, third_i;//第一个卡牌随机数，第二个卡牌随机数，第三个卡牌随机数，
    /**
     * Picks one of the two entries of meaningIds; the same value is used for all three readings.
     */
    public int meaningI;//卡牌含义（正位或逆位）

    public boolean firstState;
    public TarotDialogs recordStore = new TarotDialogs();

    /**
     * cardNameIds and imageIds are parallel: one index gives the name and the image of the same
     * card, and both hold CARD_COUNT (22) entries.
     */
    public int[] cardNameIds = new int[]{
            R.string.fool_card, R.string.magician, R.string.priestess,
            R.string.queen, R.string.emperor, R.string.pope,
            R.string.lover, R.string.chariot, R.string.power,
            R.string.hermit, R.string.wheel_of_destiny, R.string.justice,
            R.string.hanging_upside_down, R.string.death, R.string.temperance,
            R.string.demons, R.string.towers, R.string.stars,
            R.string.moon, R.string.sun, R.string.judgment,
            R.string.world
    };
    public int[] meaningIds = new int[]{
            R.string.positive_card_meaning, R.string.reverse_brand_meaning
    };
    public int[] imageIds = new int[]{
            R.mipmap.fool_card, R.mipmap.magician, R.mipmap.priestess,
            R.mipmap.queen, R.mipmap.emperor, R.mipmap.pope,
            R.mipmap.lover, R.mipmap.chariot, R.mipmap.power,
            R.mipmap.hermit, R.mipmap.wheel_of_destiny, R.mipmap.justice,
            R.mipmap.hanging_upside_down, R.mipmap.death, R.mipmap.temperance,
            R.mipmap.demons, R.mipmap.towers, R.mipmap.stars,
            R.mipmap.moon, R.mipmap.sun, R.mipmap.judgment,
            R.mipmap.world
    };
    public String info = CardsShuffleActivity.Companion.getLabel();
    public static final int CARD_COUNT = 22;// 卡牌数量
    /**
     * One [first, second) pixel range per row card, in scrolled-content coordinates, filled in
     * card order by initViews.
     */
    public List<IntPair> cards = new ArrayList<>();

    public TarotSelectionView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public TarotSelectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TarotSelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public SlideScrollView slideScrollView;

    public Context context;

    /**
     * Set strictly in order as slots fill; once third3 is true no more cards can be lifted, and it
     * is the value notifyCardsSelected reports.
     */
    public boolean first1;
    public boolean second2;
    public boolean third3;

    public interface SelectionCallback {
        void onResult(Boolean select);
    }

    /**
     * Called by every constructor: inflates the layout, binds the views, builds the 22 cards with
     * their click logic and wires the three reveal slots.
     */
    public final void initViews(Context context) {
        this.context = context;
        halfScreenWidth = DisplayUtils.getScreenWidth(context) / 2;
        View view = View.inflate(context, R.layout.layout_selection_view, this);
        // 滑动容器初始化
        slideScrollView = view.findViewById(R.id.scrollView);
        cardContainer = view.findViewById(R.id.container);

        // 第一个、第二个、第三个卡牌开启时的图片初始化
        firstOpenImage = view.findViewById(R.id.first_open_image);
        secondOpenImage = view.findViewById(R.id.second_open_image);
        thirdOpenImage = view.findViewById(R.id.third_open_image);

         firstOpenImage1 = view.findViewById(R.id.first_open_image1);
         secondOpenImage1 = view.findViewById(R.id.second_open_image1);
         thirdOpenImage1 = view.findViewById(R.id.third_open_image1);

        // 文字提示初始化
        firstTextView = view.findViewById(R.id.tv_first);
        secondTextView = view.findViewById(R.id.tv_second);
        thirdTextView = view.findViewById(R.id.tv_third);

        iv_translate = view.findViewById(R.id.iv_translate);
        view_group = view.findViewById(R.id.view_group);

        slideScrollView.setScrollChangedListener(new SlideScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(int curX, int curY, int oldX, int oldY) {
                // 查找位于屏幕中线处的卡牌
                int x = halfScreenWidth + curX;
                for (int i = 0; i < cards.size(); i++) {
                    IntPair intPair = cards.get(i);
                    if (x >= intPair.first && x < intPair.second) {
                        break;
                    }
                }
            }
        });
        // 填充空卡片(含点击事件),所有卡牌加入容器，卡牌宽高
        int cardWidth = DisplayUtils.dpToPx(this.context, 30);
        int padding = halfScreenWidth - DisplayUtils.dpToPx(this.context, 35);
        int padding1 = DisplayUtils.getScreenWidth(this.context) / 2 - cardWidth / 2;
        cardContainer.setPadding(padding1, 0, padding, 0);
        cards.clear();
        for (int i = 0; i < CARD_COUNT; i++) {
            final int position = i;//第几张牌（第i张）
            final View card = View.inflate(context, R.layout.item_card, null);//卡牌
            // The tag is the "lifted" flag; the first tap lifts the card, and a second tap on the
            // same card commits it to a slot.
            card.setTag(false);//默认false

            //卡牌单击事件监听
            card.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选中后卡牌
                    if ((boolean) card.getTag()) {
                        //选中事件
                        slideScrollView.setSlide(false);
                        int[] location = new int[2];//选中卡牌的屏幕坐标
                        // Places the shadow where the card appears and hides the card, so the
                        // shadow seems to lift off the row.
                        card.getLocationOnScreen(location);
                        iv_translate.setX(location[0]);
                        iv_translate.setY(location[1]);
                        card.setVisibility(View.INVISIBLE);
                        iv_translate.setAlpha(1);
                        iv_translate.setVisibility(VISIBLE);
                        //卡片移动


                        if (!first1) {
                            //选中第一个事件
                            // 这是第一张卡牌选中后 卡牌的移动  iv_translate.setVisibility(VISIBLE);显示在卡牌开启牌上
                           animateFlyCard(iv_translate,firstOpenImage1);
                            first1 = true;

                        } else if (first1 && !second2) {
                            //这是选中的第二张牌   第二张选中可以看到的  iv_translate卡牌影子飞到secondOpenImage上
                            animateFlyCard(iv_translate,secondOpenImage1);

                            // 显示第一张卡牌的显示
                            firstOpenImage1.setVisibility(VISIBLE);

                            second2 = true;

                        } else {
                            // Reached only when both earlier flags are set. third3 is set before
                            // the flight starts.
                            third3 = true;
                            //这是第三张上滑动方向的  第三张选中可以看到的  iv_translate卡牌影子飞到thirdOpenImage上
                            animateFlyCard(iv_translate,thirdOpenImage1);
                            //  显示第二张卡牌的显示
                            secondOpenImage1.setVisibility(VISIBLE);


                        }


                    } else {
                        //未选中事件
                        if (!third3) {
                            card.setTag(true);
                            // Lifts the card by 20 dp, and resetOtherCards drops any other lifted
                            // card, so at most one card is lifted at a time.
                            card.setTranslationY(DisplayUtils.dpToPx(TarotSelectionView.this.context,
                                    20));
                            resetOtherCards(position);
                        } else {
                            ToastUtils.showLong(R.string.cards_selected3);

                        }
                    }
                }

            });

            //卡牌排序在一排，间距
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // Cards are laid out at steps of one card width; with 90 px cards, card 3 starts at
            // 270.
            lp.leftMargin = i * cardWidth;//第一张卡牌左边距为0，其他卡牌在左边距为i*卡牌宽
            card.setLayoutParams(lp);
            cardContainer.addView(card);// 加入容器
            IntPair intPair = new IntPair();
            // Adds padding1 so the range matches the scroll listener's x. In the example above,
            // card 0 covers 495..585.
            intPair.first = lp.leftMargin + padding1;
            intPair.second = lp.leftMargin + padding1 + cardWidth;
            cards.add(intPair);
        }

        //第一个，第二个，第三个开启卡牌的点击事件
        firstOpenImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each slot passes its own position label and its own random index, so the
                // readings differ only in card and label.
                generateAndRecordReading(R.string.recent_development, first_i);
            }
        });

        secondOpenImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                generateAndRecordReading(R.string.future_development, second_i);
            }
        });

        thirdOpenImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                generateAndRecordReading(R.string.future_development1, third_i);
            }
        });
    }

    /**
     * Resolves the meaning text, asks recordStore for the interpretation using the current label,
     * then shows the card dialog with name, meaning, label, text and image. selectI must lie in
     * 0..21.
     */
    public final void generateAndRecordReading(int time, int selectI) {
        String meaning = StringUtils.getString(meaningIds[meaningI]);//卡牌含义（正，逆）
        interpretation = recordStore.getTarotText(
                this.getContext(),
                cardNameIds[selectI],
                meaning,
                CardsShuffleActivity.Companion.getLabel());//获取卡牌解释
        recordStore.showTarotCard(
                this.getContext(),
                cardNameIds[selectI],
                meaningIds[meaningI],
                time,
                interpretation,
                imageIds[selectI]);
    }

    /**
     * Relies on child index equalling the card position, which holds because initViews adds the
     * cards in loop order.
     */
    public final void resetOtherCards(int currentPosition) {//重置其他卡牌状态
        for (int i = 0, count = cardContainer.getChildCount(); i < count; i++) {
            View childView = cardContainer.getChildAt(i);
            if (currentPosition != i && (boolean) childView.getTag()) {
                childView.setTranslationY(0);
                childView.setTag(false);
            }
        }
    }

    /**
     * viewB is made visible first so the incoming rotation can be seen. The outgoing and incoming
     * sets, loaded from animator resources, start together.
     */
    public void flipCards(View viewA, final View viewB) {
        // Set visibility of viewB to VISIBLE when the transition starts
        viewB.setVisibility(View.VISIBLE);

        AnimatorSet outAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(this.context,
                R.animator.tarot_rotate_dismiss);
        AnimatorSet inAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(this.context,
                R.animator.tarot_rotate_display);

        outAnimatorSet.setTarget(viewA);
        inAnimatorSet.setTarget(viewB);

        inAnimatorSet.addListener(new AnimatorEndListener() {

        });

        outAnimatorSet.start();
        inAnimatorSet.start();
    }

    //    回调是否已选满三张牌
    public void notifyCardsSelected(SelectionCallback selectThreeCards) {
        // Reports true only after the third pick has begun.
        selectThreeCards.onResult(third3);
    }


    //    三张翻开
    public void revealRandomCards(final AnimatorEndListener endListener) {
        // Runs 300 ms later. The three draws are independent, so the same card can appear in more
        // than one slot.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                first_i = random.nextInt(CARD_COUNT);
                second_i = random.nextInt(CARD_COUNT);
                third_i = random.nextInt(CARD_COUNT);
                firstOpenImage.setImageResource(imageIds[first_i]);
                secondOpenImage.setImageResource(imageIds[second_i]);
                thirdOpenImage.setImageResource(imageIds[third_i]);
//                卡牌翻转
                flipCards(firstOpenImage1,firstOpenImage);
                flipCards(secondOpenImage1,secondOpenImage);
                // The third slot's outgoing face is iv_translate, because the shadow is still
                // resting there after the third pick.
                flipCards(iv_translate,thirdOpenImage);

//                卡牌全部隐藏
                cardContainer.setVisibility(View.GONE);

//                提示语句显示
                firstTextView.setVisibility(View.VISIBLE);
                secondTextView.setVisibility(View.VISIBLE);
                thirdTextView.setVisibility(View.VISIBLE);
            }
        }, 300);//延时展示
    }

    /**
     * Shows this view at once and its inner group 300 ms later.
     */
    public void showViewGroup() {
        this.setVisibility(VISIBLE);
        //延迟启动
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view_group.setVisibility(VISIBLE);
            }
        }, 300);
    }

    /**
     * Uses PointFEvaluator to move mView from its x/y to the target's x/y over 1 s. The end
     * listener re-enables the sliding that the click handler disabled.
     */
    public final void animateFlyCard(final View mView,final View target) {//卡牌飞到指定位置

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointFEvaluator()
                , new PointF(mView.getX(), mView.getY())
                , new PointF(target.getX(), target.getY()));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                mView.setX(pointF.x);
                mView.setY(pointF.y);
            }
        });
        valueAnimator.setDuration(1_000);
        valueAnimator.addListener(new AnimatorEndListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                slideScrollView.setSlide(true);
            }
        });//监听事件
        //启动动画执行
        valueAnimator.start();
    }


}
