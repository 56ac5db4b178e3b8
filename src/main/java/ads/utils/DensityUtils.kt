/*
 * Converts between dp, sp and pixels using the context's display density or scaled font density,
 * rounding each result by adding 0.5 before truncating to Int.
 */
package ads.utils

import android.content.Context

/**
 * 屏幕密度
 */
object DensityUtils {
    /**
     * dp转px
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * px转dp
     */
    fun pxToDp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * px转sp
     */
    fun pxToSp(context: Context, pxValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    /**
     * sp转px
     */
    fun spToPx(context: Context, spValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
