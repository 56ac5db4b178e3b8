/*
 * Turns a set of permission names into the numbered explanation text that the permission dialogs
 * display, skipping any permission already held. A process-wide companion map links each
 * permission name to a string resource and is filled with defaults when the companion is first
 * used; apps can add or replace entries with putPermissionMessage. The companion also holds shared
 * layout, string and color settings that PermissionDialog and PermissionTopDialog read while
 * building their views.
 */
package com.ralbenex.permissions

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.permission.PermissionUtils

class PermissionHelper(val context: Context, vararg val permissions: String) {

    companion object {
        /**
         * Keyed by permission name with string resource ids as values; because it is static and
         * shared, a change affects every later buildMessage call in the process.
         */
        val permissionMessages: HashMap<String, Int> = HashMap()

        /**
         * Replaces any existing entry for the same permission; passing 0 or a negative id makes
         * getPermissionText return null, so that permission is left out of the message.
         */
        fun putPermissionMessage(permission:String, @StringRes message: Int){
            permissionMessages[permission] = message
        }

        var granted: Boolean = false
        /**
         * cardColor and textColor use 0 as unset: PermissionTopDialog then keeps the layout's own
         * colors, so fully transparent black cannot be chosen.
         */
        @ColorInt
        var cardColor: Int = 0
        @ColorInt
        var textColor: Int = 0
        var enabled: Boolean = true
        /**
         * A replacement layout must provide the view ids the dialogs look up, such as
         * tv_permission_content and tv_permission_title.
         */
        @LayoutRes var dialogLayout = R.layout.bgls_dialog_permissions
        @LayoutRes var topDialogLayout = R.layout.bgls_dialog_permissions_top
        var animationDuration: Long = 250
        @StringRes var titleRes = R.string.label_permission_title
        @StringRes var positiveRes = R.string.label_permission_positive
        @StringRes var negativeRes = R.string.label_permission_negative
        @StringRes var settingsRes = R.string.label_permission_positive_setting

        /**
         * Runs once when the companion is first accessed, after permissionMessages above has been
         * created, so putPermissionMessage can override these defaults later.
         */
        init {
            permissionMessages.put(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.label_permission_store_rw_usage_desc)
            permissionMessages.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.label_permission_store_w_usage_desc)
            permissionMessages.put(Manifest.permission.CAMERA, R.string.label_permission_camera_usage_desc)
            permissionMessages.put(Manifest.permission.READ_PHONE_STATE, R.string.label_permission_read_phone_state_usage_desc)
            permissionMessages.put(Manifest.permission.RECORD_AUDIO, R.string.label_permission_record_audio_usage_desc)
            // The media and notification permissions get default texts only on API 33 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                permissionMessages.put(Manifest.permission.READ_MEDIA_IMAGES, R.string.label_permission_read_media_images_usage_desc)
                permissionMessages.put(Manifest.permission.READ_MEDIA_VIDEO, R.string.label_permission_read_media_video_usage_desc)
                permissionMessages.put(Manifest.permission.READ_MEDIA_AUDIO, R.string.label_permission_read_media_audio_usage_desc)
                permissionMessages.put(Manifest.permission.POST_NOTIFICATIONS, R.string.label_permission_post_notifications_usage_desc)
            }
            permissionMessages.put(Manifest.permission.ACCESS_FINE_LOCATION, R.string.permission_location_permission_hint)
            permissionMessages.put(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.permission_location_permission_hint)
            permissionMessages.put(Manifest.permission.READ_CALENDAR, R.string.permission_read_calendar_permission_hint)
            permissionMessages.put(Manifest.permission.WRITE_CALENDAR, R.string.permission_write_calendar_permission_hint)
            permissionMessages.put("com.android.alarm.permission.SET_ALARM", R.string.permission_set_alarm_permission_hint)
            permissionMessages.put(Manifest.permission.SET_WALLPAPER, R.string.permission_set_wallpaper_permission_hint)
            permissionMessages.put(Manifest.permission.SET_WALLPAPER_HINTS, R.string.permission_set_wallpaper_hints_permission_hint)
            permissionMessages.put(Manifest.permission.VIBRATE, R.string.permission_vibrate_permission_hint)
            permissionMessages.put(Manifest.permission.NFC, R.string.permission_nfc_permission_hint)
            permissionMessages.put(Manifest.permission.INSTALL_PACKAGES, R.string.permission_install_packages_permission_hint)
            permissionMessages.put(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, R.string.permission_mount_unmount_filesystems_permission_hint)
            permissionMessages.put(Manifest.permission.SYSTEM_ALERT_WINDOW, R.string.permission_system_alert_window_permission_hint)
            // READ_PHONE_STATE was already put above; this later put replaces that entry, so this
            // hint text is the one shown.
            permissionMessages.put(Manifest.permission.READ_PHONE_STATE, R.string.permission_read_phone_state_permission_hint)
            permissionMessages.put(Manifest.permission.WRITE_CONTACTS, R.string.permission_write_contacts_permission_hint)
            permissionMessages.put(Manifest.permission.WRITE_CALL_LOG, R.string.permission_write_call_log_permission_hint)
            permissionMessages.put(Manifest.permission.READ_CONTACTS, R.string.permission_read_contacts_permission_hint)
            permissionMessages.put(Manifest.permission.READ_SMS, R.string.permission_read_sms_permission_hint)
            permissionMessages.put(Manifest.permission.SEND_SMS, R.string.permission_send_sms_permission_hint)
            permissionMessages.put(Manifest.permission.REQUEST_INSTALL_PACKAGES, R.string.permission_request_install_packages_permission_hint)
        }
    }

    /**
     * Example: with CAMERA granted and permissions [CAMERA, READ_EXTERNAL_STORAGE,
     * WRITE_EXTERNAL_STORAGE, RECORD_AUDIO], the result is "1.<storage text>\n2.<audio text>\n".
     * The counter grows only when a line is appended, so numbers stay consecutive; an empty string
     * comes back when nothing is left to explain.
     */
    fun buildMessage(): String {
        val stringBuilder = StringBuilder()
        var indexed = 1
        val isContain = permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
        for (i in permissions.indices) {
            // Each permission is checked on its own, so a granted one is dropped even when others
            // in the set are still missing.
            if (hasPermission(permissions[i])){
                continue
            }
            // The read storage message already covers write access
            if (permissions[i] == Manifest.permission.WRITE_EXTERNAL_STORAGE && isContain){
                continue
            }
            val permissionText: String? = getPermissionText(permissions[i])
            if (permissionText != null) {
                stringBuilder.append(indexed)
                stringBuilder.append(".")
                stringBuilder.append(permissionText)
                stringBuilder.append("\n")
                indexed ++
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Returns null for a permission with no entry or with a non-positive id, and buildMessage then
     * skips it.
     */
    fun getPermissionText(permission: String): String? {
        val permissionTextMapEntry = permissionMessages.get(permission)
        permissionTextMapEntry?.let {
            return if (it > 0) context.getString(it) else null
        }
        return null
    }

    fun hasPermission(vararg permissions: String): Boolean {
        return PermissionUtils.hasAllPermissions(context, *permissions)
    }
}
