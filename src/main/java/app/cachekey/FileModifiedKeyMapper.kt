/*
 * Builds cache keys for cacheable file URIs by appending the file's last-modified time, so an
 * edited file gets a new key. For other URIs it returns null, which Coil treats as not cacheable
 * by key.
 */
package app.cachekey

import android.net.Uri
import coil.key.Keyer
import coil.request.Options
import options.OptionUtils
import options.fileSystem
import app.bitmap.UriUtils
import locator.LocatorUtils
import okio.Path.Companion.toPath

class FileModifiedKeyMapper : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String? {
        if (UriUtils.isFileUri(data) && OptionUtils.isCacheable(options)) {
            // A file URI with no resolvable path gets no key.
            val path = LocatorUtils.filePath(data) ?: return null
            val lastModifiedAtMillis = options.fileSystem.metadata(path.toPath()).lastModifiedAtMillis
            return "$data-$lastModifiedAtMillis"
        }
        return null
    }
}
