package app.bitmap

import coil.size.Dimension
import coil.size.Size
import coil.util.Logger

class LimitedFileDescriptorHardwareBitmapService(private val a: Logger?) :
    HardwareBitmapService {
    override fun allowHardwareWorkerThread(): Boolean =
        FileDescriptorCounter.hasAvailableFileDescriptors(a)

    // Only allowed when both dimensions are larger than the limit; undefined dimensions count as unbounded.
    override fun allowHardwareMainThread(size: Size): Boolean =
        ((size.width as? Dimension.Pixels)?.px ?: Int.MAX_VALUE) > c &&
            ((size.height as? Dimension.Pixels)?.px ?: Int.MAX_VALUE) > c

    companion object {
        /**
         * Both dimensions must exceed this value, so 100 by 100 is refused and 101 by 101 is
         * allowed.
         */
        const val c = 100
    }
}
