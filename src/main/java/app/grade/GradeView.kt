package app.grade

import android.view.View

/**
 * The buttons of a grade dialog that GradeDialogHelper binds. rateLaterView and noThanksView may
 * be null when the dialog has no such button.
 */
interface GradeView {

    fun rateNowView(): View

    fun rateLaterView(): View?

    fun noThanksView(): View?

    fun nextView(): View
}
