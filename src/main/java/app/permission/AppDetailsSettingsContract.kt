/*
 * Activity-result contract that opens this app's system details settings page, addressed by a
 * package URI built from the caller's package name. Whatever comes back is passed to an empty
 * onResult and discarded.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

class AppDetailsSettingsContract : ActivityResultContract<Unit, Unit>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?) {
        onResult(resultCode, intent)
    }

    fun onResult(resultCode: Int, intent: Intent?) {}
}
