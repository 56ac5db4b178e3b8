/*
 * Builds two scale animators, one per axis, sharing the same 300 ms duration and decelerating
 * curve so the view grows evenly from the start scale to its natural size.
 */
package animation

import android.animation.Animator
import com.chad.library.adapter.base.animation.BaseAnimation
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

// 从中心展开动画
class ScaleAnimator @JvmOverloads constructor(
   private val startScale: Float = DEFAULT_SCALE
) : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
            },
            ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
            }
        )
    }

    companion object {
        /**
         * With 0.5 a 200 px wide view starts drawn 100 px wide.
         */
        const val DEFAULT_SCALE = 0.5F
    }

}
