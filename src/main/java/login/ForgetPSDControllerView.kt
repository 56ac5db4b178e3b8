/*
 * Supplies the confirm view, an optional code-sending view, and the typed phone, code and
 * password.
 */
package login

import android.view.View
import android.widget.TextView

/** The forgotten-password form ForgetPSDController drives. */
interface ForgetPSDControllerView {
    fun confirmButton(): View
    fun sendCodeButton(): TextView?
    fun phoneNumber(): String
    fun verificationCode(): String
    fun password(): String
}
