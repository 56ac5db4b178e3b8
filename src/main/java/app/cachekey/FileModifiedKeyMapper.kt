package app.cachekey

import options.Options
import options.OptionUtils
import app.bitmap.UriUtils
import locator.Locator
import locator.LocatorUtils
import okio.Path.Companion.toPath

class FileModifiedKeyMapper : KeyMapper<Locator> {
    override fun mapKey(data: Locator, options: Options): String? {
        if (UriUtils.isFileUri(data) && OptionUtils.isCacheable(options)) {
            // A file URI with no usable path gets no key, so it is not cached by modification
            // time.
            val path = LocatorUtils.filePath(data) ?: return null
            val lastModifiedAtMillis = options.fileSystem.metadata(path.toPath()).lastModifiedAtMillis
            // An edited file gets a new key, such as "uri-1234", so stale entries are not reused.
            return "$data-$lastModifiedAtMillis"
        }
        return null
    }
}
