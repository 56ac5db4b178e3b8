/*
 * Repeats the Cache operations and adds size bookkeeping: a settable maximum, current and
 * available size, and trimming to a size. It does not extend Cache, so ForwardingCache adapts a
 * Cache to it.
 */
package app.memory;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

public interface SizedCache {

    boolean contains(@NotNull MemoryCache.Key key);

    @Nullable
    MemoryCache.Value get(@NotNull MemoryCache.Key key);

    void setMaxSize(long maxSize);

    void clear();

    long getAvailableSize();

    void trimTo(long size);

    void put(@NotNull MemoryCache.Key key, @NotNull Bitmap payload, @NotNull Map<String, Object> extra, long size);

    @NotNull
    Set<MemoryCache.Key> getKeys();

    long getMaxSize();

    long getSize();
}
