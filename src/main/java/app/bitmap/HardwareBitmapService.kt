package app.bitmap

import coil.size.Size

/** Decides whether a decode may use Bitmap.Config.HARDWARE. */
interface HardwareBitmapService {

    /** Whether a request of [size] made on the main thread may use a hardware bitmap. */
    fun allowHardwareMainThread(size: Size): Boolean

    /** Whether a decode on a worker thread may use a hardware bitmap. */
    fun allowHardwareWorkerThread(): Boolean
}
