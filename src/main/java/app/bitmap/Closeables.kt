package app.bitmap

import java.io.Closeable

/** Closes this, ignoring any exception but a RuntimeException. */
fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (_: Exception) {
    }
}
