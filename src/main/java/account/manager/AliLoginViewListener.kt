package account.manager

import android.view.View

/** Fills the one-key login page's own layout once its view exists. */
interface AliLoginViewListener {
    fun onViewCreated(view: View)
}
