package unnamed

import app.account.AccountConfig
import com.blankj.utilcode.util.Utils

/**
 * Runs, once the user agreed to the privacy policy, the set-up of the SDKs that waits for that
 * consent.
 */
object AdHelper {
    fun initialize() {
        AccountConfig.instance.agreePrivacy(Utils.getApp())
    }
}
