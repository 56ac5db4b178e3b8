package options

import coil.request.Options
import okio.FileSystem

object OptionUtils {

    /** Whether a request with these options reads from the memory cache, so its key is used. */
    @JvmStatic
    fun isCacheable(options: Options): Boolean = options.memoryCachePolicy.readEnabled
}

/** The file system file keys are read from. */
val Options.fileSystem: FileSystem
    get() = FileSystem.SYSTEM
