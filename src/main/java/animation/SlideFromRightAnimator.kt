/*
 * Mirror of the left slide: moves a view in from the right by its root view's width over 400 ms,
 * decelerating with factor 1.8.
 */
package animation

import android.animation.Animator
import com.chad.library.adapter.base.animation.BaseAnimation
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

// 从右侧滑入动画
class SlideFromRightAnimator : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        // A positive offset, so a root width of 1080 starts the view at +1080.
        val screenWidth = view.rootView.width.toFloat()
        return arrayOf(
            ObjectAnimator.ofFloat(view, "translationX", screenWidth, 0f).apply {
                duration = 400
                interpolator = DecelerateInterpolator(1.8F)
            }
        )
    }
}
