/*
 * Draws a gradient band that sweeps across the drawable's bounds, optionally over a rounded
 * placeholder shape. Setting config rebuilds the paint's blend mode, the gradient shader and the
 * ValueAnimator, in that order. Bounds changes rebuild the shader and may auto-start the animator.
 * Each animator frame invalidates the drawable, and draw turns the animated value, or a manually
 * set progress, into a translation of the shader's local matrix along the tilted axis. Nothing is
 * drawn until both a config and non-empty bounds have produced a shader.
 */
package com.ralbenex.commonbase.ui.shimmer

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.math.tan

class ShimmerDrawable : Drawable() {

    private var animator: ValueAnimator? = null

    /**
     * With alphaMask, DST_IN keeps the existing canvas pixels scaled by the shimmer's alpha;
     * otherwise SRC_IN paints the shimmer colours only where something is already drawn.
     */
    var config: ShimmerConfig? = null
        set(value) {
            field = value
            value?.let {
                shimmerPaint.xfermode = PorterDuffXfermode(if (value.alphaMask) PorterDuff.Mode.DST_IN else PorterDuff.Mode.SRC_IN)
            }
            updateShader()
            // A running animator is cancelled and replaced, and the new one is started only if the
            // old one had been started, so changing config mid-animation keeps it going.
            updateAnimator()
            invalidateSelf()
        }

    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        invalidateSelf()
    }

    private val shimmerPaint = Paint().apply {
        isAntiAlias = true
    }

    private val bounds = Rect()
    private val roundRect = RectF()
    private val shaderMatrix = Matrix()
    /**
     * A negative value means follow the animator; any value of 0 or more overrides it in draw.
     */
    private var progress = -1f

    /**
     * Restores animator control; it does nothing if progress is already negative.
     */
    fun resetProgress() {
        setProgress(-1f)
    }

    val maskPaint: Paint = Paint().apply {
        color = Color.GRAY
    }

    /**
     * Not clamped, so t above 1 extrapolates past b: a=-100, b=100, t=1.5 gives 200.
     */
    private fun lerp(a: Float, b: Float, t: Float): Float {
        return a + (b - a) * t
    }

    private fun updateShader() {
        val bounds = getBounds()
        val boundWidth = bounds.width()
        val boundHeight = bounds.height()
        // At zero size it returns early and leaves any earlier shader on the paint.
        if (boundWidth == 0 || boundHeight == 0) {
            return
        }
        val config = config ?: return

        val width = config.width(boundWidth)
        val height = config.height(boundHeight)
        // Shape 1 is radial; 0 and every other value build the same linear gradient, vertical for
        // directions 1 and 3.
        val shader = when (config.shape) {
            0 -> {
                val vertical =
                    config.direction == 1 || config.direction == 3
                val endX = if (vertical) 0f else width.toFloat()
                val endY = if (vertical) height.toFloat() else 0f
                LinearGradient(
                    0f,
                    0f,
                    endX,
                    endY,
                    config.colors,
                    config.positions,
                    Shader.TileMode.CLAMP
                )
            }

            // The radius reaches the corners of a square of the larger side: width 200, height 100
            // gives 141.4.
            1 -> RadialGradient(
                width / 2f,
                height / 2f,
                (max(width, height) / sqrt(2.0)).toFloat(),
                config.colors,
                config.positions,
                Shader.TileMode.CLAMP
            )

            else -> {
                val vertical =
                    config.direction == 1 || config.direction == 3
                val endX = if (vertical) 0 else width
                val endY = if (vertical) height else 0
                LinearGradient(
                    0f,
                    0f,
                    endX.toFloat(),
                    endY.toFloat(),
                    config.colors,
                    config.positions,
                    Shader.TileMode.CLAMP
                )
            }
        }
        shimmerPaint.shader = shader
    }

    private fun updateAnimator() {
        // Without a config the existing animator, if any, is left untouched.
        if (config == null) {
            return
        }
        var started = false
        animator?.let {
            started = it.isStarted
            it.cancel()
            it.removeAllUpdateListeners()
        }
        val config = config
        config?.let {
            // The value passes 1 by repeatDelay over animationDuration, and the duration adds the
            // delay, so the linear 0..1 part is the sweep and the rest holds the band past its
            // end. With the delay equal to the duration, the value runs 0 to 2.
            val animator = ValueAnimator.ofFloat(0f, (it.repeatDelay / it.animationDuration) + 1f)
            this.animator = animator
            animator.interpolator = LinearInterpolator()
            animator.repeatMode = it.repeatMode
            animator.startDelay = it.startDelay.toLong()
            animator.repeatCount = it.repeatCount
            animator.duration = it.animationDuration.toLong() + it.repeatDelay
            animator.addUpdateListener(updateListener)
            if (started) {
                animator.start()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        if (config == null || shimmerPaint.shader == null) {
            return
        }
        val config = config ?: return
        val tan = tan(Math.toRadians(config.tilt.toDouble())).toFloat()
        // Travel distances grow with the tilt. At tilt 0 on a 300x100 rect, longDiagonal is 300,
        // so direction 0 moves dx from -300 to 300.
        val crossDiagonal = bounds.height() + bounds.width() * tan
        val longDiagonal = bounds.width() + tan * bounds.height()
        val progress = if (this.progress < 0f) {
            animator?.let { it.animatedValue as Float } ?: 0f
        } else {
            this.progress
        }
        var dx = 0f
        var dy = 0f
        // Direction 1 moves down, 2 right to left, 3 bottom to top, and any other value left to
        // right.
        when (config.direction) {
            1 -> dy = lerp(-crossDiagonal, crossDiagonal, progress)
            2 -> dx = lerp(longDiagonal, -longDiagonal, progress)
            3 -> dy = lerp(crossDiagonal, -crossDiagonal, progress)
            else -> dx = lerp(-longDiagonal, longDiagonal, progress)
        }
        shaderMatrix.reset()
        shaderMatrix.setRotate(config.tilt.toFloat(), bounds.width() / 2f, bounds.height() / 2f)
        // The pre-translation is applied before the rotation, so the offset runs along the tilted
        // axis about the centre.
        shaderMatrix.preTranslate(dx, dy)

        shimmerPaint.shader.setLocalMatrix(shaderMatrix)

        // Placeholder shape drawn beneath the shimmer
        if (config.showMask()) {
            // The mask height is a share of the rect, centred vertically: height 100 with ratio
            // 0.4 gives 40, starting 30 below the top, before the margins shrink it.
            val finalSize = roundRect.height() * config.maskHeightRatio()

            val top = roundRect.top + (roundRect.height() - finalSize) / 2f
            val bottom = top + finalSize

            canvas.drawRoundRect(roundRect.left + config.maskMarginLeft(),
                top + config.maskMarginTop(),
                roundRect.right - config.maskMarginRight(),
                bottom - config.maskMarginBottom(),
                config.maskRadius(),
                config.maskRadius(),
                maskPaint
            )
        }

        // This composites through the xfermode against the mask and anything already on the
        // canvas.
        canvas.drawRect(bounds, shimmerPaint)
    }

    override fun setAlpha(i: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return config.let {
            // With no config the result is OPAQUE.
            if (it?.translucent == true || it?.alphaMask == true) {
                PixelFormat.TRANSLUCENT
            } else {
                PixelFormat.OPAQUE
            }
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // draw reads this private copy of the bounds and the mask rect. updateShader reads
        // getBounds(), which super has already updated.
        this.bounds.set(bounds)
        roundRect.set(this.bounds)
        updateShader()
        startIfAutoStart()
    }

    fun startIfAutoStart() {
        animator?.let {
            // A start needs autoStart and an attached callback, so that invalidateSelf reaches a
            // view.
            if (!it.isStarted && config.let { config -> config?.autoStart == true } && callback != null) {
                it.start()
            }
        }
    }

    val isAnimating: Boolean
        get() = animator?.isRunning == true

    val isStarted: Boolean
        get() = animator?.isStarted == true

    fun setProgress(progress: Float) {
        // Equal values and a negative value while already negative are ignored. Values cap at 1:
        // 1.5 is stored as 1, and -3 sets follow-animator mode.
        if (progress.compareTo(this.progress) != 0 && (!(progress < 0f) || !(this.progress < 0f))) {
            this.progress = min(progress, 1f)
            invalidateSelf()
        }
    }

    fun startAnimation() {
        animator?.let {
            // It starts only with a callback attached and when not already started.
            if (!isStarted && callback != null) {
                it.start()
            }
        }
    }

    fun stopAnimation() {
        animator?.let {
            if (isStarted) {
                it.cancel()
            }
        }
    }
}
