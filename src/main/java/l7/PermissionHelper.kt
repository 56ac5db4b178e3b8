package l7

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.permission.PermissionUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import model.PermissionInfo
import com.ralbenex.permissions.PermissionHelper as PermissionMessages

/**
 * Data and settings of the permission management screen (ui.PermissionActivity): its rows, their
 * labels and hints, and which media access the READ_MEDIA_IMAGES row stands for.
 */
object PermissionHelper {

    /**
     * The READ_MEDIA_IMAGES row: both flags set stands for images and video together, only
     * autoRefresh for images, only forceRefresh for video.
     */
    private val autoRefresh = true
    private val forceRefresh = true

    /**
     * Permissions of the message table that are not asked for at runtime (install-time or special
     * permissions); the screen cannot request them, so their rows are left out.
     */
    private val deleteNames = arrayOf(
        "com.android.alarm.permission.SET_ALARM",
        Manifest.permission.SET_WALLPAPER,
        Manifest.permission.SET_WALLPAPER_HINTS,
        Manifest.permission.VIBRATE,
        Manifest.permission.NFC,
        Manifest.permission.INSTALL_PACKAGES,
        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
        Manifest.permission.SYSTEM_ALERT_WINDOW,
        Manifest.permission.REQUEST_INSTALL_PACKAGES
    )

    fun isAutoRefresh(): Boolean = autoRefresh

    fun isForceRefresh(): Boolean = forceRefresh

    /**
     * The screen logs its rows only in debug builds.
     */
    fun isShowDialog(): Boolean = AppUtils.isAppDebug()

    /**
     * Status of the audio row: PERMISSION_GRANTED when storage read access is held (READ_MEDIA_AUDIO
     * from Android 13), else PERMISSION_DENIED.
     */
    fun getMediaPermissionState(context: Context): Int {
        return if (PermissionUtils.hasStorageReadAccess(context)) {
            PackageManager.PERMISSION_GRANTED
        } else {
            PackageManager.PERMISSION_DENIED
        }
    }

    /**
     * The system's label of the permission, or its last name part when the system has none.
     */
    fun getPermissionLabel(name: String, context: Context): String {
        val pm = context.packageManager
        return try {
            val label = pm.getPermissionInfo(name, 0).loadLabel(pm).toString()
            if (label.isEmpty() || label == name) name.substringAfterLast('.') else label
        } catch (e: PackageManager.NameNotFoundException) {
            name.substringAfterLast('.')
        }
    }

    /**
     * The explanation of the permission module's message table, or "" when it has none.
     */
    fun getPermissionHint(name: String, context: Context): String {
        return PermissionMessages(context).getPermissionText(name) ?: ""
    }

    /**
     * The module's own rows: each permission of the message table that the app's manifest asks
     * for, label and hint left blank for the screen to fill. A new list on every call.
     */
    fun getPermissionList(): MutableList<PermissionInfo> {
        val context = Utils.getApp()
        val requested = requestedPermissions(context)
        val list = ArrayList<PermissionInfo>()
        for (name in PermissionMessages.permissionMessages.keys.sorted()) {
            if (name in requested) {
                list.add(PermissionInfo(name, status = ContextCompat.checkSelfPermission(context, name)))
            }
        }
        return list
    }

    /**
     * Every runtime (dangerous) permission the app's manifest asks for, with label, hint and
     * status.
     */
    fun getAppPermissions(context: Context): MutableList<PermissionInfo> {
        val pm = context.packageManager
        val list = ArrayList<PermissionInfo>()
        for (name in requestedPermissions(context)) {
            val isRuntime = try {
                val info = pm.getPermissionInfo(name, 0)
                val protection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    info.protection
                } else {
                    @Suppress("DEPRECATION")
                    info.protectionLevel and android.content.pm.PermissionInfo.PROTECTION_MASK_BASE
                }
                protection == android.content.pm.PermissionInfo.PROTECTION_DANGEROUS
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            if (isRuntime) {
                list.add(
                    PermissionInfo(
                        name,
                        getPermissionLabel(name, context),
                        getPermissionHint(name, context),
                        ContextCompat.checkSelfPermission(context, name)
                    )
                )
            }
        }
        return list
    }

    /**
     * Rows the screen removes last.
     */
    fun getDeleteList(): List<PermissionInfo> {
        return deleteNames.map { PermissionInfo(it) }
    }

    private fun requestedPermissions(context: Context): List<String> {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            info.requestedPermissions?.toList() ?: emptyList()
        } catch (e: PackageManager.NameNotFoundException) {
            emptyList()
        }
    }
}
