/*
 * Checks the permission screen, a Compose list of the runtime permissions the app declares, under
 * Robolectric. Before each test the package info declares only the camera. A test opens the screen
 * and taps the camera row through its semantics click action. It then answers the system request
 * itself by calling onRequestPermissionsResult with the recorded request code. Outcomes show in
 * the row's texts, in the activity's permissionState and in the top banner dialog.
 */
package com.ralbenex.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import com.ralbenex.accountservices.logic.startPermissionActivity
import com.ralbenex.accountservices.ui.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val camera = Manifest.permission.CAMERA

    @Before
    fun declareCamera() {
        // The screen lists the runtime permissions the app declares.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).requestedPermissions = arrayOf(camera)
    }

    /**
     * Advances the main looper 500 ms on its own clock, so posted work and short delays run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The texts of the clickable row that holds [text]. */
    private fun row(activity: PermissionActivity, text: String): SemanticsNode {
        // rootSemanticsNode is the merged tree, so a clickable row carries its children's texts in
        // its own Text property, which is what both this match and texts() read; first throws when
        // no row holds the text.
        val root = findRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode
        return nodes(root).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun clickCameraRow(activity: PermissionActivity) {
        row(activity, app.getString(R.string.label_permission_camera_usage_desc)).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Robolectric records a permission request without answering it. This helper checks that the
     * request was for the camera alone, then delivers the result under the recorded request code.
     */
    private fun answer(activity: PermissionActivity, result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(camera), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    @Test
    fun aGrantedPermissionShowsEnabled() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        idle()
        val hint = app.getString(R.string.label_permission_camera_usage_desc)
        assertTrue(texts(row(activity, hint)).contains("去设置"))

        clickCameraRow(activity)
        // The top banner explains the permission while the system asks.
        val banner = ShadowDialog.getLatestDialog()
        assertTrue(banner is PermissionTopDialog && banner.isShowing)
        // The banner numbers each permission's description and ends it with a newline; for the
        // camera alone that is "1." + hint + "\n".
        assertEquals("1.$hint\n", banner.findViewById<TextView>(R.id.tv_permission_content).text.toString())
        // The grant is set on the app before the answer, so a later permission check agrees with
        // the result delivered.
        shadowOf(app).grantPermissions(camera)
        answer(activity, PackageManager.PERMISSION_GRANTED)

        assertTrue(!banner.isShowing)
        // A status of 0 equals PackageManager.PERMISSION_GRANTED, and the row text turns to 已开启.
        assertEquals(0, activity.permissionState.value.first { it.name == camera }.status)
        assertTrue(texts(row(activity, hint)).contains("已开启"))
    }

    @Test
    fun aDeniedPermissionStaysToBeSetAndMayBeAskedAgain() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        idle()
        val hint = app.getString(R.string.label_permission_camera_usage_desc)
        // After the denial the system advises a rationale: denied, not "never ask again".
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(camera, true)

        clickCameraRow(activity)
        shadowOf(app).denyPermissions(camera)
        val firstRequest = shadowOf(activity).lastRequestedPermission.requestCode
        answer(activity, PackageManager.PERMISSION_DENIED)

        // A status of -1 equals PackageManager.PERMISSION_DENIED, and the row offers 去设置 again.
        assertEquals(-1, activity.permissionState.value.first { it.name == camera }.status)
        assertTrue(texts(row(activity, hint)).contains("去设置"))
        // A denied row asks the system again rather than opening the settings.
        clickCameraRow(activity)
        // A new request code shows that a fresh system request was made. The sequence drains every
        // started activity, and none of them opens the app details settings.
        assertNotEquals(firstRequest, shadowOf(activity).lastRequestedPermission.requestCode)
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }
            .none { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

    @Test
    fun theAppHandsItsPermissionScreenToTheAccountSdk() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        // The extension from the account package starts PermissionActivity from the given
        // activity.
        activity.startPermissionActivity()
        assertEquals(PermissionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
