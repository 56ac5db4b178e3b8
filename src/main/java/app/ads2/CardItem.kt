package app.ads2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One card of the encyclopedia grid: its picture and its name.
 */
data class CardItem(
    @DrawableRes val imageRes: Int,
    @StringRes val name: Int,
)
