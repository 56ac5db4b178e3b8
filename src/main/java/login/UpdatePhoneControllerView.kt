/*
 * Exposes, as read-only properties, the submit and code-sending views plus the typed phone and
 * code.
 */
package login

import android.view.View
import android.widget.TextView

/** The change-phone form UpdatePhoneController drives. */
interface UpdatePhoneControllerView {
    val submitButton: View
    val sendCodeButton: TextView
    val phoneNumber: String
    val verificationCode: String
}
