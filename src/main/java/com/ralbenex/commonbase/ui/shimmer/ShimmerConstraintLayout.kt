package com.ralbenex.commonbase.ui.shimmer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that sweeps a shimmer band (ShimmerDrawable) over its children, used as the
 * placeholder look of items whose data is still loading.
 */
class ShimmerConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val shimmerDrawable = ShimmerDrawable()

    init {
        setWillNotDraw(false)
        shimmerDrawable.callback = this
        // The band combines with the children's pixels, so they are drawn into their own layer.
        setLayerType(LAYER_TYPE_HARDWARE, Paint())
        shimmerDrawable.config = ShimmerConfig()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        shimmerDrawable.setBounds(0, 0, width, height)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        shimmerDrawable.draw(canvas)
    }

    override fun verifyDrawable(who: android.graphics.drawable.Drawable): Boolean =
        super.verifyDrawable(who) || who === shimmerDrawable

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shimmerDrawable.startIfAutoStart()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shimmerDrawable.stopAnimation()
    }
}
