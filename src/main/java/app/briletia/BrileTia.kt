package app.briletia

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of a member page that BrileTiaController binds (BrileTiaController.bindView).
 */
interface BrileTia {

    fun getProductView(): RecyclerView

    /** null: the products are laid out in one horizontal row. */
    fun getLayoutManager(): RecyclerView.LayoutManager?

    fun getBuyButton(): TextView

    fun getBackView(): View

    fun getAgreementLayout(): View

    fun getAgreementCheckBox(): CheckBox

    fun getAgreementText(): TextView

    fun getServiceDescText(): TextView

    /** null when the page has no restore-purchase view. */
    fun getRestoreView(): View?

    fun getSubDescText(): TextView

    fun getDescText(): TextView
}
