/*
 * Shows the app's permissions as a scrollable Compose list and lets the user grant each one or
 * jump to the system settings. onCreate builds the list once through loadPermissionList and stores
 * it in permissionState, which Home reads. A tap calls requestPermission or openAppSettings. The
 * request callbacks, and every onResume after the first, call refreshPermissionStatus, which
 * rewrites each entry's status in place. The READ_MEDIA_IMAGES entry stands for whichever media
 * access the two PermissionHelper flags select, and that flag choice is repeated in loading,
 * requesting and refreshing, so all three must be changed together.
 */
package com.ralbenex.accountservices.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.ralbenex.accountservices.R
import com.ralbenex.permissions.PermissionsDispatcher
import com.blankj.utilcode.util.AppUtils
import l7.ComposeUtils
import l7.PermissionHelper
import app.permission.PermissionUtils
import model.PermissionInfo
import widget.ResImage

class PermissionActivity : ComponentActivity() {

    /**
     * neverEqualPolicy matters here because refreshPermissionStatus mutates the entries and
     * assigns the very same list back. Under the default equality policy that assignment would not
     * count as a change, and the screen would keep showing stale statuses.
     */
    var permissionState: MutableState<List<PermissionInfo>> = mutableStateOf(ArrayList(), neverEqualPolicy())

    /**
     * onResume also runs right after onCreate, when the list has just been loaded, so only later
     * resumes (for example, coming back from the settings screen) trigger a refresh.
     */
    var firstResume = true

    @Composable
    fun Home(permissions: List<PermissionInfo> = permissionState.value) {
        val scrollState = rememberScrollState()
        val context = LocalContext.current

        Column(
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //Title
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                ResImage(
                    R.drawable.ic_gray_back,
                    "back",
                    modifier = Modifier
                        .padding(start = 10.dp, top = 10.dp, bottom = 10.dp)
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .padding(3.dp)
                        .clickable {
                            finish()
                        },
                    colorFilter = ColorFilter.tint(colorResource(R.color.black))
                )

                Text(
                    text = stringResource(R.string.permission_permission_management),
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 17.sp,
                    color = colorResource(R.color.text_select_color1)
                )
            }

            // 分隔线
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(5.dp)
                    .background(colorResource(R.color.main_bg_color_gray))
            )

            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row shows the label and hint on the left and a status text and arrow on the
                // right, followed by a 1dp divider.
                for (permissionInfo in permissions) {
                    Row(
                        ComposeUtils.noAnimClickable(Modifier.fillMaxWidth()) {
                            // -1 表示尚未授权，直接申请；否则跳转到应用设置
                            if (permissionInfo.status == -1) {
                                // A status of -1 is what ContextCompat.checkSelfPermission returns
                                // for a denied permission. Any other status, including granted,
                                // sends the user to the app's settings page instead.
                                requestPermission(permissionInfo.name)
                            } else {
                                openAppSettings(context)
                            }
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Column(
                            Modifier
                                .padding(start = 15.dp, top = 11.dp, bottom = 11.dp, end = 30.dp)
                                .weight(1f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {

                            Text(
                                text = permissionInfo.label,
                                color = colorResource(R.color.text_select_color1),
                                fontSize = 15.sp,
                                modifier = Modifier.padding(bottom = 3.dp)
                            )

                            Text(
                                text = permissionInfo.hint,
                                color = colorResource(R.color.hint_text_color),
                                fontSize = 11.sp,
                            )
                        }

                        Text(
                            text = stringResource(statusTextResId(permissionInfo.status)),
                            color = colorResource(R.color.hint_text_color),
                            fontSize = 14.sp,
                            modifier = Modifier.padding(end = 15.dp)
                        )

                        // This is the same back drawable, rotated 180 degrees so that it points
                        // forward as a row indicator.
                        ResImage(
                            R.drawable.ic_gray_back,
                            "",
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .rotate(180f)
                                .size(15.dp),
                            colorFilter = ColorFilter.tint(colorResource(R.color.text_select_color1))
                        )
                    }

                    Spacer(
                        Modifier
                            .padding(horizontal = 15.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colorResource(R.color.main_bg_color_gray))
                    )
                }
            }
        }
    }

    fun requestPermission(permissionItem: String) {

        // The image entry is requested through one of three PermissionsDispatcher calls, chosen by
        // the same two flags refreshPermissionStatus uses. If neither flag is set, nothing is
        // requested. Each branch refreshes the list in its callback.
        if (permissionItem == Manifest.permission.READ_MEDIA_IMAGES) {
            if (PermissionHelper.isAutoRefresh() && PermissionHelper.isForceRefresh()) {
                with(PermissionsDispatcher) {
                    this@PermissionActivity.requestImageAccess {
                        refreshPermissionStatus()
                    }
                }
                return
            }
            if (PermissionHelper.isAutoRefresh()) {
                with(PermissionsDispatcher) {
                    this@PermissionActivity.requestImageAndVideoAccess {
                        refreshPermissionStatus()
                    }
                }
                return
            }
            if (PermissionHelper.isForceRefresh()) {
                with(PermissionsDispatcher) {
                    this@PermissionActivity.requestVideoAccess {
                        refreshPermissionStatus()
                    }
                }
            }
            return
        }
        with(PermissionsDispatcher) {
            // For ordinary permissions the list is refreshed only when the callback reports the
            // permission as granted.
            this@PermissionActivity.requestPermissionsWithCheck(false, arrayOf(permissionItem)) { granted ->
                if (granted) {
                    refreshPermissionStatus()
                }
            }
        }
    }

    /**
     * Both 0 and 1 count as enabled. Any other value, such as the -1 from a denied
     * checkSelfPermission, shows the settings text.
     */
    fun statusTextResId(status: Int): Int {
        return when (status) {
            0, 1 -> R.string.permission_enabled
            else -> R.string.permission_setting
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The list is loaded before setContent so that the first composition already has data.
        loadPermissionList()

        // At this point statuses are still the ones loadPermissionList set or received, because no
        // refresh has run yet.
        permissionState.value.forEach {
            logDebug(
                it.label + " : " + (if (it.status == 0) "已授权" else "未授权")
            )
        }

        // Compose设置内容
        setContent {
            Home()
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            return
        }

        refreshPermissionStatus()
    }

    fun logDebug(message: String) {
        // Messages are written at error level, and only while PermissionHelper.isShowDialog()
        // returns true.
        if (PermissionHelper.isShowDialog()) {
            Log.e("PermissionActivity", message)
        }
    }

    fun openAppSettings(context: Context) {
        try {
            val packageName: String = AppUtils.getAppPackageName()
            // With an empty package name the method returns without opening any screen.
            if (packageName.isEmpty()) {
                return
            }
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from any Context, not only from an
            // Activity.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:${packageName}")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            // If starting the details screen throws, for example because no activity handles that
            // intent, the general list of applications is opened instead.
            val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Statuses are rewritten in place on the current list. Other permissions get the raw
     * checkSelfPermission result, which is 0 when granted and -1 when denied.
     */
    fun refreshPermissionStatus() {
        val list = permissionState.value
        for (permissionInfo in list) {
            if (permissionInfo.name == Manifest.permission.READ_MEDIA_IMAGES) {
                // The flag order must match the one in loadPermissionList and requestPermission:
                // both flags select storage access, only isAutoRefresh selects images, and
                // anything else selects video.
                permissionInfo.status = if (PermissionHelper.isAutoRefresh() && PermissionHelper.isForceRefresh()) {
                    PermissionUtils.getStorageAccessState(this)
                } else if (PermissionHelper.isAutoRefresh()) {
                    PermissionUtils.getImagesAccessState(this)
                } else {
                    PermissionUtils.getVideoAccessState(this)
                }
            } else {
                if (permissionInfo.name == Manifest.permission.READ_MEDIA_AUDIO) {
                    //音频单独做处理
                    permissionInfo.status = PermissionHelper.getMediaPermissionState(this)
                } else {
                    permissionInfo.status = ContextCompat.checkSelfPermission(this, permissionInfo.name)
                }
            }
        }
        //更新状态
        permissionState.value = list
    }

    /**
     * Only blank fields are filled, so a label or hint already supplied with the item is kept.
     */
    fun fillPermissionDetails(item: PermissionInfo) {
        if (item.label.isEmpty()) {
            item.label = PermissionHelper.getPermissionLabel(item.name, this)
        }
        if (item.hint.isEmpty()) {
            item.hint = PermissionHelper.getPermissionHint(item.name, this)
        }
    }

    private fun loadPermissionList() {
        // The returned list is modified in place below with add and removeIf, so it must be
        // mutable.
        val permissions = PermissionHelper.getPermissionList()

        permissions.forEach {
            logDebug("permissionDescriptionMap:$it")
            fillPermissionDetails(it)
        }

        val appPermissions = PermissionHelper.getAppPermissions(this)
        // 去掉重复的权限
        appPermissions.forEach {
            val permissionInfo = permissions.find { a -> a.name == it.name }
            if (permissionInfo == null) {
                permissions.add(it)
            }
        }
        permissions.forEach {
            logDebug("所有权限数据:$it")
        }

        // 去掉存储读写权限
        permissions.removeIf { isStoragePermission(it) }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//>=Android 13
            // The first audio entry is kept. Every audio entry is then removed, and that first one
            // is given the media state and reinserted at index 0, leaving exactly one audio row.
            var permissionInfo = permissions.find { it.name == Manifest.permission.READ_MEDIA_AUDIO }
            if (permissionInfo != null) {
                val mediaPermissionState = PermissionHelper.getMediaPermissionState(this)
                permissions.removeIf { isAudioPermission(it) }
                permissionInfo.apply { status = mediaPermissionState }
                permissions.add(0, permissionInfo)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//>=Android 13
            var permissionInfo = permissions.find { it.name == Manifest.permission.READ_MEDIA_IMAGES }
            if (permissionInfo != null) {
                val mediaPermissionState = if (PermissionHelper.isAutoRefresh() && PermissionHelper.isForceRefresh()) {
                    PermissionUtils.getStorageAccessState(this)
                } else if (PermissionHelper.isAutoRefresh()) {
                    PermissionUtils.getImagesAccessState(this)
                } else {
                    PermissionUtils.getVideoAccessState(this)
                }
                permissions.removeIf { isImagePermission(it) }
                permissionInfo.apply { status = mediaPermissionState }
                // Images are moved to the front after audio, so they end up first. For example,
                // [CAMERA, READ_MEDIA_AUDIO, READ_MEDIA_IMAGES] becomes [READ_MEDIA_AUDIO, CAMERA,
                // READ_MEDIA_IMAGES] and then [READ_MEDIA_IMAGES, READ_MEDIA_AUDIO, CAMERA].
                permissions.add(0, permissionInfo)
            }
        }

        // 移除删除列表中的权限
        PermissionHelper.getDeleteList().forEach {
            permissions.removeIf { permissionInfo ->
                permissionInfo.name == it.name
            }
        }

        // toMutableList copies the entries into a new list, so later refreshes mutate this copy
        // and not the list the helper returned.
        permissionState.value = permissions.toMutableList()
    }

    companion object {

        private fun isStoragePermission(permissionInfo: PermissionInfo): Boolean {

            val androidSdk = Build.VERSION.SDK_INT
            // On Android 14 and above, the visual-user-selected and video permissions are hidden
            // too, alongside the read and write storage permissions.
            if (androidSdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {//>=Android14
                return (permissionInfo.name == Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED //图片和视频权限
                        || permissionInfo.name == Manifest.permission.READ_EXTERNAL_STORAGE //存储权限
                        || permissionInfo.name == Manifest.permission.WRITE_EXTERNAL_STORAGE //读写权限
                        || permissionInfo.name == Manifest.permission.READ_MEDIA_VIDEO)//读取视频权限
            }
            //Android 14 以下
            return (permissionInfo.name == Manifest.permission.READ_EXTERNAL_STORAGE //存储权限
                    || permissionInfo.name == Manifest.permission.WRITE_EXTERNAL_STORAGE)//读写权限
        }

        private fun isImagePermission(permissionInfo: PermissionInfo): Boolean {
            return permissionInfo.name == Manifest.permission.READ_MEDIA_IMAGES
        }

        private fun isAudioPermission(permissionInfo: PermissionInfo): Boolean {
            return permissionInfo.name == Manifest.permission.READ_MEDIA_AUDIO
        }

    }
}
