package coil.disk

import java.io.File
import okio.Path.Companion.toOkioPath

/** Sets [file] as the cache directory of [builder]. */
fun openEditor(builder: DiskCache.Builder, file: File): DiskCache.Builder {
    // Converts the java.io.File to an Okio Path, which the builder expects.
    val path = file.toOkioPath()
    return builder.directory(path)
}
