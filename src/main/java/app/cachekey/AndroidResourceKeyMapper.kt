package app.cachekey

import options.Options
import app.bitmap.ResourceUtils
import locator.Locator

/**
 * Builds cache keys for android.resource URIs from the URI and a value of the current configuration.
 */
class AndroidResourceKeyMapper : KeyMapper<Locator> {
    override fun mapKey(locator: Locator, options: Options): String? {
        if (locator.scheme == "android.resource") {
            // The density is part of the key because the same resource URI can resolve to a
            // different drawable at another dpi.
            val dpi = ResourceUtils.densityDpi(options.context.resources.configuration)
            return "$locator:$dpi"
        }
        return null
    }
}
