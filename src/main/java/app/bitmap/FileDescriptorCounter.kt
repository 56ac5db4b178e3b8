package app.bitmap

import android.util.Log
import coil.util.Logger
import java.io.File

/**
 * Hardware bitmaps each hold a file descriptor. Counts the process's open descriptors (every
 * [CHECK_INTERVAL] calls) and answers false once [LIMIT] or more are open.
 */
object FileDescriptorCounter {

    private const val TAG = "FileDescriptorCounter"
    private const val LIMIT = 800
    private const val CHECK_INTERVAL = 30

    private val descriptorDirectory = File("/proc/self/fd")
    private var callsSinceCheck = CHECK_INTERVAL
    private var available = true

    @Synchronized
    fun hasAvailableFileDescriptors(logger: Logger?): Boolean {
        if (callsSinceCheck++ >= CHECK_INTERVAL) {
            callsSinceCheck = 0
            val used = descriptorDirectory.list()?.size ?: 0
            available = used < LIMIT
            if (!available) {
                logger?.log(TAG, Log.WARN, "Unable to allocate more hardware bitmaps. Number of used file descriptors: $used", null)
            }
        }
        return available
    }
}
