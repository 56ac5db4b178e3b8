package com.ralbenex.commonbase.utils

import androidx.annotation.ColorInt

/**
 * Marker span placed where the opening tag is parsed; the actual color and size spans
 * are applied once the closing tag is reached.
 */
internal class FontSizeSpan(
    @field:ColorInt @param:ColorInt private val color: Int,
    private val size: Float,
    private val unit: String
) {
    /**
     * A value of 0 or less means no size was accepted. Likewise, color 0 means no color.
     */
    fun getSize(): Float {
        return size
    }

    fun getUnit(): String {
        return unit
    }

    @ColorInt
    fun getColor(): Int {
        return color
    }
}
