/*
 * An image view that clips its drawing to a rectangle whose corners each have their own curved
 * radius. init reads the radii from styled attributes, and any corner left at the default takes
 * the shared cornerRadius. onLayout stores the view size. onDraw builds the outline path from
 * those values and clips the canvas before the image draws, but only when the view is large enough
 * for the radii.
 */
package com.belroro.tarotcard.util

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.belroro.tarotcard.R
import kotlin.math.max

class RoundCornerImageView : AppCompatImageView {
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * Zero serves both as the fallback for absent attributes and as the sign that a corner was not
     * set.
     */
    private var defaultRadius = 0
    private var cornerRadius = 0
    private var topLeftRadius = 0
    private var topRightRadius = 0
    private var bottomRightRadius = 0
    private var bottomLeftRadius = 0

    /**
     * Each constructor delegates down to the three-argument one, so init runs once for every
     * constructor in the chain: three times here, and every run reads the same attributes.
     */
    constructor(context: Context) : this(context, null) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The radii are read by their index positions in the RoundCornerImageView styleable array.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView)

        cornerRadius = typedArray.getDimensionPixelOffset(
            2,
            defaultRadius
        )

        topLeftRadius = typedArray.getDimensionPixelOffset(
            1,
            defaultRadius
        )

        topRightRadius = typedArray.getDimensionPixelOffset(
            4,
            defaultRadius
        )

        bottomRightRadius = typedArray.getDimensionPixelOffset(
            3,
            defaultRadius
        )
        bottomLeftRadius = typedArray.getDimensionPixelOffset(
            0,
            defaultRadius
        )
        // A corner equal to defaultRadius takes the shared radius. For example, with cornerRadius
        // 16 and top-left unset, top-left becomes 16. An explicit 0 is also replaced, because it
        // matches the default.
        if (defaultRadius == topLeftRadius) {
            topLeftRadius = cornerRadius
        }
        if (defaultRadius == topRightRadius) {
            topRightRadius = cornerRadius
        }
        if (defaultRadius == bottomRightRadius) {
            bottomRightRadius = cornerRadius
        }
        if (defaultRadius == bottomLeftRadius) {
            bottomLeftRadius = cornerRadius
        }
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Take top-left 10, bottom-left 20, top-right 5 and bottom-right 8. The width needs
        // max(10,20)+max(5,8)=28, and the height must exceed max(10,5)+max(20,8)=30. Otherwise the
        // image draws with square corners.
        val widthMaxRadius: Int =
            max(topLeftRadius, bottomLeftRadius) + max(topRightRadius, bottomRightRadius)
        val heightMaxRadius: Int =
            max(topLeftRadius, topRightRadius) + max(bottomLeftRadius, bottomRightRadius)
        if (viewWidth >= widthMaxRadius) {
            if (viewHeight > heightMaxRadius) {
                // Each corner is a quadratic curve whose control point is the true rectangle
                // corner, so it approximates a round arc rather than tracing an exact one.
                val path = Path()
                //从左上角顺时针画
                path.moveTo(topLeftRadius.toFloat(), 0f)
                //上边
                path.lineTo(viewWidth - topRightRadius, 0f)
                //右上角
                path.quadTo(viewWidth, 0f, viewWidth, topRightRadius.toFloat())
                //右边
                path.lineTo(viewWidth, viewHeight - bottomRightRadius)
                //右下角
                path.quadTo(
                    viewWidth,
                    viewHeight,
                    viewWidth - bottomRightRadius,
                    viewHeight
                )
                //底部
                path.lineTo(bottomLeftRadius.toFloat(), viewHeight)
                //左下角
                path.quadTo(
                    0f,
                    viewHeight,
                    0f,
                    viewHeight - bottomLeftRadius
                )
                //左边
                path.lineTo(0f, topLeftRadius.toFloat())
                //左上角
                path.quadTo(0f, 0f, topLeftRadius.toFloat(), 0f)
                // The clip must be set before super.onDraw so that the image pixels fall inside
                // the outline.
                canvas.clipPath(path)
            }
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Before the first layout both sizes are 0, so onDraw skips clipping because 0 is not
        // greater than any height limit.
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
    }
}
