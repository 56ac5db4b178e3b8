/*
 * Holds the look and behaviour options for a one-tap login page and its privacy dialog as a
 * chainable builder. Most setters store a nullable backing field and return the same instance, and
 * each matching getter reads a Kotlin lazy that swaps in a fixed default for null. Each lazy
 * computes its value once, on first access, so a getter freezes its option: a later setter call
 * still changes the field but no longer changes what that getter returns. All configuration of an
 * option must therefore finish before its first read. Screen size and dialog style are the
 * exceptions, since their getters read plain fields directly.
 */
package account.manager

import android.graphics.Color
import android.os.Build
import android.view.Gravity

/**
 * 登录页定制项
 */
open class LoginUiConfig {

    /**
     * These two flags are plain non-null vars rather than nullable ones, and they are read through
     * the lazies declared further down, which capture the value on the first
     * isStatusBarTransparent or isCheckBoxChecked call.
     */
    private var statusBarTransparent = false // 是否为透明状态栏
    private var checkBoxChecked = false // 默认是否选中,默认false

    /**
     * authType starts at 0 and delegate at null until setDelegate runs; each getter freezes
     * whatever these hold at its own first call.
     */
    private var authType = 0
    private var delegate: AliLoginViewListener? = null

    /**
     * lazy uses synchronized mode by default, so the first reader computes the value once for all
     * threads. If getAuthType ran before setDelegate, it keeps returning 0 even after
     * setDelegate(5, listener).
     */
    private val authTypeLazy = lazy { authType }
    private val delegateLazy = lazy { delegate }

    fun getAuthType(): Int = authTypeLazy.value
    fun getDelegate(): AliLoginViewListener? = delegateLazy.value

    /** 设置授权类型和登录页回调 */
    fun setDelegate(authType: Int, delegate: AliLoginViewListener) {
        // Returns Unit rather than this, so this call cannot sit inside a setter chain; both
        // values should be set before either getter is first called.
        this.authType = authType
        this.delegate = delegate
    }

    private val statusBarTransparentLazy = lazy { statusBarTransparent }
    private val checkBoxCheckedLazy = lazy { checkBoxChecked }

    /**
     * Non-null with a fixed default label. The lazy is declared after the getter, which is
     * harmless: all property initializers run during construction, and the lambda only runs when
     * the getter is first called afterwards.
     */
    private var loginButtonLabel: String = "本机号码一键登录"
    fun getLoginButtonLabel() = loginButtonLabelLazy.value
    private val loginButtonLabelLazy = lazy { loginButtonLabel }

    /**
     * 设置登录按钮文案
     */
    fun setLoginButtonLabel(text: String): LoginUiConfig {
        // Reassigning after getLoginButtonLabel has been called has no visible effect, because the
        // lazy already holds the earlier text.
        loginButtonLabel = text
        return this
    }

    private var titleColor: Int? = null
    /** 标题颜色 */
    fun setTitleColor(titleColor: Int): LoginUiConfig {
        this.titleColor = titleColor
        return this
    }
    fun getTitleColor() = titleColorLazy.value
    /**
     * Example: with no setTitleColor call, the first getTitleColor returns Color.WHITE and keeps
     * returning it even after a later setTitleColor(Color.BLACK).
     */
    private val titleColorLazy = lazy { titleColor ?: Color.WHITE }

    private var loadingVisible: Boolean? = null
    /** 加载全局进度条显示开关 */
    fun setLoadingVisible(loadingVisible: Boolean): LoginUiConfig {
        this.loadingVisible = loadingVisible
        return this
    }
    fun isLoadingVisible(): Boolean = loadingVisibleLazy.value
    /**
     * Null means never set, so the false default applies only when setLoadingVisible was not
     * called before the first isLoadingVisible.
     */
    private val loadingVisibleLazy = lazy { loadingVisible ?: false }

    private var buttonWidth: Int? = null
    /** 登录按钮宽度 默认250 */
    fun setButtonWidth(buttonWidth: Int): LoginUiConfig {
        this.buttonWidth = buttonWidth
        return this
    }
    fun getButtonWidth() = buttonWidthLazy.value
    /**
     * Falls back to 250 when unset; no range check is made, so zero or negative widths pass
     * straight through.
     */
    private val buttonWidthLazy = lazy { buttonWidth ?: 250 }

    /**
     * -1 marks height and width as not yet supplied. These getters read the fields directly with
     * no lazy, so setScreenHeight and setScreenWidth take effect whenever they are called.
     */
    private var screenHeight = -1

    private var screenWidth = -1

    fun getScreenHeight() = screenHeight

    fun getScreenWidth() = screenWidth

    /** 设置屏幕高度 */
    fun setScreenHeight(screenHeight: Int) {
        // Unlike most setters this returns Unit, so it cannot be chained; the same holds for
        // setScreenWidth.
        this.screenHeight = screenHeight
    }

    /** 设置屏幕宽度 */
    fun setScreenWidth(screenWidth: Int) {
        this.screenWidth = screenWidth
    }

    private var buttonHeight: Int? = null
    /** 登录按钮高度 默认44 */
    fun setButtonHeight(buttonHeight: Int): LoginUiConfig {
        this.buttonHeight = buttonHeight
        return this
    }
    fun getButtonHeight() = buttonHeightLazy.value
    /**
     * Falls back to 44 when unset, read once like the other lazies.
     */
    private val buttonHeightLazy = lazy { buttonHeight ?: 44 }

    private var buttonOffsetY: Int? = null
    /** 登录按钮纵向偏移 默认138 */
    fun setButtonOffsetY(buttonOffsetY: Int): LoginUiConfig {
        this.buttonOffsetY = buttonOffsetY
        return this
    }
    fun getButtonOffsetY() = buttonOffsetYLazy.value
    /**
     * Falls back to 138 when unset; negative offsets are stored unchanged.
     */
    private val buttonOffsetYLazy = lazy { buttonOffsetY ?: 138 }

    private var buttonAlpha: Int? = null
    /** 登录按钮透明度 默认255 */
    fun setButtonAlpha(alpha: Int): LoginUiConfig {
        this.buttonAlpha = alpha
        return this
    }
    fun getButtonAlpha() = buttonAlphaLazy.value
    /**
     * Falls back to 255; values outside 0..255 are stored without clamping.
     */
    private val buttonAlphaLazy = lazy { buttonAlpha ?: 255 }

    private var contentOffsetY: Int? = null
    /** 登录内容纵向偏移 默认393 */
    fun setContentOffsetY(contentOffsetY: Int): LoginUiConfig {
        this.contentOffsetY = contentOffsetY
        return this
    }
    fun getContentOffsetY() = contentOffsetYLazy.value
    /**
     * Falls back to 393 when unset.
     */
    private val contentOffsetYLazy = lazy { contentOffsetY ?: 393 }

    private var logBtnBackground: String? = null
    fun getLogBtnBackground() = logBtnBackgroundLazy.value
    /**
     * When nothing is set, the getter yields this fixed drawable name string; any string given to
     * the setter is stored as is, with no lookup.
     */
    private val logBtnBackgroundLazy = lazy { logBtnBackground ?: "bgas_login_btn_one_key" }
    /** 登录获取 token 按钮图片存放的 drawable 路径 */
    fun setLogBtnBackground(logBtnBackgroundPath: String): LoginUiConfig {
        this.logBtnBackground = logBtnBackgroundPath
        return this
    }

    private var privacyName1: String? = null
    private var privacyUrl1: String? = null

    /**
     * Name and url default to empty strings, so both getters return a non-null String even when
     * setPrivacyItem1 was never called.
     */
    private val privacyName1Lazy = lazy { privacyName1 ?: "" }
    private val privacyUrl1Lazy = lazy { privacyUrl1 ?: "" }

    fun getPrivacyName1() = privacyName1Lazy.value
    fun getPrivacyUrl1() = privacyUrl1Lazy.value
    /** 隐私协议第 1 项 name 和 url 地址 */
    fun setPrivacyItem1(name: String, uri: String): LoginUiConfig {
        // Name and url are written together but read through separate lazies, so after only
        // getPrivacyName1 has run, a second setPrivacyItem1 still changes what getPrivacyUrl1
        // later returns, but not the name.
        this.privacyName1 = name
        this.privacyUrl1 = uri
        return this
    }

    private var privacyName2: String? = null
    private var privacyUrl2: String? = null
    fun getPrivacyName2():String = privacyName2Lazy.value
    fun getPrivacyUrl2():String = privacyUrl2Lazy.value
    /**
     * Same scheme as item 1: empty-string defaults, each half frozen on its own first read.
     */
    private val privacyName2Lazy = lazy { privacyName2 ?: "" }
    private val privacyUrl2Lazy = lazy { privacyUrl2 ?: "" }

    /** 隐私协议第 2 项 name 和 url 地址 */
    fun setPrivacyItem2(name: String, uri: String): LoginUiConfig {
        this.privacyName2 = name
        this.privacyUrl2 = uri
        return this
    }

    private var privacyTextColor: Int? = null
    private var privacyLinkColor: Int? = null

    fun getPrivacyTextColor() = privacyTextColorLazy.value
    fun getPrivacyLinkColor() = privacyLinkColorLazy.value
    private val privacyTextColorLazy = lazy { privacyTextColor ?: Color.BLACK }
    /**
     * Default text color is black and default link color is red.
     */
    private val privacyLinkColorLazy = lazy { privacyLinkColor ?: Color.RED }

    /** 隐私协议文字颜色和链接颜色 默认黑色和红色 */
    fun setPrivacyColors(textColor: Int, linkColor: Int): LoginUiConfig {
        // Both colors are set in one call; there is no setter for just one of them.
        privacyTextColor = textColor
        privacyLinkColor = linkColor
        return this
    }

    /** 设置状态栏是否透明 */
    fun setStatusBarTransparent(statusBarTransparent: Boolean): LoginUiConfig {
        this.statusBarTransparent = statusBarTransparent
        return this
    }
    /**
     * Reads the flag declared at the top through the lazy created earlier, so its first call fixes
     * the value.
     */
    fun isStatusBarTransparent(): Boolean = statusBarTransparentLazy.value

    /**  协议栏 ckb 默认状态 */
    fun isCheckBoxChecked(): Boolean {
        return checkBoxCheckedLazy.value
    }
    /**  协议栏 ckb 默认状态 */
    fun setCheckBoxChecked(checkBoxChecked: Boolean): LoginUiConfig {
        // Must run before the first isCheckBoxChecked, which otherwise freezes the default false.
        this.checkBoxChecked = checkBoxChecked
        return this
    }

    private var logoVisible: Boolean? = null
    fun isLogoVisible(): Boolean = logoVisibleLazy.value
    /**
     * Defaults to true, so the logo shows unless it is turned off before the first read.
     */
    private val logoVisibleLazy = lazy { logoVisible ?: true }

    /**  logo 是否显示 默认显示 */
    fun setLogoVisible(logoVisible: Boolean): LoginUiConfig {
        this.logoVisible = logoVisible
        return this
    }

    private var sloganVisible: Boolean? = null

    /** 认证品牌 slogan 是否显示 默认显示 */
    fun setSloganVisible(sloganVisible: Boolean): LoginUiConfig {
        this.sloganVisible = sloganVisible
        return this
    }
    fun isSloganVisible(): Boolean = sloganVisibleLazy.value
    /**
     * Defaults to true, like logoVisible.
     */
    private val sloganVisibleLazy = lazy { sloganVisible ?: true }

    private var logoWidth: Int? = null
    fun getLogoWidth() = logoWidthLazy.value
    /**
     * Width and height both fall back to 0 when unset.
     */
    private val logoWidthLazy = lazy { logoWidth ?: 0 }
    /** 登录 logo 宽度 */
    fun setLogoWidth(logoWidth: Int): LoginUiConfig {
        this.logoWidth = logoWidth
        return this
    }

    private var logoHeight: Int? = null
    fun getLogoHeight() = logoHeightLazy.value
    private val logoHeightLazy = lazy { logoHeight ?: 0 }
    /** 登录 logo 高度 */
    fun setLogoHeight(logoHeight: Int): LoginUiConfig {
        this.logoHeight = logoHeight
        return this
    }

    private var privacyTextSize: Int? = null
    fun getPrivacyTextSize() = privacyTextSizeLazy.value
    /**
     * Text size and line spacing both fall back to 20.
     */
    private val privacyTextSizeLazy = lazy { privacyTextSize ?: 20 }
    /**  隐协议文字的大小 */
    fun setPrivacyTextSize(privacyTextSize: Int): LoginUiConfig {
        this.privacyTextSize = privacyTextSize
        return this
    }

    private var privacyLineSpacing: Int? = null
    fun getPrivacyLineSpacing() = privacyLineSpacingLazy.value
    private val privacyLineSpacingLazy = lazy { privacyLineSpacing ?: 20 }
    /**  隐协议文字的行间距 */
    fun setPrivacyLineSpacing(privacyLineSpacing: Int): LoginUiConfig {
        this.privacyLineSpacing = privacyLineSpacing
        return this
    }

    private var checkBoxColor: Int? = null
    fun getCheckBoxColor() = checkBoxColorLazy.value
    /**
     * Falls back to black when unset.
     */
    private val checkBoxColorLazy = lazy { checkBoxColor ?: Color.BLACK }
    /** 隐私协议 checkbox 选中颜色 */
    fun setCheckBoxColor(color: Int): LoginUiConfig {
        this.checkBoxColor = color
        return this
    }

    private var authPageActInOne: String? = null
    private var authPageActInTwo: String? = null
    fun getAuthPageActInOne() = authPageActInOneLazy.value
    fun getAuthPageActInTwo() = authPageActInTwoLazy.value
    /**
     * Defaults to two fixed animation resource names, one for each side of the transition.
     */
    private val authPageActInOneLazy = lazy { authPageActInOne ?: "bgas_authsdk_in_activity_anim" }
    private val authPageActInTwoLazy = lazy { authPageActInTwo ?: "bgas_authsdk_out_activity_anim" }
    /** 授权页拉起动画 */
    fun setAuthPageActIn(authPageActInOne: String, authPageActInTwo: String): LoginUiConfig {
        this.authPageActInOne = authPageActInOne
        this.authPageActInTwo = authPageActInTwo
        return this
    }

    private var authPageActOutOne: String? = null
    private var authPageActOutTwo: String? = null
    fun getAuthPageActOutOne() = authPageActOutOneLazy.value
    fun getAuthPageActOutTwo() = authPageActOutTwoLazy.value
    /**
     * The exit pair falls back to the same two names as the entry pair, but the fields are
     * separate, so setting one pair leaves the other unchanged.
     */
    private val authPageActOutOneLazy = lazy { authPageActOutOne ?: "bgas_authsdk_in_activity_anim" }
    private val authPageActOutTwoLazy = lazy { authPageActOutTwo ?: "bgas_authsdk_out_activity_anim" }
    /** 授权页页面退出动画 */
    fun setAuthPageActOut(authPageActOutOne: String, authPageActOutTwo: String): LoginUiConfig {
        this.authPageActOutOne = authPageActOutOne
        this.authPageActOutTwo = authPageActOutTwo
        return this
    }

    private var vendorPrivacyPrefix: String? = null
    private var vendorPrivacySuffix: String? = null
    fun getVendorPrivacyPrefix() = vendorPrivacyPrefixLazy.value
    fun getVendorPrivacySuffix() = vendorPrivacySuffixLazy.value
    /**
     * Prefix and suffix fall back independently to the brackets 《 and 》, and each has its own
     * setter, unlike the paired options above.
     */
    private val vendorPrivacyPrefixLazy = lazy { vendorPrivacyPrefix ?: "《"}
    private val vendorPrivacySuffixLazy = lazy { vendorPrivacySuffix ?: "》" }
    /** 厂商服务协议自定义 Prefix suffix */
    fun setVendorPrivacyPrefix(vendorPrivacyPrefix: String): LoginUiConfig {
        this.vendorPrivacyPrefix = vendorPrivacyPrefix
        return this
    }

    fun setVendorPrivacySuffix(vendorPrivacySuffix: String): LoginUiConfig {
        this.vendorPrivacySuffix = vendorPrivacySuffix
        return this
    }

    /**
     * Chosen once at construction from the running API level: 3 when SDK_INT equals
     * Build.VERSION_CODES.O (API 26), and 7 on any other level, including 27 and above. It is not
     * lazy, so getDialogStyle returns the latest assignment.
     */
    private var dialogStyle = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) 3 else 7

    /** 设置弹窗页样式 */
    fun setDialogStyle(style: Int): LoginUiConfig {
        this.dialogStyle = style
        return this
    }

    /** 获取应用的 dialog 样式 */
    fun getDialogStyle(): Int = dialogStyle

    /** 同样设置弹窗样式，但不返回自身 */
    fun applyDialogStyle(style: Int) {
        // Same effect as setDialogStyle; only the return type differs.
        dialogStyle = style
    }

    private var navigationBarVisible: Boolean? = null
    fun isNavigationBarVisible() = navigationBarVisibleLazy.value
    /**
     * Defaults to true when never set.
     */
    private val navigationBarVisibleLazy = lazy { navigationBarVisible ?: true }
    fun setNavigationBarVisible(visible: Boolean): LoginUiConfig {
        this.navigationBarVisible = visible
        return this
    }

    private var dialogDismissible: Boolean? = null
    fun isDialogDismissible() = dialogDismissibleLazy.value
    /**
     * Defaults to true, so the dialog can be dismissed unless this is turned off before the first
     * read.
     */
    private val dialogDismissibleLazy = lazy { dialogDismissible ?: true }
    // 弹窗是否可点击“空白处”或者“返回按钮”取消授权弹窗
    fun setDialogDismissible(dismissible: Boolean): LoginUiConfig {
        this.dialogDismissible = dismissible
        return this
    }

    private var bottomNavVisible: Boolean? = null
    fun isBottomNavVisible() = bottomNavVisibleLazy.value
    /**
     * Defaults to true when never set.
     */
    private val bottomNavVisibleLazy = lazy { bottomNavVisible ?: true }
    // 设置弹窗底部按钮区是否显示
    fun setBottomNavVisible(visible: Boolean): LoginUiConfig {
        this.bottomNavVisible = visible;
        return this
    }

    private var titleGravity: Int? = null
    fun getTitleGravity() = titleGravityLazy.value
    /**
     * The value is passed through unvalidated.
     */
    private val titleGravityLazy = lazy { titleGravity ?: Gravity.CENTER }
    // 设置弹窗标题对齐位置，默认居中对齐(17)
    fun setTitleGravity(direction: Int): LoginUiConfig {
        // Gravity.CENTER equals 17, the default named in the comment above.
        this.titleGravity = direction;
        return this
    }

    private var titleTextColor: Int? = null
    fun getTitleTextColor() = titleTextColorLazy.value
    /**
     * A separate field from titleColor; both default to white, and each is frozen on its own first
     * read.
     */
    private val titleTextColorLazy = lazy { titleTextColor ?: Color.WHITE }
    // 设置标题的字体颜色(默认为白色)
    fun setTitleTextColor(titleTextColor: Int): LoginUiConfig {
        this.titleTextColor = titleTextColor;
        return this
    }

    private var dialogBorderColor: Int? = null
    fun getDialogBorderColor() = dialogBorderColorLazy.value
    /**
     * Red is the default for the dialog border, the button border, the button background and the
     * button text alike.
     */
    private val dialogBorderColorLazy = lazy { dialogBorderColor ?: Color.RED }
    // 设置弹窗页边框颜色(默认为红色)
    fun setDialogBorderColor(borderColor: Int): LoginUiConfig {
        this.dialogBorderColor = borderColor;
        return this
    }

    private var buttonBorderColor: Int? = null
    fun getButtonBorderColor() = buttonBorderColorLazy.value
    private val buttonBorderColorLazy = lazy { buttonBorderColor ?: Color.RED }
    // 设置登录按钮边框颜色(默认为红色)
    fun setButtonBorderColor(buttonBorderColor: Int): LoginUiConfig {
        this.buttonBorderColor = buttonBorderColor;
        return this
    }

    private var buttonBgColor: Int? = null
    fun getButtonBgColor() = buttonBgColorLazy.value
    private val buttonBgColorLazy = lazy { buttonBgColor ?: Color.RED }
    // 设置按钮背景色(默认为红色)
    fun setButtonBgColor(buttonBgColor: Int): LoginUiConfig {
        this.buttonBgColor = buttonBgColor;
        return this
    }

    private var buttonTextColor: Int? = null
    fun getButtonTextColor() = buttonTextColorLazy.value
    /**
     * Falls back to red when unset.
     */
    private val buttonTextColorLazy = lazy { buttonTextColor ?: Color.RED }
    // 设置按钮文本色(默认为红色)
    fun setButtonTextColor(textColor: Int): LoginUiConfig {
        this.buttonTextColor = textColor;
        return this
    }

    // 默认值在构造时按屏幕宽度的三分之一取整
    private var titleOffsetX: Int = (screenWidth / 3f).toInt()

    /**
     * The initializer ran during construction while screenWidth was still -1, so the starting
     * value is (-1 / 3f).toInt(), i.e. -0.333 truncated toward zero, giving 0. A later
     * setScreenWidth does not recompute it, so this getter returns 0 unless setTitleOffsetX runs
     * before its first call.
     */
    fun getTitleOffsetX() = titleOffsetXLazy.value
    private val titleOffsetXLazy = lazy { titleOffsetX }
    // 设置标题的横向偏移
    fun setTitleOffsetX(titleOffsetX: Int): LoginUiConfig {
        this.titleOffsetX = titleOffsetX;
        return this
    }

    // 默认值在构造时按屏幕高度的三分之一取整
    private var titleOffsetY: Int = (screenHeight / 3f).toInt()
    /**
     * Traced the same way from screenHeight = -1, the starting value is 0, and setScreenHeight
     * does not update it.
     */
    fun getTitleOffsetY() = titleOffsetYLazy.value
    private val titleOffsetYLazy = lazy { titleOffsetY }
    // 设置标题的纵向偏移
    fun setTitleOffsetY(titleOffsetY: Int): LoginUiConfig {
        this.titleOffsetY = titleOffsetY;
        return this
    }

    private var privacyCornerRadii: IntArray? = null
    fun getPrivacyCornerRadii() = privacyCornerRadiiLazy.value
    /**
     * The setter keeps the caller's own array reference and the getter hands out that same
     * instance; the four-element default is allocated once on first access. Array length is not
     * checked against the four corners.
     */
    private val privacyCornerRadiiLazy = lazy { privacyCornerRadii ?: intArrayOf(10,10,10,10) }
    /**
     * 弹窗圆角角度(左上、右上、右下、左下)默认全为10
     *
     * @param privacyAlertCornerRadiusArray 圆角幅度(左上、右上、右下、左下)
     */
    fun setPrivacyCornerRadii(privacyAlertCornerRadiusArray: IntArray): LoginUiConfig {
        this.privacyCornerRadii = privacyAlertCornerRadiusArray;
        return this
    }

    private var dialogTextSize: Int? = null
    fun getDialogTextSize() = dialogTextSizeLazy.value
    /**
     * Falls back to 15 when unset.
     */
    private val dialogTextSizeLazy = lazy { dialogTextSize ?: 15 }
    /**
     * 设置弹窗内部文字大小(默认为15)
     *
     * @param dialogTextSize 文字大小
     */
    fun setDialogTextSize(dialogTextSize: Int): LoginUiConfig {
        this.dialogTextSize = dialogTextSize;
        return this
    }

    private var dialogTextColor: Int? = null
    fun getDialogTextColor() = dialogTextColorLazy.value
    /**
     * Falls back to black when unset.
     */
    private val dialogTextColorLazy = lazy { dialogTextColor ?: Color.BLACK }
    /**
     * 弹窗内部文本颜色(默认为黑色)
     *
     * @param dialogTextColor 文本颜色
     */
    fun setDialogTextColor(dialogTextColor: Int): LoginUiConfig {
        this.dialogTextColor = dialogTextColor;
        return this
    }

    private var dialogCornerRadius: Int? = null
    fun getDialogCornerRadius() = dialogCornerRadiusLazy.value
    /**
     * Falls back to 12 when unset.
     */
    private val dialogCornerRadiusLazy = lazy { dialogCornerRadius ?: 12 }
    /**
     * 隐私协议弹窗边角幅度(默认12)
     */
    fun setDialogCornerRadius(dialogCornerRadius: Int): LoginUiConfig {
        this.dialogCornerRadius = dialogCornerRadius;
        return this
    }

    private var buttonHighlightColor: Int? = null
    fun getButtonHighlightColor() = buttonHighlightColorLazy.value
    /**
     * Green when set is absent, paired with the gray default below for the unchecked state.
     */
    private val buttonHighlightColorLazy = lazy { buttonHighlightColor ?: Color.GREEN }
    /**
     * 被选中的按钮高亮颜色(即选中隐私协议栏时按钮的颜色)(默认为绿色)
     */
    fun setButtonHighlightColor(buttonHighlightColor: Int): LoginUiConfig {
        this.buttonHighlightColor = buttonHighlightColor;
        return this
    }

    private var buttonDisabledColor:Int? = null
    fun getButtonDisabledColor() = buttonDisabledColorLazy.value
    private val buttonDisabledColorLazy = lazy {buttonDisabledColor ?: Color.GRAY }
    /**
     * 未被选中的按钮高亮颜色(即未选中隐私协议栏时按钮的颜色)(默认为灰色)
     */
    fun setButtonDisabledColor(buttonDisabledColor: Int): LoginUiConfig {
        this.buttonDisabledColor = buttonDisabledColor;
        return this
    }

    private var buttonMarginTop: Int? = null
    fun getButtonMarginTop() = buttonMarginTopLazy.value
    /**
     * Falls back to 40 when unset.
     */
    private val buttonMarginTopLazy = lazy { buttonMarginTop ?: 40 }
    /**
     * 按钮的上外边距,即按钮与标题或slogan文字的间距(默认为40)
     */
    fun setButtonMarginTop(buttonMarginTop: Int): LoginUiConfig {
        this.buttonMarginTop = buttonMarginTop;
        return this
    }

    private var sloganGravity:Int? = null
    fun getSloganGravity() = sloganGravityLazy.value
    /**
     * Defaults to Gravity.CENTER, the same default as titleGravity.
     */
    private val sloganGravityLazy = lazy { sloganGravity ?:  Gravity.CENTER}
    /**
     * slogan文字的对齐方式(默认为居中对齐,17)
     */
    fun setSloganGravity(sloganGravity: Int): LoginUiConfig {
        this.sloganGravity = sloganGravity;
        return this
    }

    private var sloganTopMargin:Int? = null
    fun getSloganTopMargin() = sloganTopMarginLazy.value
    /**
     * Falls back to 30 when unset.
     */
    private val sloganTopMarginLazy = lazy { sloganTopMargin ?: 30}
    /**
     * slogan文字与上面元素的间距
     */
    fun setSloganTopMargin(sloganTopMargin: Int): LoginUiConfig {
        this.sloganTopMargin = sloganTopMargin;
        return this
    }

    private var privacyTopMargin:Int? = null
    fun getPrivacyTopMargin() = privacyTopMarginLazy.value
    /**
     * Falls back to 40, the same default as buttonMarginTop.
     */
    private val privacyTopMarginLazy = lazy { privacyTopMargin ?: 40}
    /**
     * 隐私协议栏的上外边距
     */
    fun setPrivacyTopMargin(privacyTopMargin: Int): LoginUiConfig {
        this.privacyTopMargin = privacyTopMargin;
        return this
    }

    private var privacyAlertBtnContent:String? = null
    fun getPrivacyAlertBtnContent() = privacyAlertBtnContentLazy.value
    /**
     * Falls back to a fixed label string when unset.
     */
    private val privacyAlertBtnContentLazy = lazy { privacyAlertBtnContent ?: "同意并继续"}


    /**
     * 设置使用默认样式时隐私弹窗同意按钮内容(默认同意并继续)
     */
    fun setPrivacyAlertBtnContent(privacyAlertBtnContent: String):LoginUiConfig {
        this.privacyAlertBtnContent = privacyAlertBtnContent
        return this
    }

    private var privacyAlertBtnBackgroundImgPath:String? = null
    fun getPrivacyAlertBtnBackgroundImgPath() = privacyAlertBtnBackgroundImgPathLazy.value
    private val privacyAlertBtnBackgroundImgPathLazy = lazy {
        // Falls back to the same drawable name as getLogBtnBackground, but is a separate field, so
        // setting one leaves the other on its default.
        privacyAlertBtnBackgroundImgPath ?: "bgas_login_btn_one_key"
    }

    /**
     * 设置使用默认样式时隐私弹窗同意按钮的背景图片路径
     */
    fun setPrivacyAlertBtnBackgroundImgPath(privacyAlertBtnBackgroundImgPath: String):LoginUiConfig {
        this.privacyAlertBtnBackgroundImgPath = privacyAlertBtnBackgroundImgPath
        return this
    }

    private var privacyAlertBtnBgColor:Int? = null
    fun getPrivacyAlertBtnBgColor() = privacyAlertBtnBgColorLazy.value
    /**
     * Falls back to white when unset.
     */
    private val privacyAlertBtnBgColorLazy = lazy { privacyAlertBtnBgColor ?: Color.WHITE}

    /**
     * 设置使用默认样式时隐私弹窗同意按钮的背景颜色,默认为白色
     */
    fun setPrivacyAlertBtnBgColor(privacyAlertBtnBgColor: Int): LoginUiConfig {
        this.privacyAlertBtnBgColor =privacyAlertBtnBgColor
        return this
    }

    private var privacyAlertEntryAnimation:String? = null
    fun getPrivacyAlertEntryAnimation() = privacyAlertEntryAnimationLazy.value
    private val privacyAlertEntryAnimationLazy = lazy {
        // Falls back to the same name as getAuthPageActInOne, but is stored separately, so
        // setAuthPageActIn does not change it.
        privacyAlertEntryAnimation ?: "bgas_authsdk_in_activity_anim"}

    /**
     * 隐私协议弹窗进入的动画效果(即一键登录页拉起隐私弹窗的动画效果)
     */
    fun setPrivacyAlertEntryAnimation(privacyAlertEntryAnimation: String):LoginUiConfig {
        this.privacyAlertEntryAnimation = privacyAlertEntryAnimation
        return this
    }
}
