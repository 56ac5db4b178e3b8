@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coil.disk

import app.bitmap.closeQuietly
import coil.disk.DiskCache.Editor
import coil.disk.DiskCache.Snapshot
import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 * A cache that uses a bounded amount of space on a filesystem.
 *
 * This is a wrapper around [DiskLruCache] which builds keys by hashing
 * them with SHA-256.
 *
 * @param maxSize The maximum size of the cache.
 * @param directory The directory to write cache data to.
 * @param fileSystem The [FileSystem] to read/write data from.
 * @param cleanupDispatcher The dispatcher handed to the [DiskLruCache].
 */
internal class RealDiskCache(
    override val maxSize: Long,
    override val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : DiskCache {

    /**
     * valueCount is 2 because every entry holds two files, at METADATA_INDEX and DATA_INDEX.
     */
    private val lruCache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        maxSize = maxSize,
        appVersion = VERSION,
        valueCount = 2,
        cleanupDispatcher = cleanupDispatcher
    )

    // Entries are stored under the SHA-256 hash of the key.
    override fun get(key: String): Snapshot? {
        // Any key, even an empty one, becomes 64 hex characters: SHA-256 gives 32 bytes, two
        // characters each.
        val snapshot = lruCache[key.sha256()] ?: return null
        return RealSnapshot(snapshot)
    }

    override fun openSnapshot(key: String): Snapshot? = get(key)

    override fun edit(key: String): Editor? {
        // A null editor means none was granted for this key; callers must handle that.
        val editor = lruCache.edit(key.sha256()) ?: return null
        return RealEditor(editor)
    }

    override fun openEditor(key: String): Editor? = edit(key)

    override fun remove(key: String): Boolean {
        // Must hash exactly as get and edit do, or the stored entry would not be found.
        return lruCache.remove(key.sha256())
    }

    override val size: Long get() = lruCache.size()

    override fun clear() {
        lruCache.evictAll()
    }

    fun shutdown() {
        lruCache.closeQuietly()
    }

    /** Hex-encoded SHA-256 hash of the key's UTF-8 bytes. */
    private fun String.sha256() = encodeUtf8().sha256().hex()

    /**
     * Exposes the editor's two files by index and wraps any snapshot it returns.
     */
    private class RealEditor(private val editor: DiskLruCache.Editor) : Editor {

        override val metadata get() = editor.file(METADATA_INDEX)

        override val data get() = editor.file(DATA_INDEX)

        override fun commit() {
            editor.commit()
        }

        override fun abort() {
            editor.abort()
        }

        override fun commitAndOpenSnapshot(): Snapshot? {
            val snapshot = editor.commitAndGet() ?: return null
            return RealSnapshot(snapshot)
        }

        override fun commitAndGet(): Snapshot? = commitAndOpenSnapshot()
    }

    /**
     * Exposes the snapshot's two files; editing through closeAndEdit returns a wrapped editor.
     */
    private class RealSnapshot(
        private val snapshot: DiskLruCache.Snapshot
    ) : Snapshot {

        override val metadata get() = snapshot.file(METADATA_INDEX)

        override val data get() = snapshot.file(DATA_INDEX)

        override fun closeAndEdit(): Editor? {
            val editor = snapshot.closeAndEdit() ?: return null
            return RealEditor(editor)
        }

        override fun closeAndOpenEditor(): Editor? = closeAndEdit()

        override fun close() {
            snapshot.close()
        }
    }

    /**
     * Both indices must stay below the valueCount of 2 given to DiskLruCache.
     */
    private companion object {
        const val VERSION = 3
        const val METADATA_INDEX = 0
        const val DATA_INDEX = 1
    }
}
