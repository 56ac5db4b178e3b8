package com.ralbenex.commonbase.ui.shimmer

import android.animation.ValueAnimator
import android.graphics.Color

/**
 * What ShimmerDrawable draws: the gradient band (shape, direction, tilt, colours, width), its
 * animation (duration and delays in milliseconds, repeats) and an optional grey placeholder
 * (mask) under it. shape 0 is a linear band, 1 radial; direction 0 runs left to right, 1 top to
 * bottom, 2 right to left, 3 bottom to top.
 */
class ShimmerConfig {
    /** True: the band fades what is already drawn (DST_IN); false: it paints over it (SRC_IN). */
    var alphaMask = true
    var shape = 0
    var direction = 0
    var tilt = 20f

    @JvmField
    var baseColor = Color.argb(76, 255, 255, 255)

    @JvmField
    var highlightColor = Color.WHITE

    /** Share of the band at full highlight, and the share over which it fades out. */
    var intensity = 0f
    var dropoff = 0.5f

    /** Band size: a fixed size in px when above 0, otherwise this ratio of the bounds. */
    var fixedWidth = 0
    var fixedHeight = 0
    var widthRatio = 1f
    var heightRatio = 1f

    var animationDuration = 1000f
    var repeatDelay = 0L
    var startDelay = 0
    var repeatCount = ValueAnimator.INFINITE
    var repeatMode = ValueAnimator.RESTART
    var autoStart = true
    var translucent = false

    var maskEnabled = false
    var maskHeight = 1f
    var maskMarginLeft = 0f
    var maskMarginTop = 0f
    var maskMarginRight = 0f
    var maskMarginBottom = 0f
    var maskCornerRadius = 0f

    /** Edge colours, then the highlight twice: [base, highlight, highlight, base]. */
    val colors: IntArray
        get() = intArrayOf(baseColor, highlightColor, highlightColor, baseColor)

    /** Where each colour sits along the band (0..1), from intensity and dropoff. */
    val positions: FloatArray
        get() = if (shape == 1) {
            floatArrayOf(
                0f, minOf(intensity, 1f), minOf(intensity + dropoff, 1f), 1f
            )
        } else {
            floatArrayOf(
                maxOf((1f - intensity - dropoff) / 2f, 0f),
                maxOf((1f - intensity - 0.001f) / 2f, 0f),
                minOf((1f + intensity + 0.001f) / 2f, 1f),
                minOf((1f + intensity + dropoff) / 2f, 1f)
            )
        }

    fun width(width: Int): Int = if (fixedWidth > 0) fixedWidth else Math.round(widthRatio * width)

    fun height(height: Int): Int = if (fixedHeight > 0) fixedHeight else Math.round(heightRatio * height)

    fun showMask(): Boolean = maskEnabled

    /** Height of the placeholder as a share of the bounds' height. */
    fun maskHeightRatio(): Float = maskHeight

    fun maskMarginLeft(): Float = maskMarginLeft

    fun maskMarginTop(): Float = maskMarginTop

    fun maskMarginRight(): Float = maskMarginRight

    fun maskMarginBottom(): Float = maskMarginBottom

    fun maskRadius(): Float = maskCornerRadius
}
