/*
 * Exercises the app-update path against StandInServer. A version with its changelog and APK bytes
 * is published for a channel. UpdateDelegate then fetches the update model, shows UpdateDialog,
 * downloads the APK into the cache and hands it to the install intent. The server records each
 * channel it was asked about, so the tests check that only AccountConfig's channel was queried.
 * awaitDialog repeatedly idles the main looper and sleeps, because the dialogs can appear after
 * the call that triggers them has returned. The last test feeds ApkDownloader a body of unknown
 * length directly.
 */
package com.ralbenex.accountservices.logic

import account.dialog.ConfirmDialog
import account.dialog.UpdateDialog
import android.app.Application
import android.content.Intent
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.account.AccountConfig
import app.settings.AppPrefs
import com.belroro.tarotcard.BaseApplication
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.MainActivity
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import standin.server.appUpdates

/**
 * The update check against the stand-in server: from MainActivity's start, and driven through
 * UpdateDelegate.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateDelegateTest {

    private lateinit var server: StandInServer
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The channel is read on each use, so it follows AccountConfig's current app info; it is the
     * only channel the update check is expected to ask about.
     */
    private val channel get() = AccountConfig.instance.appInfo.channel

    @Before
    fun setUp() {
        // The server must be running before any test publishes a version. Each test gets a fresh
        // one, and tearDown shuts it down.
        server = StandInServer().start()
        // the downloader keeps the apk in the cache of the context AccountConfig.init was given
        AccountConfig.instance.context = app
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aNewerVersionShowsItsChangelogAndUpdateDownloadsTheApkAndAsksToInstall() {
        // The bytes follow a repeating pattern: byte i is i*31 truncated to a byte, so index 9
        // gives 279, which wraps to 23. A truncated or reordered download therefore fails
        // assertArrayEquals.
        val apk = ByteArray(20_000) { (it * 31).toByte() }
        server.appUpdates.publish(channel, 7, "1. New spreads\n2. Faster shuffle", apk)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val delegate = UpdateDelegate(activity)

        // fetchAppInfo is a suspend call, so runBlocking waits for the round trip; the !! fails
        // the test if no model comes back.
        val model = runBlocking { delegate.fetchAppInfo() }!!
        assertEquals(listOf(channel), server.appUpdates.checkedChannels)
        // The published version 7 counts as newer, so the answer carries isUpdate 1 and
        // lastVersion as the string "7".
        assertEquals(1, model.data?.isUpdate)
        assertEquals("7", model.data?.lastVersion)

        delegate.showUpdateDialog(model)
        // Runs posted main-thread work so the dialog is actually showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
        assertTrue(dialog.isShowing)
        assertEquals("1. New spreads\n2. Faster shuffle", dialog.binding!!.tvContent.text.toString())

        // Tapping update starts the download, and the notification is expected to be showing right
        // after the tap.
        dialog.binding!!.tvUpdate.performClick()
        assertTrue(delegate.isDownloadNotificationShowing())
        // Once the download completes, the update dialog and the notification are gone and a
        // ConfirmDialog asks to install. awaitDialog polls until it is showing.
        val confirm = awaitDialog(ConfirmDialog::class.java)
        assertTrue(confirm.isShowing)
        assertTrue(!dialog.isShowing && !delegate.isDownloadNotificationShowing())
        assertArrayEquals(apk, File(app.cacheDir, "temp.apk").readBytes())

        // the install goes through blankj's file provider, as the manifest's UtilsFileProvider declares it
        shadowOf(app.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            authority = "${app.packageName}.utilcode.fileprovider"
            name = "com.blankj.utilcode.util.UtilsFileProvider"
            packageName = app.packageName
            // The FILE_PROVIDER_PATHS meta-data points the provider at the paths resource it uses
            // to map the cached apk to a content URI.
            metaData = Bundle().apply { putInt("android.support.FILE_PROVIDER_PATHS", R.xml.util_code_provider_paths) }
        })
        confirm.findViewById<TextView>(R.id.tv_install_now)!!.performClick()
        // nextStartedActivity returns the intent that the install tap started. A VIEW intent with
        // the package-archive MIME type and a content URI under the provider's authority is
        // Android's standard install request.
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("${app.packageName}.utilcode.fileprovider", install.data?.authority)
    }

    @Test
    fun mainActivityChecksForAnUpdateAndShowsTheDialogForANewerVersion() {
        // Ten bytes are enough here, since this test stops at the dialog and never downloads.
        server.appUpdates.publish(channel, 7, "1. New spreads", ByteArray(10))
        // a later launch: the privacy policy was agreed on the first
        AppPrefs.markFirstAppLaunched()
        // Runs BaseApplication.onCreate again after the first-launch flag is set, so start-up
        // takes the later-launch path before MainActivity is built.
        ApplicationProvider.getApplicationContext<BaseApplication>().onCreate()
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val dialog = awaitDialog(UpdateDialog::class.java)
        assertEquals(listOf(channel), server.appUpdates.checkedChannels)
        assertEquals("1. New spreads", dialog.binding!!.tvContent.text.toString())
    }

    @Test
    fun noNewerVersionForTheChannelAskedMeansNoUpdate() {
        // Only another channel has a version, so the query for this app's channel finds nothing
        // newer.
        server.appUpdates.publish("huawei_other", 9, "not for this channel", ByteArray(10))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        val model = runBlocking { UpdateDelegate(activity).fetchAppInfo() }!!
        assertEquals(listOf(channel), server.appUpdates.checkedChannels)
        // LogicInit shows the dialog only for isUpdate == 1
        assertEquals(0, model.data?.isUpdate)
        shadowOf(Looper.getMainLooper()).idle()
        // Even after the main looper has drained, no dialog of any kind has appeared.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun anApkOfUnknownLengthNeverShowsANegativeProgress() {
        // A chunked response has no Content-Length, so the body's length is -1.
        val body = Buffer().write(ByteArray(5_000)).asResponseBody(null, -1)
        // toList collects every state the flow emits. The buffer holds exactly 5,000 bytes while
        // the declared length is -1.
        val states = runBlocking { ApkDownloader().saveFile(body).toList() }
        val progress = states.filterIsInstance<ApkDownloader.DownloadState.Downloading>().map { it.progress }
        // A progress worked out against a total of -1 could come out negative, so every
        // Downloading state must report at least 0. Passing progress.toString() as the message
        // puts every reported value in a failure.
        assertTrue(progress.toString(), progress.all { it >= 0 })
        assertTrue(states.last() is ApkDownloader.DownloadState.Finished)
    }

    /**
     * Polls for up to 20 seconds. Each pass runs pending main-looper tasks, then takes the most
     * recently shown dialog of the given type that is still showing, and sleeps 20 ms before the
     * next pass.
     */
    private fun <T> awaitDialog(type: Class<T>): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val shown = ShadowDialog.getShownDialogs().lastOrNull { type.isInstance(it) && it.isShowing }
            if (shown != null) return type.cast(shown)
            Thread.sleep(20)
        }
        // assertNotNull with null always fails, with a message naming the type; the throw after it
        // only satisfies the non-Unit return type.
        assertNotNull("no ${type.simpleName} shown", null)
        throw AssertionError()
    }
}
