package app.grade

import android.content.Context
import com.ralbenex.commonbase.base.dialog.BaseDialog

abstract class GradeDialog2(context: Context) : BaseDialog(context),GradeView {

    val helper = GradeDialogHelper(this)
    /**
     * Each initView call records one show and rebinds all buttons.
     */
    override fun initView() {
        helper.bindDialog(this)
    }

}
