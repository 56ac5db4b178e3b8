/*
 * Supplies a single alpha animator that fades a view from the configured start opacity up to fully
 * opaque over 300 ms at constant speed.
 */
package animation

import android.animation.Animator
import com.chad.library.adapter.base.animation.BaseAnimation
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

// 渐变动画
class FadeAnimator @JvmOverloads constructor(
   private val startAlpha: Float = DEFAULT_ALPHA
) : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
                duration = 300
                interpolator = LinearInterpolator()
            }
        )
    }

    companion object {
        /**
         * Zero means fully transparent at start.
         */
        const val DEFAULT_ALPHA = 0f
    }

}
