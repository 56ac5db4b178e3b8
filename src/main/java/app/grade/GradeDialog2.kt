package app.grade

import android.content.Context
import android.view.View
import com.ralbenex.commonbase.base.dialog.BaseDialog

abstract class GradeDialog2(context: Context) : BaseDialog(context),GradeView {

    val helper = GradeDialogHelper(this)
    /**
     * Each initViews call records one show and rebinds all buttons.
     */
    override fun initViews() {
        helper.bindDialog(this)
    }

    /**
     * Runs on each show, after the content view exists and before the window width is set.
     */
    open fun onShow() {
    }

    override fun onStart() {
        super.onStart()
        onShow()
    }

    abstract fun getCloseView(): View

    abstract fun getLikeView(): View

    abstract fun getNoLikeView(): View

    abstract fun getTalkLaterView(): View

    override fun rateNowView(): View = getLikeView()

    override fun rateLaterView(): View? = getNoLikeView()

    override fun noThanksView(): View? = getCloseView()

    override fun nextView(): View = getTalkLaterView()

}
