package app.ads2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One of the twelve signs as the zodiac tab and the fortune banners show it: its picture, its
 * name and its dates.
 */
data class ZodiacSign(
    @DrawableRes val imageRes: Int,
    @StringRes val name: Int,
    @StringRes val time: Int,
)
