package app.util

/**
 * 防快速点击: isFastClick() is true when called within MIN_CLICK_INTERVAL ms of the previous call
 * (the same rule as BaseActivity.isRapidTap). Every call records its time, so one clock is shared
 * by all callers.
 */
object CheckFastClick {

    private const val MIN_CLICK_INTERVAL = 300L

    private var lastClickTime = 0L

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        val isFast = now - lastClickTime in 0 until MIN_CLICK_INTERVAL
        lastClickTime = now
        return isFast
    }
}
