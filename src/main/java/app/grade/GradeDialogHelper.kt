/*
 * Wires the four buttons from a GradeView to click handlers that update GradeDialogPrefs and then
 * dismiss the given dialog. bindDialog records a show before setting any listener. The two
 * nullable views get no listener when absent. Rate-now and rate-later clicks also open the app
 * market for the current top activity from a background coroutine.
 */
package app.grade

import android.app.Dialog
import android.view.View
import app.account.CommentKit
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GradeDialogHelper(val gradeView: GradeView) {

    val prefs: GradeDialogPrefs = GradeDialogPrefs()


    /**
     * Each call counts as one show, so binding the same dialog twice records two shows.
     */
    fun bindDialog(dialog: Dialog) {
        prefs.recordShow()
        gradeView.rateNowView().setOnClickListener {
            onRateNowClicked(this, dialog, it)
        }
        gradeView.rateLaterView()?.setOnClickListener {
            onRateLaterClicked(this, dialog, it)
        }
        gradeView.noThanksView()?.setOnClickListener {
            onNoThanksClicked(this, dialog, it)
        }

        gradeView.nextView().setOnClickListener {
            onNextClicked(this, dialog, it)

        }
    }


    companion object {
        private fun onRateNowClicked(
            helper: GradeDialogHelper,
            dialog: Dialog,
            view: View,
        ) {
            // Within this helper, only this handler turns the dialog off; the other handlers leave
            // the stored flag as it is.
            helper.prefs.setShowGradeDialog(false)
            helper.prefs.recordGoodReviewClick()
            openAppMarket()
            dialog.dismiss()
        }

        private fun onRateLaterClicked(
            helper: GradeDialogHelper,
            dialog: Dialog,
            view: View,
        ) {
            helper.prefs.onClickCancel()
            openAppMarket()

            dialog.dismiss()
        }

        private fun onNoThanksClicked(
            helper: GradeDialogHelper,
            dialog: Dialog,
            view: View,
        ) {
            helper.prefs.onShowSkipped()
            dialog.dismiss()
        }

        private fun onNextClicked(
            helper: GradeDialogHelper,
            dialog: Dialog,
            view: View,
        ) {
            helper.prefs.recordClickNext()
            dialog.dismiss()
        }

        private fun openAppMarket() {
            // The activity is looked up here but checked again inside the coroutine, because it
            // may be finishing by the time the block runs. The catch covers only the lookup and
            // the launch, not the launched block.
            try {
                val activity =
                    ActivityUtils.getTopActivity()
                GlobalScope.launch {
                    if (activity.isDestroyed || activity.isFinishing){
                        return@launch
                    }
                    CommentKit.openAppMarket(activity)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }


        }

    }


}
