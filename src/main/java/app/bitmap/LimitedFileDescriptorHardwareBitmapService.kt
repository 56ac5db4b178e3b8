package app.bitmap

import coil.size.Dimension
import coil.size.Size
import coil.util.Logger

class LimitedFileDescriptorHardwareBitmapService(private val logger: Logger?) :
    HardwareBitmapService {
    override fun allowHardwareWorkerThread(): Boolean =
        FileDescriptorCounter.hasAvailableFileDescriptors(logger)

    // Only allowed when both dimensions are larger than the limit; undefined dimensions count as unbounded.
    override fun allowHardwareMainThread(size: Size): Boolean =
        ((size.width as? Dimension.Pixels)?.px ?: Int.MAX_VALUE) > MIN_SIZE_DIMENSION &&
            ((size.height as? Dimension.Pixels)?.px ?: Int.MAX_VALUE) > MIN_SIZE_DIMENSION

    companion object {
        /**
         * Both dimensions must exceed this value, so 100 by 100 is refused and 101 by 101 is
         * allowed.
         */
        const val MIN_SIZE_DIMENSION = 100
    }
}
