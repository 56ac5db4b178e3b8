package app.bitmap

import android.content.res.Configuration

object ResourceUtils {

    /** The screen density, in dots per inch, that [configuration] resolves resources for. */
    @JvmStatic
    fun densityDpi(configuration: Configuration): Int = configuration.densityDpi
}
