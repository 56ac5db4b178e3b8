/*
 * Exercises PermissionsDispatcher.requestPermissionsWithCheck for the camera, with its callback
 * adding each boolean result to a list. With the rationale flag set, a PermissionDialog explains
 * the permission first, and its positive button makes the system request. The test answers that
 * request itself through onRequestPermissionsResult. The cases cover a grant, a denial with no
 * rationale advised, an empty answer and the negative button. After that denial the dialog returns
 * with a settings button.
 */
package com.ralbenex.permissions

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ralbenex.accountservices.ui.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PermissionDialogTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val camera = Manifest.permission.CAMERA

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Checks that the last recorded request asked for the camera alone, then delivers the result
     * under its request code.
     */
    private fun answer(activity: PermissionActivity, result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(camera), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    /** A request with showRationale: the dialog explains first, its button asks the system. */
    private fun openDialog(activity: PermissionActivity, results: MutableList<Boolean>): PermissionDialog {
        // true is the rationale flag, so the dialog shows before any system request.
        PermissionsDispatcher.requestPermissionsWithCheck(activity, true, camera) { results.add(it) }
        idle()
        // The cast fails the test if the latest dialog is not a PermissionDialog.
        val dialog = ShadowDialog.getLatestDialog() as PermissionDialog
        assertTrue(dialog.isShowing)
        // The content numbers each description on its own line, so the camera gives "1." +
        // description + "\n".
        assertEquals("1." + app.getString(R.string.label_permission_camera_usage_desc) + "\n",
            dialog.findViewById<TextView>(R.id.tv_permission_content).text.toString())
        assertEquals(app.getString(R.string.label_permission_positive),
            dialog.findViewById<TextView>(R.id.btn_permission_positive).text.toString())
        return dialog
    }

    @Test
    fun theDialogAsksAndReportsTheGrant() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        val dialog = openDialog(activity, results)

        dialog.findViewById<TextView>(R.id.btn_permission_positive).performClick()
        idle()
        shadowOf(app).grantPermissions(camera)
        answer(activity, PackageManager.PERMISSION_GRANTED)

        // The callback runs once with true, and the dialog is dismissed.
        assertEquals(listOf(true), results)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aPermanentDenialLeadsToTheAppSettings() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        val dialog = openDialog(activity, results)

        dialog.findViewById<TextView>(R.id.btn_permission_positive).performClick()
        idle()
        // Denied and no rationale advised: "never ask again", the dialog comes back to go to settings.
        shadowOf(app).denyPermissions(camera)
        answer(activity, PackageManager.PERMISSION_DENIED)
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.label_permission_positive_setting),
            dialog.findViewById<TextView>(R.id.btn_permission_positive).text.toString())
        // The callback has not run while the dialog offers the settings route.
        assertTrue(results.isEmpty())

        dialog.findViewById<TextView>(R.id.btn_permission_positive).performClick()
        idle()
        // The settings page is started for a result, with a package: URI naming this app.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun anInterruptedRequestReportsADenial() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        // With false, a system request is made without any dialog tap.
        PermissionsDispatcher.requestPermissionsWithCheck(activity, false, camera) { results.add(it) }
        idle()
        // An interrupted request comes back with no permissions and no results.
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, arrayOf(), intArrayOf())
        idle()

        // Empty permission and result arrays are reported as a denial.
        assertEquals(listOf(false), results)
    }

    @Test
    fun theNegativeButtonReportsADenial() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        val dialog = openDialog(activity, results)

        dialog.findViewById<TextView>(R.id.btn_permission_negative).performClick()
        idle()

        assertEquals(listOf(false), results)
        assertFalse(dialog.isShowing)
        // Declining in the dialog makes no system request at all.
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
    }
}
