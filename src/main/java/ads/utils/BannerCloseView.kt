/*
 * Builds a banner ad's close button and places it inside a FrameLayout, together with an optional
 * top divider and an offset for the banner view, as an AdsBannerConfig directs. The constructor
 * sizes the button from the config in dp and wires the click callback. layoutBanner then adds the
 * views to the container. When a top offset applies there, bannerView must already carry
 * FrameLayout.LayoutParams, because they are cast. setOnCloseClickListener replaces the callback
 * given at construction.
 */
package ads.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.ads.AdsBannerConfig
import com.belroro.ads.AdLogger
import com.belroro.ads.R

/**
 * 悬浮广告位UI
 */
class BannerCloseView(
    activity: Activity,
    var bannerConfig: AdsBannerConfig,
    onClickListener: () -> Unit
) {

    var closeButton: ImageView
    var layoutParams: FrameLayout.LayoutParams

    init {
        closeButton = ImageView(activity)
        closeButton.setImageResource(R.drawable.ads_ic_banner_close)
        val width = DensityUtils.dpToPx(activity, bannerConfig.closeButtonSize.width.toFloat())
        val height = DensityUtils.dpToPx(activity, bannerConfig.closeButtonSize.height.toFloat())
        // Width and height are pixels converted from the config's dp size; layoutBanner later
        // reads this height and these margins to push the banner down.
        layoutParams = FrameLayout.LayoutParams(width, height)
        AdLogger.log("广告位：BannerCloseUtil：关闭按钮大小： " + width + "*" + height)
        closeButton.setOnClickListener { view: View? ->
            onClickListener.invoke()
        }
    }

    fun layoutBanner(activity: Activity, mExpressContainer: FrameLayout, bannerView: View) {
        // The divider is added before the close button, so the button draws above it where they
        // overlap.
        if (bannerConfig.showDivider) {
            //显示分割线
            addDivider(
                mExpressContainer,
                activity,
                bannerConfig.dividerColor
            )
        }

        if (bannerConfig.showCloseButton) {
            layoutParams.setMargins(
                DensityUtils.dpToPx(activity, bannerConfig.closeMarginLeft.toFloat()),  // 距离左边
                DensityUtils.dpToPx(activity, bannerConfig.closeMarginTop.toFloat()),  // 距离顶部
                DensityUtils.dpToPx(activity, bannerConfig.closeMarginRight.toFloat()),  // 距离右边
                DensityUtils.dpToPx(activity, bannerConfig.closeMarginBottom.toFloat())
            ) // 距离底部
            layoutParams.gravity = bannerConfig.closeGravity
            mExpressContainer.addView(closeButton, layoutParams)
        }
        //把banner 图压下去
        var top = 0
        // With pushDownBanner and a visible button, the banner starts below the button and its
        // vertical margins, e.g. 20 px high with 4 px margins gives 28; otherwise bannerTopMargin
        // is used as is, without dp conversion.
        if (bannerConfig.pushDownBanner && bannerConfig.showCloseButton) {
            top = layoutParams.height + layoutParams.topMargin + layoutParams.bottomMargin
        } else if (bannerConfig.bannerTopMargin > 0) {
            top = bannerConfig.bannerTopMargin
        }
        // Only a positive offset touches the banner's params, and it also sets their left, right
        // and bottom margins to 0.
        if (top > 0) {
            (bannerView.layoutParams as FrameLayout.LayoutParams).setMargins(0, top, 0, 0)
        }
    }

    fun setOnCloseClickListener(onClickListener: () -> Unit) {//顶部关闭按钮点击
        closeButton.setOnClickListener {
            onClickListener.invoke()
        }
    }


    companion object {
        /**
         * Adds a full-width 1 dp line pinned to the container's top; a null layout adds nothing.
         */
        fun addDivider(
            layout: FrameLayout?,
            activity: Activity,
            left_right_color: Int
        ) {
            val divider = View(activity)
            divider.setBackgroundColor(left_right_color)
            val params =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activity, 1f))
            params.gravity = Gravity.TOP
            layout?.addView(divider, params)
        }
    }
}
