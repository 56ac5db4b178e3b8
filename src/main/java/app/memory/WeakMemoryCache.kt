/*
 * Keeps bitmaps under coil MemoryCache keys through weak references, several per key, so the
 * garbage collector can reclaim any of them. put keeps each key's list ordered by descending size,
 * and get returns the first bitmap still reachable, which is the largest live one. Every put and
 * get counts as one operation, and every eleventh operation sweeps out collected references and
 * empty keys.
 */
package app.memory

import android.graphics.Bitmap
import coil.memory.MemoryCache
import java.lang.ref.WeakReference

internal class WeakMemoryCache : Cache {
    internal val cache = LinkedHashMap<MemoryCache.Key, ArrayList<Entry>>()

    override fun getKeys(): Set<MemoryCache.Key> = cache.keys.toSet()
    override fun contains(key: MemoryCache.Key) = cache.containsKey(key)
    override fun put(key: MemoryCache.Key, image: Bitmap, extras: Map<String, Any>, size: Long) {
        val entryList = cache.getOrPut(key) { ArrayList() }
        // The entry's timestamp field receives the size, and the ordering below compares against
        // that field.
        val entry = Entry(WeakReference(image), extras, size)


        if(entryList.isNotEmpty()){
            // 在第一个 timestamp 不大于 size 的位置插入；若为同一图片则替换
            val count = entryList.size
            var placed = false
            for (i in 0 until count){
                val item = entryList[i]
                // Example: with sizes [300, 100], a new size of 200 stops at index 1 and gives
                // [300, 200, 100]. An equal size goes before its twin, and a size of 50 falls
                // through to the end. Only the entry at the stop position is checked for the same
                // bitmap.
                if(size >= item.timestamp){
                    if(item.reference.get() === image){
                        entryList[i] = entry
                    }else{
                        entryList.add(i,entry)
                    }
                    placed = true
                    break
                }
            }
            // Smaller than every entry: it goes last.
            if (!placed) {
                entryList.add(entry)
            }

        }else{
            entryList.add(entry)
        }

        trimIfNeeded()
    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        val entry = cache[key] ?: return null
        val value = entry
            .firstNotNullOfOrNull { item ->
                item.reference.get()?.let { image -> MemoryCache.Value(image, extras = item.extras) }
            }
        trimIfNeeded()
        return value
    }

    override fun clear() {
        operationCount = 0
        cache.clear()
    }


    private fun removeCollectedEntries() {
        operationCount = 0
        val i = cache.entries.iterator()
        while (i.hasNext()) {
            val entry = i.next()
            val section = entry.value

            // 最多一个条目时，若其弱引用已被回收则移除整个键
            if (section.size <= 1) {
                if (section.firstOrNull()
                        ?.reference
                        ?.get() == null
                ) {
                    i.remove()
                }
            } else {
                // 移除弱引用已被回收的条目，删除后下标需回退
                val count = section.size
                var removed = 0
                for (index in 0 until count) {
                    // Example: with four entries and the middle two collected, index 1 maps to 1
                    // and is removed, index 2 also maps to 1 and is removed, and index 3 maps to 1
                    // and stays.
                    val adjusted = index - removed
                    if (section[adjusted].reference.get() == null) {
                        section.removeAt(adjusted)
                        removed++
                    }
                }

                if (section.isEmpty()) {
                    i.remove()
                }
            }
        }
    }

    private var operationCount = 0
    private fun trimIfNeeded() {
        // The post-increment compares the old value: calls that see 0 through 9 pass, the call
        // that sees 10 sweeps, and the sweep resets the count to 0.
        if (operationCount++ >= CLEANUP_THRESHOLD) {
            removeCollectedEntries()
        }
    }

    internal class Entry(
        val reference: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val timestamp: Long
    )

    private companion object {
        const val CLEANUP_THRESHOLD = 10
    }
}
