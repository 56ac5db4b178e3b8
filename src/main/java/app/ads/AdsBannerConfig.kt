package app.ads

import android.graphics.Color
import android.util.Size
import android.view.Gravity

/**
 * A banner slot: its code id and how its close button and divider are laid out (sizes and margins
 * in dp, bannerTopMargin in px).
 */
class AdsBannerConfig(var codeId: String, var value: Int) {
    var showCloseButton: Boolean = false
    var closeButtonSize: Size = Size(20, 20)
    var closeGravity: Int = Gravity.END or Gravity.TOP
    var closeMarginLeft: Int = 0
    var closeMarginTop: Int = 0
    var closeMarginRight: Int = 0
    var closeMarginBottom: Int = 0
    var pushDownBanner: Boolean = false
    var bannerTopMargin: Int = 0
    var showDivider: Boolean = false
    var dividerColor: Int = Color.LTGRAY
}
