/*
 * Supplies the bind button, the code-sending view, and the typed phone and code to its controller.
 */
package login

import android.view.View
import android.widget.TextView

/** The bind-phone form BindPhoneController drives. */
interface BindPhoneControllerView {
    fun getBindButton(): View
    fun getSendCodeView(): TextView
    fun getPhone(): String
    fun getVerificationCode(): String
}
