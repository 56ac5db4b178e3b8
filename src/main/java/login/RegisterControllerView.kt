/*
 * Supplies the register and SMS-code views, the typed phone, an optional password and code, and
 * reads or sets the agreement state.
 */
package login

import android.view.View
import android.widget.TextView

/** The registration form RegisterController drives. */
interface RegisterControllerView {
    fun getRegisterButton(): View
    fun getSmsCodeButton(): TextView
    fun getPhoneNumber(): String
    fun getPassword(): String?
    fun getSmsCode(): String?
    fun isAgreementChecked(): Boolean
    fun setAgreementChecked(checked: Boolean)
}
