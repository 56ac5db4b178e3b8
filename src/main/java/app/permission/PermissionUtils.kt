/*
 * Checks and requests Android runtime permissions, adjusting each check to the running API level.
 * Availability checks read a table of minimum API levels filled in the init block, so
 * hasAllPermissions skips permissions newer than the device. The media state queries map grants to
 * the AccessMode levels 1, 2 or 3, and getStorageAccessState merges the image and video levels
 * into one. The request methods are marked for the main thread. Each creates a one-shot
 * ResultLauncher on the activity's result registry, launches it, and passes a Boolean to the
 * caller's callback when the result arrives.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MainThread
import androidx.collection.SimpleArrayMap
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.UUID

object PermissionUtils {

    /**
     * Passes the caller's Intent through unchanged and reports true only when the started activity
     * finishes with RESULT_OK; any other result code, including a cancel, gives false.
     */
    class SettingsContract : ActivityResultContract<Intent, Boolean>() {

        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }

    // Launcher registered on demand that unregisters itself after the first result.
    private class ResultLauncher<T, O>(override val contract: ActivityResultContract<T, O>) :
        ActivityResultLauncher<T>() {
        /**
         * Set only by registerWithKey; because it is lateinit, calling launch or unregister before
         * register throws UninitializedPropertyAccessException.
         */
        private lateinit var base: ActivityResultLauncher<T>

        fun register(
            registry: ActivityResultRegistry,
            callback: ActivityResultCallback<O>
        ) {
            // A fresh random key per launcher lets several pending requests share one registry
            // without overwriting each other's callbacks.
            val key = UUID.randomUUID().toString()
            registerWithKey(key, registry, callback)
        }

        fun registerWithKey(
            key: String,
            registry: ActivityResultRegistry,
            callback: ActivityResultCallback<O>
        ) {
            // Wraps the caller's callback so the registration is removed right after the first
            // result is delivered, which makes each launcher single-use.
            val activityResultCallback: ActivityResultCallback<O> = ActivityResultCallback {
                callback.onActivityResult(it)
                unregister()
            }
            // This register overload takes no LifecycleOwner, so the entry stays in the registry
            // until unregister is called; the wrapper above is what removes it.
            base = registry.register(key, contract, activityResultCallback)
        }

        override fun launch(input: T) {
            base.launch(input)
        }

        override fun unregister() {
            base.unregister()
        }

        override fun launch(input: T, options: ActivityOptionsCompat?) {
            base.launch(input, options)
        }
    }

    // API level from which each permission exists; permissions not listed count as always available.
    private val minSdkByPermission: SimpleArrayMap<String, Int> = SimpleArrayMap(13)

    /**
     * With SOURCE retention the annotation is not kept at runtime; callers use only its Int
     * constants, which the doc comments below read as 1 all, 2 partial, 3 none.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AccessMode {
        companion object {
            const val levelFirst: Int = 1
            const val levelSecond: Int = 2
            const val levelThird: Int = 3
        }
    }

    /**
     * Example: READ_MEDIA_IMAGES maps to TIRAMISU (33), so on API 32 isPermissionAvailable returns
     * false and hasAllPermissions treats that permission as satisfied.
     */
    init {
        minSdkByPermission.put("com.android.voicemail.permission.ADD_VOICEMAIL", Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        minSdkByPermission.put(Manifest.permission.READ_CALL_LOG, Build.VERSION_CODES.JELLY_BEAN)
        minSdkByPermission.put(Manifest.permission.READ_EXTERNAL_STORAGE, Build.VERSION_CODES.JELLY_BEAN)
        minSdkByPermission.put(Manifest.permission.WRITE_CALL_LOG, Build.VERSION_CODES.JELLY_BEAN)
        minSdkByPermission.put(Manifest.permission.BODY_SENSORS, Build.VERSION_CODES.KITKAT_WATCH)
        minSdkByPermission.put(Manifest.permission.SYSTEM_ALERT_WINDOW, Build.VERSION_CODES.M)
        minSdkByPermission.put(Manifest.permission.WRITE_SETTINGS, Build.VERSION_CODES.M)
        minSdkByPermission.put(Manifest.permission.READ_PHONE_NUMBERS, Build.VERSION_CODES.O)
        minSdkByPermission.put(Manifest.permission.ANSWER_PHONE_CALLS, Build.VERSION_CODES.O)
        minSdkByPermission.put(Manifest.permission.ACCEPT_HANDOVER, Build.VERSION_CODES.P)
        minSdkByPermission.put(Manifest.permission.ACCESS_MEDIA_LOCATION, Build.VERSION_CODES.Q)
        minSdkByPermission.put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Build.VERSION_CODES.Q)
        minSdkByPermission.put(Manifest.permission.READ_MEDIA_IMAGES, Build.VERSION_CODES.TIRAMISU)
        minSdkByPermission.put(Manifest.permission.READ_MEDIA_VIDEO, Build.VERSION_CODES.TIRAMISU)
    }

    fun hasSelfPermission(context: Context, permission: String): Boolean {
        Log.e("xj_test", "hasSelfPermission:$permission  ${ContextCompat.checkSelfPermission(context, permission)}")
        // The boolean result compares checkSelfPermission with PERMISSION_GRANTED inside the try,
        // so a RuntimeException from that call yields false.
        return try {
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        } catch (e: RuntimeException) {
            // A failed check counts as not granted.
            false
        }
    }

    /**
     * Returns true for an empty argument list, and stops at the first permission that fails. On
     * API 30 and above, MANAGE_EXTERNAL_STORAGE is checked through
     * Environment.isExternalStorageManager instead of checkSelfPermission. Below API 30 it falls
     * through to the normal check, and since it has no table entry it counts as available.
     * Example: READ_MEDIA_VIDEO on API 31 is unavailable, so it is skipped and the result is true.
     */
    fun hasAllPermissions(context: Context, vararg permissions: String): Boolean {
        for (name in permissions) {
            if (name == Manifest.permission.MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    return false
                }
                continue
            }
            if (isPermissionAvailable(name) && !hasSelfPermission(context, name)) {
                return false
            }
        }
        return true
    }

    /**
     * Returns true if the permission is denied and no rationale should be shown for it.
     */
    fun isPermissionPermanentlyDenied(activity: Activity, permission: String): Boolean {
        // shouldShowRequestPermissionRationale also returns false for a permission that has never
        // been requested. In that state a denied permission reports true here as well.
        return (ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_DENIED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
    }

    fun isPermissionAvailable(permission: String): Boolean {
        // In case the minSdkByPermission does not contain an entry, assume the permission is available.
        val minSdk = minSdkByPermission[permission]
        // Example: BODY_SENSORS has minimum KITKAT_WATCH (20), so on SDK 19 this returns false and
        // on SDK 20 or later it returns true.
        return minSdk == null || Build.VERSION.SDK_INT >= minSdk
    }

    /**
     * Returns the access state (1: All, 2: Partial, 3: None)
     * for either Images or Video or both.
     */
    fun getMediaAccessState(context: Context): Int {
        val sdk = Build.VERSION.SDK_INT
        // The branches are tested in order, so a full media grant wins over partial access. On API
        // 33 and above, either READ_MEDIA_IMAGES or READ_MEDIA_VIDEO alone gives level 1. On 34
        // and above, only user-selected visual access gives level 2. On any level,
        // READ_EXTERNAL_STORAGE still gives level 1 as a final check. Otherwise the result is 3.
        return if (sdk >= Build.VERSION_CODES.TIRAMISU &&
            (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ) == PackageManager.PERMISSION_GRANTED)
        ) {
            AccessMode.levelFirst
        } else if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            AccessMode.levelSecond
        } else if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            AccessMode.levelFirst
        } else {
            AccessMode.levelThird
        }
    }

    /**
     * Same ladder as getMediaAccessState, but only READ_MEDIA_IMAGES counts for full access on API
     * 33 and above.
     */
    fun getImagesAccessState(context: Context): Int {
        val sdk = Build.VERSION.SDK_INT
        return if (sdk >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            AccessMode.levelFirst
        } else if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            AccessMode.levelSecond
        } else if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            AccessMode.levelFirst
        } else {
            AccessMode.levelThird
        }
    }

    /**
     * Same ladder as getImagesAccessState, with READ_MEDIA_VIDEO as the permission that grants
     * full access on API 33 and above.
     */
    fun getVideoAccessState(context: Context): Int {
        val sdk = Build.VERSION.SDK_INT
        return if (sdk >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            AccessMode.levelFirst
        } else if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            AccessMode.levelSecond
        } else if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            AccessMode.levelFirst
        } else {
            AccessMode.levelThird
        }
    }

    /**
     * Returns the access state (1: All Granted, 2: At least Visual/partial, 3: None)
     * combined for Images and Video.
     */
    fun getStorageAccessState(context: Context): Int {
        val imagesLevel = getImagesAccessState(context)
        val videoLevel = getVideoAccessState(context)
        // When one side is fully granted, the result is the other side's level; otherwise any
        // partial level wins. Worked cases: images 1 and video 2 give 2; images 3 and video 1 give
        // 3; images 2 and video 3 give 2; both 3 give 3.
        return when {
            imagesLevel == AccessMode.levelFirst && videoLevel == AccessMode.levelFirst -> AccessMode.levelFirst
            imagesLevel == AccessMode.levelFirst -> videoLevel
            videoLevel == AccessMode.levelFirst -> imagesLevel
            imagesLevel == AccessMode.levelSecond || videoLevel == AccessMode.levelSecond -> AccessMode.levelSecond
            // No access at all for either one.
            else -> AccessMode.levelThird
        }
    }

    /**
     * Checks whether the given permissions are all granted.
     *
     * @param grantResults The grant results of the requested permissions.
     *
     * @return Returns *true* if and only if *all* of the given grant result numbers are equal to [PackageManager.PERMISSION_GRANTED];
     * Returns *false* if [grantResults] is empty or if any of the given grant result is not granted.
     */
    fun allGranted(vararg grantResults: Int): Boolean {
        // The explicit empty check matters because all on an empty array would return true.
        return if (grantResults.isEmpty()) false
        else grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * On API 33 and above both images and video must be granted. From 29 to 32 only
     * READ_EXTERNAL_STORAGE is needed. On 28 and below, WRITE_EXTERNAL_STORAGE is needed as well.
     */
    fun hasMediaPermissions(context: Context): Boolean {
        val sdk = Build.VERSION.SDK_INT
        return if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            hasAllPermissions(context, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else if (sdk > Build.VERSION_CODES.P) {
            hasAllPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            hasAllPermissions(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * From API 33 this asks only for READ_MEDIA_AUDIO; lower levels use the same storage split as
     * hasMediaPermissions.
     */
    fun hasStorageReadAccess(context: Context): Boolean {
        val sdk = Build.VERSION.SDK_INT
        return when {
            sdk >= Build.VERSION_CODES.TIRAMISU -> {
                hasAllPermissions(context, Manifest.permission.READ_MEDIA_AUDIO)
            }

            sdk > Build.VERSION_CODES.P -> {
                hasAllPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            else -> {
                hasAllPermissions(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * Returns true as soon as any one permission needs a rationale; an empty list gives false.
     */
    fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean {
        if (permissions.isEmpty()) {
            return false
        }
        for (permission in permissions) {
            val ps = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            Log.e("xj_test", "shouldShowRequestPermissionRationale: $permission $ps")
            if (ps) {
                return true
            }
        }
        return false
    }

    /**
     * Fragment counterpart of shouldShowRationale; with no permissions the loop does not run and
     * the result is false.
     */
    fun shouldShowRationaleInFragment(fragment: Fragment, vararg permissions: String): Boolean {
        for (permission in permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                return true
            }
        }
        return false
    }

    @MainThread
    fun requestAllPermissions(activity: ComponentActivity, permissions: Array<out String>, callback: (Boolean) -> Unit) {
        // Only a request for MANAGE_EXTERNAL_STORAGE alone takes the settings path; when it is
        // mixed with other permissions, everything goes through the multiple-permission request.
        if (permissions.size == 1 && permissions[0] == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
            requestManageStorage(activity, callback)
        } else if (hasAllPermissions(activity, *permissions)) {
            callback.invoke(true)
        } else {
            val activityResultLauncher = ResultLauncher(ActivityResultContracts.RequestMultiplePermissions())
            activityResultLauncher.register(activity.activityResultRegistry) {
                Log.e("xj_test", "requestMultiplePermissions: stringBooleanMap ${it.values}")
                // An empty result map counts as denied; otherwise every entry must be true.
                callback.invoke(it.isNotEmpty() && it.values.all { permission -> permission })
            }
            // Copies the vararg array into an Array<String>, which is the input type
            // RequestMultiplePermissions expects.
            activityResultLauncher.launch(arrayOf(*permissions))
        }
    }

    /**
     * Asks the user for permission to manage all files on the device.
     *
     * @param activity The activity whose result registry launches the request.
     * @param callback Invoked with whether the permission is granted; below Android 11 it is only invoked when already granted.
     */
    @MainThread
    fun requestManageStorage(
        activity: ComponentActivity,
        callback: (Boolean) -> Unit
    ) {
        // Below API 30 this goes through checkSelfPermission, because MANAGE_EXTERNAL_STORAGE has
        // no entry in the minimum-SDK table.
        if (hasAllPermissions(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            callback.invoke(true)
        } else {
            Log.e("xj_test", "requestMultiplePermissions: ")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val activityResultLauncher = ResultLauncher(AllFilesAccessContract())
                activityResultLauncher.register(activity.activityResultRegistry) {
                    // The contract's own output is ignored; the grant is read again after the user
                    // returns, so the callback reports the current state.
                    callback.invoke(hasAllPermissions(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE))
                }
                activityResultLauncher.launch(Unit)
            }
        }
    }

    @MainThread
    fun requestPermissions(activity: ComponentActivity, permissions: Array<out String>, callback: (Boolean) -> Unit) {
        // Unlike requestAllPermissions, this launches without checking current grants first. A
        // single MANAGE_EXTERNAL_STORAGE on API 30 and above uses AllFilesAccessContract; every
        // other case uses AppDetailsSettingsContract. Both take Unit as input.
        val activityResultLauncher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            permissions.size == 1 &&
            permissions[0] == Manifest.permission.MANAGE_EXTERNAL_STORAGE
        ) {
            ResultLauncher(AllFilesAccessContract())
        } else {
            ResultLauncher(AppDetailsSettingsContract())
        }
        activityResultLauncher.register(activity.activityResultRegistry) {
            // After the launched screen returns, every requested permission is checked again
            // through hasAllPermissions; the contract's result value plays no part in what the
            // callback receives.
            callback.invoke(hasAllPermissions(activity, *permissions))
        }
        activityResultLauncher.launch(Unit)
    }

}
