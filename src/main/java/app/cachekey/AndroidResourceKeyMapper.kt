package app.cachekey

import android.net.Uri
import coil.key.Keyer
import coil.request.Options
import app.bitmap.ResourceUtils

/**
 * Builds cache keys for android.resource URIs from the URI and a value of the current configuration.
 */
class AndroidResourceKeyMapper : Keyer<Uri> {
    override fun key(locator: Uri, options: Options): String? {
        if (locator.scheme == "android.resource") {
            // The density is part of the key because the same resource URI can resolve to a
            // different drawable at another dpi.
            val dpi = ResourceUtils.densityDpi(options.context.resources.configuration)
            return "$locator:$dpi"
        }
        return null
    }
}
