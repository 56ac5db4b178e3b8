package com.ralbenex.permissions

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.ComponentActivity
import app.permission.PermissionAction
import app.permission.PermissionCallback
import app.permission.PermissionRequester
import app.permission.PermissionUtils
import java.lang.ref.WeakReference

/**
 * One pending permission request: the activity that asked, the permissions and the listener that
 * gets the result. The companion makes the requests: a Boolean callback tells whether every
 * permission is held afterwards, an Int callback gets the access level (1 full, 2 partial, 3 none)
 * read again after the request.
 */
class PermissionsDispatcher(
    val activity: WeakReference<out Activity>,
    val permissions: Array<String>,
    val listener: PermissionCallback
) {

    /**
     * Turns the listener calls into one Boolean; a rationale goes straight on to the request.
     */
    private class ResultCallback(private val callback: (Boolean) -> Unit) : PermissionCallback {
        override fun onPermissionGranted() {
            callback.invoke(true)
        }

        override fun onPermissionDenied(shouldRetry: Boolean) {
            callback.invoke(false)
        }

        override fun onNeverAskAgain() {
            callback.invoke(false)
        }

        override fun onShowRationale(request: PermissionAction) {
            request.request()
        }

        override fun onCancelled() {
            callback.invoke(false)
        }
    }

    companion object {

        /**
         * Asks for the permissions and reports to callback through PermissionDispatcher. With
         * showRationale, a permission the system advises explaining first goes to
         * callback.onShowRationale, which goes on through the PermissionAction it gets. With
         * showTopDialog, PermissionTopDialog explains the permissions above the system dialog.
         */
        fun performPermissionRequest(
            activity: ComponentActivity,
            showRationale: Boolean,
            vararg permissions: String,
            callback: PermissionCallback,
            showTopDialog: Boolean = PermissionHelper.enabled
        ) {
            if (PermissionUtils.hasAllPermissions(activity, *permissions)) {
                PermissionDispatcher.dispatch(true, showRationale, activity, callback, *permissions)
                return
            }
            if (showRationale && PermissionUtils.shouldShowRationale(activity, *permissions)) {
                callback.onShowRationale(PermissionRequester(PermissionsDispatcher(WeakReference(activity), arrayOf(*permissions), callback)))
                return
            }
            val topDialog = if (showTopDialog) PermissionTopDialog(activity, *permissions) else null
            topDialog?.showAfterDelay(PermissionHelper.animationDuration)
            PermissionUtils.requestAllPermissions(activity, permissions) { granted ->
                topDialog?.dismiss()
                PermissionDispatcher.dispatch(granted, showRationale, activity, callback, *permissions)
            }
        }

        /**
         * callback gets true when every permission is held. With showRationale, PermissionDialog
         * explains the missing permissions first and makes the request from its button.
         */
        fun requestPermissionsWithCheck(
            activity: ComponentActivity,
            showRationale: Boolean,
            vararg permissions: String,
            callback: (Boolean) -> Unit
        ) {
            if (PermissionUtils.hasAllPermissions(activity, *permissions)) {
                callback.invoke(true)
                return
            }
            if (showRationale) {
                PermissionDialog(activity, permissions = permissions, callback = callback).show()
                return
            }
            performPermissionRequest(activity, false, *permissions, callback = ResultCallback(callback))
        }

        @JvmName("requestPermissionsWithCheckOn")
        fun ComponentActivity.requestPermissionsWithCheck(
            showRationale: Boolean = false,
            permissions: Array<out String>,
            callback: (Boolean) -> Unit
        ) {
            requestPermissionsWithCheck(this, showRationale, *permissions, callback = callback)
        }

        /**
         * WRITE_EXTERNAL_STORAGE (up to Android 9, where it still grants anything) and the other
         * permissions.
         */
        fun requestStoragePermissions(
            activity: ComponentActivity,
            showRationale: Boolean,
            vararg otherPermissions: String,
            callback: (Boolean) -> Unit
        ) {
            requestPermissionsWithCheck(activity, showRationale, *storagePermissions(*otherPermissions), callback = callback)
        }

        /** What requestStoragePermissions asks for: WRITE_EXTERNAL_STORAGE only up to Android 9. */
        fun storagePermissions(vararg otherPermissions: String): Array<String> =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, *otherPermissions)
            } else {
                arrayOf(*otherPermissions)
            }

        fun requestCameraAccess(
            activity: ComponentActivity,
            showRationale: Boolean,
            vararg otherPermissions: String,
            callback: (Boolean) -> Unit
        ) {
            requestPermissionsWithCheck(activity, showRationale, Manifest.permission.CAMERA, *otherPermissions, callback = callback)
        }

        fun requestCameraAndStorage(
            activity: ComponentActivity,
            showRationale: Boolean,
            vararg otherPermissions: String,
            callback: (Boolean) -> Unit
        ) {
            requestStoragePermissions(activity, showRationale, Manifest.permission.CAMERA, *otherPermissions, callback = callback)
        }

        fun requestCameraAndMicrophone(
            activity: ComponentActivity,
            showRationale: Boolean,
            vararg otherPermissions: String,
            callback: (Boolean) -> Unit
        ) {
            requestPermissionsWithCheck(
                activity,
                showRationale,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                *otherPermissions,
                callback = callback
            )
        }

        /**
         * MANAGE_EXTERNAL_STORAGE (Android 11+), asked for on its own settings screen.
         */
        fun requestManageStorage(activity: ComponentActivity, showRationale: Boolean, callback: (Boolean) -> Unit) {
            requestPermissionsWithCheck(activity, showRationale, Manifest.permission.MANAGE_EXTERNAL_STORAGE, callback = callback)
        }

        /**
         * The media permissions of this Android version: READ_MEDIA_IMAGES/VIDEO/AUDIO from 13,
         * with the partial selection READ_MEDIA_VISUAL_USER_SELECTED from 14 (partial); below 13
         * READ_EXTERNAL_STORAGE (files), and WRITE_EXTERNAL_STORAGE up to 9 (others).
         */
        private fun mediaPermissions(
            images: Boolean,
            videos: Boolean,
            audio: Boolean,
            others: Boolean,
            files: Boolean = true,
            partial: Boolean = true
        ): Array<String> {
            val list = ArrayList<String>()
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                if (images) list.add(Manifest.permission.READ_MEDIA_IMAGES)
                if (videos) list.add(Manifest.permission.READ_MEDIA_VIDEO)
                if (audio) list.add(Manifest.permission.READ_MEDIA_AUDIO)
                if (partial && (images || videos) && sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    list.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                }
            } else {
                if (files) list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                if (others && sdk <= Build.VERSION_CODES.P) list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            return list.toTypedArray()
        }

        /**
         * Asks for the permissions, then gives callback the level readStatus reads, granted or not.
         */
        private fun requestStatus(
            activity: ComponentActivity,
            showRationale: Boolean,
            permissions: Array<String>,
            readStatus: (ComponentActivity) -> Int,
            callback: (Int) -> Unit
        ) {
            requestPermissionsWithCheck(activity, showRationale, *permissions) {
                callback.invoke(readStatus(activity))
            }
        }

        /**
         * Level of image access (PermissionUtils.getImagesAccessState) after the request.
         */
        fun requestImageAccess(
            activity: ComponentActivity,
            showRationale: Boolean = false,
            allowImages: Boolean = true,
            allowVideos: Boolean = true,
            allowAudio: Boolean = true,
            callback: (Int) -> Unit
        ) {
            requestStatus(activity, showRationale, mediaPermissions(allowImages, allowVideos, allowAudio, false), PermissionUtils::getImagesAccessState, callback)
        }

        fun ComponentActivity.requestImageAccess(callback: (Int) -> Unit) {
            requestImageAccess(this, callback = callback)
        }

        /**
         * Level of image and video access together (PermissionUtils.getStorageAccessState).
         */
        fun requestImageAndVideoAccess(
            activity: ComponentActivity,
            showRationale: Boolean = false,
            allowImages: Boolean = true,
            allowVideos: Boolean = true,
            allowAudio: Boolean = true,
            callback: (Int) -> Unit
        ) {
            requestStatus(activity, showRationale, mediaPermissions(allowImages, allowVideos, allowAudio, false), PermissionUtils::getStorageAccessState, callback)
        }

        fun ComponentActivity.requestImageAndVideoAccess(callback: (Int) -> Unit) {
            requestImageAndVideoAccess(this, callback = callback)
        }

        /**
         * Level of video access (PermissionUtils.getVideoAccessState).
         */
        fun requestVideoAccess(
            activity: ComponentActivity,
            showRationale: Boolean = false,
            allowImages: Boolean = true,
            allowVideos: Boolean = true,
            allowAudio: Boolean = true,
            callback: (Int) -> Unit
        ) {
            requestStatus(activity, showRationale, mediaPermissions(allowImages, allowVideos, allowAudio, false), PermissionUtils::getVideoAccessState, callback)
        }

        fun ComponentActivity.requestVideoAccess(callback: (Int) -> Unit) {
            requestVideoAccess(this, callback = callback)
        }

        /**
         * As requestVideoAccess; allowOthers adds WRITE_EXTERNAL_STORAGE up to Android 9.
         */
        fun requestVideoStorageAccess(
            activity: ComponentActivity,
            showRationale: Boolean,
            allowImages: Boolean,
            allowVideos: Boolean,
            allowAudio: Boolean,
            allowOthers: Boolean,
            callback: (Int) -> Unit
        ) {
            requestStatus(activity, showRationale, mediaPermissions(allowImages, allowVideos, allowAudio, allowOthers), PermissionUtils::getVideoAccessState, callback)
        }

        /**
         * As requestImageAccess; allowOthers adds WRITE_EXTERNAL_STORAGE up to Android 9.
         */
        fun requestMediaFlags(
            activity: ComponentActivity,
            showRationale: Boolean,
            allowImages: Boolean,
            allowVideos: Boolean,
            allowAudio: Boolean,
            allowOthers: Boolean,
            callback: (Int) -> Unit
        ) {
            requestStatus(activity, showRationale, mediaPermissions(allowImages, allowVideos, allowAudio, allowOthers), PermissionUtils::getImagesAccessState, callback)
        }

        /**
         * Storage read access (READ_MEDIA_AUDIO from Android 13): 1 when held afterwards, else 3.
         */
        fun requestStorageAccess(activity: ComponentActivity, showRationale: Boolean, callback: (Int) -> Unit) {
            val permissions = mediaPermissions(images = false, videos = false, audio = true, others = true)
            requestStatus(activity, showRationale, permissions, { if (PermissionUtils.hasStorageReadAccess(it)) 1 else 3 }, callback)
        }

        /**
         * Level of media access (PermissionUtils.getMediaAccessState). allowFiles asks for
         * READ_EXTERNAL_STORAGE below Android 13, allowMedia for the partial selection from 14,
         * allowAll for MANAGE_EXTERNAL_STORAGE from 11 (on its own settings screen, instead of the
         * others).
         */
        fun requestMediaAccessFlags(
            activity: ComponentActivity,
            showRationale: Boolean,
            allowImages: Boolean,
            allowVideos: Boolean,
            allowOthers: Boolean,
            allowFiles: Boolean,
            allowMedia: Boolean,
            allowAudio: Boolean,
            allowAll: Boolean,
            callback: (Int) -> Unit
        ) {
            val permissions = if (allowAll && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            } else {
                mediaPermissions(allowImages, allowVideos, allowAudio, allowOthers, allowFiles, allowMedia)
            }
            requestStatus(activity, showRationale, permissions, PermissionUtils::getMediaAccessState, callback)
        }
    }
}
