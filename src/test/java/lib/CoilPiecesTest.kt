/*
 * Exercises image-loading pieces built on Coil types: a rounded-corner transformation, an
 * okio-backed disk cache, a weak memory cache, cache key mappers, a hardware-bitmap policy and an
 * ImageView target. Each test creates its own objects. Only the TemporaryFolder rule, which is
 * fresh for each test, and the application context are shared.
 */
package lib

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.bitmap.LimitedFileDescriptorHardwareBitmapService
import app.cachekey.AndroidResourceKeyMapper
import app.cachekey.FileModifiedKeyMapper
import app.memory.WeakMemoryCache
import app.target.ImageViewTarget
import coil.disk.RealDiskCache
import coil.memory.MemoryCache
import coil.request.Options
import coil.size.Size
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import transform.RoundedCornersTransformation
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoilPiecesTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun roundedCornersClearTheCornersAndKeepTheMiddle() = runBlocking {
        val input = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val output = RoundedCornersTransformation(10f).transform(input, Size.ORIGINAL)
        assertEquals(40, output.width)
        // With radius 10 on a 40x40 red bitmap, the corner pixels (0,0) and (39,39) fall outside
        // the rounded outline and become fully transparent, while the centre stays opaque red.
        assertEquals(0, Color.alpha(output.getPixel(0, 0)))
        assertEquals(0, Color.alpha(output.getPixel(39, 39)))
        assertEquals(Color.RED, output.getPixel(20, 20))
        // A pixel size is used as given.
        val resized = RoundedCornersTransformation(4f).transform(input, Size(20, 10))
        assertEquals(20, resized.width)
        assertEquals(10, resized.height)
    }

    @Test
    fun diskCacheKeepsEntriesAndEvictsOverItsSize() {
        val fs = FileSystem.SYSTEM
        // Cleanup runs at once on the calling thread.
        val cache = RealDiskCache(100, folder.newFolder("disk").toOkioPath(), fs, java.util.concurrent.Executor { it.run() }.asCoroutineDispatcher())
        fun write(key: String, bytes: Int) {
            val editor = cache.openEditor(key)!!
            fs.write(editor.data) { write(ByteArray(bytes)) }
            fs.write(editor.metadata) { writeUtf8("m") }
            editor.commit()
        }
        write("first", 60)
        // The snapshot shows both committed files: the data file is 60 bytes and the metadata file
        // holds "m".
        cache.openSnapshot("first")!!.use { snapshot ->
            assertEquals(60L, fs.metadata(snapshot.data).size)
            assertEquals("m", fs.source(snapshot.metadata).buffer().readUtf8())
        }
        // A second entry takes the cache over 100 bytes: the least recently used one goes.
        write("second", 60)
        assertNull(cache.openSnapshot("first"))
        assertNotNull(cache.openSnapshot("second")?.also { it.close() })
        // remove returns true for an entry that exists, and afterwards no snapshot can be opened
        // for that key.
        assertTrue(cache.remove("second"))
        assertNull(cache.openSnapshot("second"))
        cache.shutdown()
    }

    @Test
    fun weakMemoryCacheReturnsTheLargestLiveEntryAndKeepsItWhenAsked() {
        val cache = WeakMemoryCache()
        val key = MemoryCache.Key("card")
        val small = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        val large = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        cache.put(key, large, mapOf("size" to "large"), 256)
        cache.put(key, small, emptyMap(), 16)
        // There are two bitmaps under one key, with sizes 256 and 16. get returns the larger one
        // even though it was put first, and the map still holds both entries.
        assertSame(large, cache.get(key)!!.bitmap)
        assertEquals(2, cache.cache[key]!!.size)
        assertEquals(setOf(key), cache.getKeys())
        assertTrue(cache.contains(key))
        // A repeated get returns the same bitmap and the key is still present, so reading drops
        // nothing.
        assertSame(large, cache.get(key)!!.bitmap)
        assertTrue(cache.contains(key))
    }

    @Test
    fun keyersKeyResourceUrisOnDensityAndFileUrisOnModificationTime() {
        val options = Options(context)
        val dpi = context.resources.configuration.densityDpi
        val resource = Uri.parse("android.resource://com.belroro.tarotcard/12")
        // A resource URI is keyed as the URI, a colon and the current density, so the same
        // resource at another density gets another key. A web URI is not handled and gives null.
        assertEquals("$resource:$dpi", AndroidResourceKeyMapper().key(resource, options))
        assertNull(AndroidResourceKeyMapper().key(Uri.parse("https://example.org/a.png"), options))

        val file = File(folder.root, "card.png").apply { writeText("x"); setLastModified(1_700_000_000_000) }
        val uri = Uri.fromFile(file)
        // A file URI is keyed as the URI, a dash and the last-modified time, so rewriting the file
        // changes the key. A resource URI gives null here.
        assertEquals("$uri-${file.lastModified()}", FileModifiedKeyMapper().key(uri, options))
        assertNull(FileModifiedKeyMapper().key(resource, options))
    }

    @Test
    fun hardwareBitmapsOnTheMainThreadNeedBothSidesOverOneHundred() {
        val service = LimitedFileDescriptorHardwareBitmapService(null)
        // On the main thread both sides must be above 100. 100x100 fails and 500x100 fails because
        // one side is exactly 100, while 101x101 passes. Size.ORIGINAL, which has no fixed pixel
        // size, is allowed.
        assertFalse(service.allowHardwareMainThread(Size(100, 100)))
        assertFalse(service.allowHardwareMainThread(Size(500, 100)))
        assertTrue(service.allowHardwareMainThread(Size(101, 101)))
        assertTrue(service.allowHardwareMainThread(Size.ORIGINAL))
        assertTrue(service.allowHardwareWorkerThread())
    }

    @Test
    fun imageViewTargetShowsTheDrawableInItsView() {
        val view = ImageView(context)
        val target = ImageViewTarget(view)
        val drawable = android.graphics.drawable.ColorDrawable(Color.BLUE)
        // onSuccess puts the drawable into the view, and target.drawable must report that same
        // instance.
        target.onSuccess(drawable)
        assertSame(drawable, view.drawable)
        assertSame(drawable, target.drawable)
        // Equality follows the wrapped view: a new target on the same view equals this one.
        assertEquals(ImageViewTarget(view), target)
    }
}
