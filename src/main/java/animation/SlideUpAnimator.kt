/*
 * Slides a view upward into place from one own-height below, over 400 ms with a gentle
 * deceleration.
 */
package animation

import android.animation.Animator
import com.chad.library.adapter.base.animation.BaseAnimation
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUpAnimator : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f).apply {
                duration = 400
                interpolator = DecelerateInterpolator(1.3f)
            }
        )
    }
}
