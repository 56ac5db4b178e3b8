package app.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(
    override val view: ImageView,
) : BaseTarget<ImageView>() {
    override fun getDrawable(): Drawable? = view.drawable

    /**
     * Two targets are equal when they wrap the same ImageView, and hashCode follows the view's
     * hash to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageViewTarget && view == other.view
    }

    override fun hashCode(): Int = view.hashCode()

    override fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }
}
