/*
 * Runs a first start of the app on a fixed 360x720dp xhdpi screen. It accepts the splash dialog,
 * follows the intent to MainActivity, prints the visible texts of the screen and of any dialog
 * that is showing, and saves a PNG of both.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.MainActivity
import com.belroro.tarotcard.ui.activity.SplashActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README): a user's first start of the app against the stand-in server. It
 * agrees to the privacy policy on the splash, prints the texts of the screen it reaches and
 * writes that screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart : StartStandInTest() {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // On a fresh splash the latest dialog is the privacy prompt. Tapping tv_ok agrees to it,
        // and idling the looper lets the splash start MainActivity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // MainActivity is built from the splash's own intent, so it receives the same extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Two seconds of looper time let delayed startup work run, such as a dialog that may
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val screen = main.window.decorView
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

        println("== ${main.javaClass.simpleName}")
        texts(screen).forEach { println(it) }
        if (dialog != null) {
            println("== daily card dialog")
            texts(dialog).forEach { println(it) }
        }
        val shot = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        screen.draw(canvas)
        // The dialog has its own window, so it is drawn on the same canvas over the screen.
        dialog?.draw(canvas)
        val file = File("target/start-screen.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /**
     * Walks the view tree depth first. Any view that is not VISIBLE is skipped together with its
     * whole subtree, and the non-blank texts of TextViews are kept in child order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
