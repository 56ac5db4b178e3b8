package com.ralbenex.accountservices.ui.mem.uninstall

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.ralbenex.commonbase.base.dialog.LoadSpinner

/**
 * The spinner laid over the discount page's product card while the product is loading; the page
 * hides it once the product is bound.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        addView(
            ProgressBar(context).apply { indeterminateDrawable = LoadSpinner() },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }

    fun hideLoading() {
        visibility = GONE
    }
}
