/*
 * Activity-result contract that opens the system screen for granting this app all-files access,
 * addressed by a package URI built from the caller's package name. Requires Android 11 (API 30).
 * The result is ignored: parseResult hands it to an empty onResult and returns Unit.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.R)
class AllFilesAccessContract : ActivityResultContract<Unit, Unit>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return  Intent(
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
            Uri.fromParts("package", context.packageName, null)
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?) {
        onResult(resultCode, intent)
    }

    fun onResult(resultCode: Int, intent: Intent?) {

    }
}
