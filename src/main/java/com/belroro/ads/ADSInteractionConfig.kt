/*
 * Holds mutable, defaulted settings for the interstitial ad's close button, covering visibility,
 * placement, size and image; by default a 50×50 button sits at the top end, with margins of 50 top
 * and bottom and 20 at the sides.
 */
package com.belroro.ads

import android.util.Size
import android.view.Gravity

 data class ADSInteractionConfig(
    // 是否显示半透明交互广告关闭按钮
    var showInteractionCloseBtn: Boolean = true,
    // 插屏广告关闭按钮相对于父控件的对齐方式
    var interactionCloseGravity: Int = Gravity.END or Gravity.TOP,
    // 关闭按钮大小设置
    var interactionCloseSizeDp: Size = Size(50, 50),
    // 关闭按钮图片资源
    var interactionCloseImageResource: Int = R.drawable.ads_ic_interaction_close,
    //上
    var interactionCloseTopMargin: Int = 50,
    //右
    var interactionCloseRightMargin: Int = 20,
    //左
    var interactionCloseLeftMargin: Int = 20,
    //下
    var interactionCloseBottomMargin: Int = 50
)
