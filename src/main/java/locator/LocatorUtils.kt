package locator

import android.net.Uri

object LocatorUtils {

    /** The path of a file URI, or null when it has none. */
    @JvmStatic
    fun filePath(uri: Uri): String? = uri.path
}
