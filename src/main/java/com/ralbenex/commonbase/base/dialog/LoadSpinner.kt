/*
 * Spinner drawable of eight dots placed by CircleLayoutContainer. Each dot pulses its alpha over
 * 800 ms, with start delays 100 ms apart from 0 to 700 ms, so the bright dot travels around the
 * ring.
 */
package com.ralbenex.commonbase.base.dialog

import android.animation.ValueAnimator
import android.graphics.Rect
import com.github.ybq.android.spinkit.animation.SpriteAnimatorBuilder
import com.github.ybq.android.spinkit.sprite.CircleLayoutContainer
import com.github.ybq.android.spinkit.sprite.CircleSprite
import com.github.ybq.android.spinkit.sprite.Sprite
import kotlin.math.PI

class LoadSpinner : CircleLayoutContainer() {

    override fun onCreateChild(): Array<Sprite> {
        return Array<Sprite>(8) { SpinnerDot().apply { setAnimationDelay(it * 100) } }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        // Every child gets the same bounds, centred horizontally at the top edge
        val radius = (bounds.width() * PI / 3.6f / childCount).toInt()
        val left = bounds.centerX() - radius * 4 / 5
        val right = bounds.centerX() + radius * 4 / 5
        val pivotY = bounds.top

        for (i in 0 until childCount) {
            getChildAt(i).setDrawBounds(left, pivotY - radius / 2, right, pivotY + radius * 3)
        }
    }

    inner class SpinnerDot : CircleSprite() {

        init {
            setAlpha(255)
        }

        override fun onCreateAnimation(): ValueAnimator {
            // 创建一个包含浮点数的数组
            val durations = floatArrayOf(0f, 0.39f, 0.40f, 1f)
            val values = arrayOf(125, 125, 255, 125)

            // Alpha holds at 125 for the first 39% of each cycle, jumps to 255 at 40% and fades
            // back to 125 by the end. The same fractions are passed as the easing points.
            return SpriteAnimatorBuilder(this)
                .alpha(durations, values)
                .duration(800)
                .easing(*durations)
                .build()
        }
    }
}
