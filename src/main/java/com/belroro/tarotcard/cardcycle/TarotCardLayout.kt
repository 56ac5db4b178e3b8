package com.belroro.tarotcard.cardcycle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame that holds the face-down deck shown above the shuffle button.
 */
class TarotCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
