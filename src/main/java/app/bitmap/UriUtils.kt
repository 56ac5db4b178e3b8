package app.bitmap

import android.net.Uri

object UriUtils {

    /** A file: URI that is not an asset (file:///android_asset/...). */
    @JvmStatic
    fun isFileUri(uri: Uri): Boolean =
        uri.scheme == "file" && uri.pathSegments.firstOrNull() != "android_asset"
}
