/*
 * Shows a banner ad on top of a placeholder layer and decides through an async delegate switch
 * whether the banner appears at all. The constructor reads XML attributes, stacks the placeholder
 * layer under the ad layer, and may load a placeholder at once. On attach it observes the host
 * lifecycle. ON_CREATE launches a main-thread coroutine that checks the switch, may fix the height
 * from a dp size, and asks the delegate to load the ad into adsFrameLayout. The delegate reports
 * back through AdsListener callbacks that swap the layers and match heights. ON_RESUME re-checks
 * the switch, and detach cancels the scope.
 */
package com.belroro.ads

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.belroro.ads.AdLogger.AdsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 通用广告 Banner 组件, 根据广告开关控制是否显示.
 * 组件内有两个图层: 占位图层和广告图层.
 *  * isInitSize 根据广告渠道设置初始尺寸 initSize
 *  * isUseInitSize 开关打开时按占位尺寸或初始尺寸设置组件高度
 *  * aspectRatio 组件测量时使用的宽高比
 */
open class AdBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleEventObserver, AdsListener {
    /**
     * Set in onAttachedToWindow only when an activity was found; onDetachedFromWindow uses it to
     * unregister this observer.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Preferred over the lifecycle source when ON_CREATE binds the ad.
     */
    private var activity: ComponentActivity? = null

    private var placeholderView: View? = null
    /**
     * Becomes true only in ON_CREATE once the switch is on; showAds and refresh do nothing while
     * it is false.
     */
    private var adVisible = false
    /**
     * Controls whether a placeholder loads during construction and whether onAdClosed shows the
     * placeholder again instead of hiding the whole view.
     */
    private var preloadPlaceholder = false

    /**
     * 0 means no layout is set, so loadPlaceholder asks the delegate to build the view instead.
     */
    @LayoutRes
    private var placeholderLayoutRes = 0
    /**
     * Passed as the position argument to every delegate call.
     */
    @AdSourceType
    private var adTag = 0

    /**
     * Created on demand by getViewScope and set back to null on detach, so the next attach gets a
     * fresh scope.
     */
    private var scope: CoroutineScope? = null

    /**
     * Read in dp: ON_CREATE uses only its height, through dpToPx, when isUseInitSize is set and
     * the delegate gives no placeholder size.
     */
    private var initSize: Size? = null

    private var adsBannerViewListener: AdsBannerViewListener? = null

    /**
     * onReady fires from a posted check that the height is non-zero; show fires from onAdShow;
     * hide fires from every path that drops the banner.
     */
    interface AdsBannerViewListener {
        fun onReady()
        fun show()
        fun hide()
    }

    fun setAdsBannerViewListener(adsBannerViewListener: AdsBannerViewListener?) {
        this.adsBannerViewListener = adsBannerViewListener
    }

    fun getAdsBannerViewListener() = adsBannerViewListener

    private var placeholderViewHolder: PlaceholderViewHolder? = null

    /**
     * The default method does nothing, so implementers override only what they need.
     */
    interface PlaceholderViewHolder {
        /**
         * 占位视图准备好时回调
         */
        fun onPlaceholderReady(view: View) {}
    }


    /**
     * Unwraps ContextWrapper base contexts recursively until a ComponentActivity turns up; a chain
     * without one, such as an application context, yields null.
     */
    private fun getActivity(context: Context = getContext()): ComponentActivity? = when (context) {
        is ComponentActivity -> context
        is ContextWrapper -> getActivity(context.baseContext)
        else -> null
    }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its siblings;
     * Dispatchers.Main lets the children touch views directly.
     */
    private fun getViewScope(): CoroutineScope {
        if (scope == null) {
            scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        }
        return scope!!
    }

    /**
     * Created on first access, which happens in addLayers during init.
     */
    private val placeholderFrameLayer: FrameLayout  by lazy { createBackgroundFrameLayout(context) }

    /**
     * The delegate adds the ad view into this layer; it wraps its content and is centered.
     */
    val adsFrameLayout: FrameLayout by lazy { createCenteredFrameLayout(context) }


    private fun createCenteredFrameLayout(context: Context): FrameLayout = FrameLayout(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER
        )
    }

    // 创建占位图层
    private fun createBackgroundFrameLayout(context: Context): FrameLayout = FrameLayout(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER
        )
    }

    /**
     * Also removes both layers, so the banner cannot show an ad again unless addLayers runs. It
     * needs non-null layoutParams, meaning the view must already sit in a parent.
     */
    private fun clearAndCollapse() {
        removeAllViews()
        layoutParams.height = 0
        requestLayout()
    }

    // 在消息队列中清空子视图并将高度收起为0
    fun clearAfterLayout() {
        // Posting defers the collapse until the current main-thread message, such as a layout
        // pass, has finished.
        post { clearAndCollapse() }
    }

    /**
     * Order sets drawing order: the ad layer, added last, draws over the placeholder. Calling this
     * while the layers are still attached makes addView throw, because a child can have only one
     * parent.
     */
    fun addLayers() {
        addView(placeholderFrameLayer)
        addView(adsFrameLayout)
    }

    /**
     * When true, ON_CREATE sets the height from a placeholder size or initSize before loading the
     * ad.
     */
    private var isUseInitSize = false
    /**
     * Source of the ratio in onMeasure; comes from the XML string or from the Size returned by the
     * delegate's load.
     */
    private var aspectSize: Size? = null

    init {
        attrs?.also {
            val ta = context.obtainStyledAttributes(it, R.styleable.AdBannerView)
            // customTag wins; adTag is read only when customTag is absent or 0.
            adTag = ta.getInt(R.styleable.AdBannerView_customTag, 0)
            if (adTag == 0) {
                adTag = ta.getInt(R.styleable.AdBannerView_adTag, 0)
            }
            if (ta.getBoolean(R.styleable.AdBannerView_isInitSize, false)) {
                // Runs before the delegate-based attributes, so initSize is already filled when
                // ON_CREATE later needs it.
                applyInitSizeByChannel()
            }
            // 是否强制使用占位图或默认尺寸
            isUseInitSize = ta.getBoolean(R.styleable.AdBannerView_isUseInitSize, false)
            // 解析XML中的宽高比
            val aspectRatioStr = ta.getString(R.styleable.AdBannerView_aspectRatio)
            aspectRatioStr?.let { str ->
                try {
                    // Size.parseSize accepts forms like "375x75" or "375*75"; a malformed string
                    // throws, is ignored, and leaves no ratio.
                    aspectSize = Size.parseSize(str)
                } catch (_: Exception) {
                }
            }
            // The XML value wins; the delegate default is used only when the attribute is absent.
            // The delegate must therefore be registered before this view is inflated.
            preloadPlaceholder = ta.getBoolean(
                R.styleable.AdBannerView_isPreLoadPlaceholder,
                AdLogger.getAdDelegate()?.isPreloadPlaceholder(adTag) ?: false
            )
            // Same rule as above: the resource id from XML wins, and the delegate's layout is only
            // a fallback.
            placeholderLayoutRes = ta.getResourceId(
                R.styleable.AdBannerView_placeholderLayout,
                AdLogger.getAdDelegate()?.getPlaceholderLayoutRes(adTag) ?: 0
            )

            // TypedArray must be recycled only after its last read.
            ta.recycle()
        }

        addLayers()

        // Runs only when preloadPlaceholder is already true from XML or the delegate.
        loadPlaceholder()
    }


    /**
     * A layout resource wins over createPlaceholderView. Inflating with this as parent and
     * attachToRoot false gives the view FrameLayout params from its XML without attaching it. A
     * null view leaves the layer empty.
     */
    fun loadPlaceholder() {
        if (preloadPlaceholder) {
            val view = if (placeholderLayoutRes != 0) {
                LayoutInflater.from(context).inflate(placeholderLayoutRes, this, false)
            } else AdLogger.getAdDelegate()?.createPlaceholderView(adTag)
            view?.let { setPlaceholder(it) }
        }
    }

    /**
     * 设置占位图
     */
    fun setPlaceholder(view: View) {
        // Marking it true makes onAdClosed show this placeholder again later.
        this.preloadPlaceholder = true
        // The holder sees the view before the delegate binds it and before it is attached.
        placeholderViewHolder?.onPlaceholderReady(view)
        AdLogger.getAdDelegate()?.bindPlaceholder(adTag, view)
        this.placeholderView = view
        // Replaces any earlier placeholder, so the layer holds at most one.
        placeholderFrameLayer.removeAllViews()
        placeholderFrameLayer.addView(view)
    }
    /**
     * 自定义占位图视图
     */
    fun setPlaceholderViewHolder(placeholderViewHolder: PlaceholderViewHolder) {
        this.placeholderViewHolder = placeholderViewHolder
        // If a placeholder already exists, the holder is told at once, so a holder set late still
        // gets the view.
        placeholderView?.let {
            placeholderViewHolder.onPlaceholderReady(it)
        }
    }


    fun getInitSize(): Size? = initSize


    fun setInitSize(initSize: Size?) {
        this.initSize = initSize
    }


    /**
     * 将 dp 转换为像素
     * @param context 上下文
     * @param dp 要转换的 dp 值
     * @return 返回对应的像素值
     */
    open fun dpToPx(context: Context, dp: Float): Int {
        // Rounds to the nearest pixel: 81 dp at density 2.75 gives 222.75 + 0.5 = 223.25, which
        // truncates to 223.
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * 将 px 转换为 dp
     * @param context 上下文
     * @param px 要转换的 px 值
     * @return 返回对应的 dp 值
     */
    open fun pxToDp(context: Context, px: Float): Int {
        val density = context.resources.displayMetrics.density
        // Rounds the same way: 223 px at density 2.75 gives 81.09 + 0.5 = 81.59, which truncates
        // to 81.
        return (px / density + 0.5f).toInt()
    }

    /**
     * 广告代理
     */
    interface AdDelegate {
        /**
         * position is the banner's adTag in every call below.
         */
        fun isPreloadPlaceholder(position: Int): Boolean = false

        fun getPlaceholderLayoutRes(position: Int): Int = 0

        /**
         * Read as a dp size; only its height is used, and null falls back to initSize.
         */
        fun getPlaceholderSize(position: Int): Size?

        fun createPlaceholderView(position: Int): View? = null

        fun bindPlaceholder(position: Int, view: View)  { }

        /**
         * Called from the main-thread view scope on ON_CREATE, showAds and refresh, so each call
         * may suspend without blocking layout.
         */
        suspend fun isSwitchOn(): Boolean

        /**
         * A non-null returned Size becomes the banner's aspect ratio; null leaves the previous
         * ratio in place.
         */
        fun loadAdInActivity(
            position: Int, activity: AppCompatActivity, container: FrameLayout, listener: AdsListener
        ): Size?


        fun loadAdInContainer(
            position: Int,
            activity: ComponentActivity,
            container: FrameLayout,
            listener: AdsListener
        ): Size? {
            // A ComponentActivity that is not an AppCompatActivity gets null and no ad is loaded.
            val appCompatActivity = activity as? AppCompatActivity ?: return null
            return loadAdInActivity(position, appCompatActivity, container, listener)
        }
    }

    /**
     * Source retention means the annotation only marks int fields for source checks; the values
     * are plain ints at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AdSourceType {
        companion object {
            const val TYPE_0 = 0

            const val TYPE_1 = 1
            const val TYPE_2 = 2
            const val TYPE_3 = 3
            const val TYPE_4 = 4
            const val TYPE_5 = 5

            const val TYPE_6 = 6
            const val TYPE_7 = 7
            const val TYPE_8 = 8

            const val TYPE_9 = 9
            const val TYPE_10 = 10
            const val TYPE_11 = 11
        }
    }

    /**
     * A null or unlisted tag leaves initSize unchanged; every listed size has width 375 and
     * differs only in height.
     */
    fun applyInitSizeByChannel() {
        when (AdLogger.getAdInfo()?.getTag()) {
            "VIVO_ADS" -> initSize = Size(375, 81)
            "TT_ADS" -> initSize = Size(375, 75)
            "XY_ADS" -> initSize = Size(375, 81)
            "GOOGLE_ADS" -> initSize = Size(375, 75)
            "OPPO_ADS" -> initSize = Size(375, 75)
            "VUNGLE_ADS" -> initSize = Size(375, 81)
            "XIAOMI_ADS" -> initSize = Size(375, 81)
            "FS_ADS" -> initSize = Size(375, 75)
            "HW_ADS" -> initSize = Size(375, 57)
        }
    }

    /**
     *  解析在给定 MeasureSpec 模式下得到的尺寸.
     */
    fun resolveMeasureSize(childSize: Int, selfSize: Int, measureSpec: Int): Int {
        // In AT_MOST this returns the spec size, the largest size allowed. In
        // UNSPECIFIED it returns the larger of childSize and selfSize.
        val spacingMode = MeasureSpec.getMode(measureSpec)
        val spacingSize = MeasureSpec.getSize(measureSpec)
        // All three real modes are handled. onMeasure passes the measured size as both childSize
        // and selfSize, so UNSPECIFIED just returns that value.
        return when (spacingMode) {
            MeasureSpec.EXACTLY -> spacingSize
            MeasureSpec.AT_MOST -> spacingSize
            MeasureSpec.UNSPECIFIED -> childSize.coerceAtLeast(selfSize)
            else -> childSize
        }
    }

    open fun bindAdWithDelegate(activity: ComponentActivity, delegate: AdDelegate) {
        // Passes this as the listener, so the delegate's callbacks drive the layer swap below.
        delegate.loadAdInContainer(adTag, activity, adsFrameLayout, this)?.also { aspectSize = it }
    }

    /**
     * 广告开关打开时在页面中加载广告
     * @param activity Activity
     */
    fun showAds(activity: ComponentActivity) {
        // Does nothing until ON_CREATE has set adVisible. A missing delegate hides and collapses
        // the banner.
        if (adVisible) {
            val delegate = AdLogger.getAdDelegate()
            if (delegate == null) {
                AdLogger.log("AdBannerView====>Banner代理为空， bannerView隐藏")
                adsBannerViewListener?.hide()
                clearAfterLayout()
                visibility = GONE
                return
            }
            getViewScope().launch {
                // A switch that is off leaves the view as it is here; only refresh hides on a
                // closed switch.
                if (delegate.isSwitchOn()) {
                    bindAdWithDelegate(activity, delegate)
                }
            }
        }
    }

    fun refresh() {
        // Runs on each ON_RESUME. It only ever hides: a switch that is still on triggers no
        // reload.
        if (adVisible) {
            val delegate = AdLogger.getAdDelegate()
            if (delegate == null) {
                AdLogger.log("AdBannerView====>Banner代理为空， bannerView隐藏")
                adsBannerViewListener?.hide()
                clearAfterLayout()
                visibility = GONE
                return
            }
            getViewScope().launch {
                if (!delegate.isSwitchOn()) {
                    adsBannerViewListener?.hide()
                    clearAfterLayout()
                    visibility = GONE
                }
            }
        }
    }

    override fun onAdLoaded() {
        AdLogger.log("AdBannerView====>adBannerView--onAdLoaded")
    }

    override fun onAdShow() {
        // Hiding the placeholder leaves only the ad layer showing.
        placeholderFrameLayer.visibility = GONE
        AdLogger.log("AdBannerView====>onAdShow--当前view宽度" + adsFrameLayout.height + "  ad高度" + adsFrameLayout.getChildAt(0)?.height)

        // One-shot listener: after the next layout it copies the ad layer's height to this view,
        // e.g. 223 px shrinks to a 200 px layer, then removes itself.
        adsFrameLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                AdLogger.log("addOnGlobalLayoutListener-  ${this@AdBannerView.height}" + " 当前view高度" + adsFrameLayout.height + "  ad高度" + adsFrameLayout.getChildAt(0)?.height)
                if (this@AdBannerView.height != adsFrameLayout.height) {
                    layoutParams.height = adsFrameLayout.height
                    requestLayout()
                }
                adsFrameLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        adsBannerViewListener?.show()
    }

    override fun onAdClosed() {
        AdLogger.log("AdBannerView====>-onAdClosed")
        adsBannerViewListener?.hide()
        // The ad layer's content is not removed here; only visibility changes.
        if (preloadPlaceholder) {
            placeholderFrameLayer.visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    override fun onAdClick() {
    }

    override fun onError(vararg error: Any?) {
        // Errors are only logged; the placeholder stays as it was.
        AdLogger.log("AdBannerView====>adBannerView--onAdLoadError")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 在 View 附加到窗口时获取 LifecycleOwner 实例
        activity = getActivity()
        // Without an activity no observer is added, so ON_CREATE never arrives and no ad loads.
        if (activity == null) {
            AdLogger.log("onAttachedToWindow  compatActivity is null")
            return
        }
        lifecycleOwner = findViewTreeLifecycleOwner()
        // A newly added observer is brought up to the owner's current state, so ON_CREATE is
        // delivered even when the owner is already created, and again after a re-attach.
        lifecycleOwner?.lifecycle?.addObserver(this)
        AdLogger.log("onAttachedToWindow", lifecycleOwner.toString())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels pending switch checks so they do not act on a detached view.
        scope?.cancel()
        scope = null
        // 在 View 从窗口分离时移除 LifecycleEventObserver
        lifecycleOwner?.lifecycle?.removeObserver(this)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children keep the sizes measured here; setMeasuredDimension below changes only this
        // view's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        aspectSize?.let {
            // Non-positive sizes are skipped, which also avoids dividing by zero.
            if (it.width > 0 && it.height > 0) {
                val aspectRatio = it.width.toFloat() / it.height.toFloat()

                // 计算实际可用空间（所有宽高均计入内边距）
                val widthMode = MeasureSpec.getMode(widthMeasureSpec)
                val heightMode = MeasureSpec.getMode(heightMeasureSpec)

                val isWidthNotExact = widthMode != MeasureSpec.EXACTLY
                val isHeightNotExact = heightMode != MeasureSpec.EXACTLY

                // Adjusts only when at least one side is not exact. Example: ratio 375:75 = 5,
                // width EXACTLY 1000, height AT_MOST 800, no padding. The width branch is skipped,
                // newHeight = 1000 / 5 = 200, and 200 <= 800, so the result is 1000 x 200.
                if (isWidthNotExact || isHeightNotExact) {
                    // 计算从容器传递下来的可用宽高（所有宽高均包含内边距）
                    var adaptedWidth = resolveMeasureSize(measuredWidth, measuredWidth, widthMeasureSpec)
                    var adaptedHeight = resolveMeasureSize(measuredHeight, measuredHeight, heightMeasureSpec)

                    // If the inner height is 0 the quotient is infinite or NaN, the comparison
                    // fails, and adjustment proceeds.
                    if (abs((adaptedWidth - paddingLeft - paddingRight).toFloat() / (adaptedHeight - paddingTop - paddingBottom).toFloat() - aspectRatio) < 1e-7) {
                        // 仍满足宽高比的情况下，不进行调整
                        return
                    }

                    // Set when the width branch succeeds, which skips the height branch so only
                    // one side is changed.
                    var fixWidthHeight = false

                    // 优先处理宽度不确定: 按高度计算宽度
                    if (isWidthNotExact) {
                        val innerHeight = adaptedHeight - paddingTop - paddingBottom
                        // Truncates, so e.g. 75 * 4.9999 rounds down rather than up.
                        var newWidth = (innerHeight * aspectRatio).toInt() + paddingLeft + paddingRight

                        // 高度确定时，按新宽度重新计算可用宽度
                        if (!isHeightNotExact) {
                            // With AT_MOST this gives the spec limit; with UNSPECIFIED the larger
                            // of newWidth and the measured width.
                            adaptedWidth = resolveMeasureSize(newWidth, measuredWidth, widthMeasureSpec)
                        }

                        // 新宽度不超过可用宽度时采用
                        if (newWidth <= adaptedWidth) {
                            // When newWidth exceeds the space, the width stays and the height
                            // branch may try instead.
                            adaptedWidth = newWidth
                            fixWidthHeight = true
                        }
                    }

                    // 处理高度不确定: 按宽度计算高度
                    if (!fixWidthHeight && isHeightNotExact) {
                        val innerWidth = adaptedWidth - paddingLeft - paddingRight
                        // E.g. inner width 375 at ratio 5 gives 75, plus vertical padding.
                        var newHeight = (innerWidth / aspectRatio).toInt() + paddingTop + paddingBottom

                        // 宽度确定时，按新高度重新计算可用高度
                        if (!isWidthNotExact) {
                            adaptedHeight = resolveMeasureSize(newHeight, measuredHeight, heightMeasureSpec)
                        }

                        // 新高度不超过可用高度时采用
                        if (newHeight <= adaptedHeight) {
                            adaptedHeight = newHeight
                        }
                    }

                    // If neither new value fits, the resolved sizes are kept even though they miss
                    // the ratio.
                    setMeasuredDimension(adaptedWidth, adaptedHeight)

                }
            }
        }
    }

    // 生命周期事件处理
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_CREATE and ON_RESUME are handled; other events are ignored.
        if (event == Lifecycle.Event.ON_CREATE) {
            AdLogger.log("AdBannerView====>开始加载banner广告--$adTag ${AdLogger.getAdDelegate()}")
            // The try covers only the code that runs before launch returns, not what runs later
            // inside the coroutine.
            try {
                val delegate = AdLogger.getAdDelegate()
                if (delegate == null) {
                    AdLogger.log("AdBannerView====>Banner代理为空， bannerView隐藏")
                    adsBannerViewListener?.hide()
                    visibility = GONE
                    return
                }
                getViewScope().launch {
                    if (delegate.isSwitchOn()) {
                        AdLogger.log("AdBannerView====>Banner开关已打开")
                        if (isUseInitSize) {
                            AdLogger.log("AdBannerView====>Banner使用固定初始化尺寸")
                            // 通知父布局已准备好
                            post {
                                if (height != 0) {
                                    adsBannerViewListener?.onReady()
                                }
                            }

                            // 计算使用占位图尺寸

                            AdLogger.log("AdBannerView====>Banner开始设置尺寸")
                            AdLogger.log("AdBannerView====>Banner初始化尺寸：${initSize ?: "null"}")
                            var placeholderSize: Size? = null

                            // Size order: the delegate's placeholder size first, then initSize.
                            // Only the height is applied, e.g. 81 dp at density 3 becomes 243 px.
                            val sizeDelegate = AdLogger.getAdDelegate()
                            if (sizeDelegate != null) {
                                placeholderSize = sizeDelegate.getPlaceholderSize(adTag)
                                AdLogger.log("AdBannerView====>Banner代理尺寸：${placeholderSize ?: "null"}")
                                if (placeholderSize == null) {
                                    placeholderSize = initSize
                                }
                                if (placeholderSize == null) {
                                    placeholderSize = initSize
                                }
                            } else {
                                placeholderSize = initSize
                            }
                            placeholderSize?.let {
                                layoutParams.height = dpToPx(context, it.height.toFloat())
                                requestLayout()
                            }
                        }
                        // Binds at most once per view instance. If neither the activity nor the
                        // source is a ComponentActivity, adVisible still turns true but nothing
                        // loads.
                        if (!adVisible) {
                            adVisible = true
                            // activity 为空时使用 source
                            (activity ?: (source as? ComponentActivity))?.let {
                                bindAdWithDelegate(it, delegate)
                                visibility = VISIBLE
                            }
                        }
                    } else {
                        // A banner that was shown becomes INVISIBLE and keeps its space; one never
                        // shown only reports hide.
                        if (adVisible) {
                            adsBannerViewListener?.hide()
                            visibility = INVISIBLE
                        } else {
                            adsBannerViewListener?.hide()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any synchronous failure is treated as "no banner".
                adsBannerViewListener?.hide()
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            // Re-checks the switch on every resume; see refresh.
            refresh()
        }


    }

}
