/*
 * Declares a bitmap memory cache keyed by MemoryCache.Key, with lookup, insertion carrying extra
 * data and a caller-given size, clearing, and listing of keys.
 */
package app.memory;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

/**
 * Cache contract without size limits.
 */
public interface Cache {

    boolean contains(@NotNull MemoryCache.Key key);

    @Nullable
    MemoryCache.Value get(@NotNull MemoryCache.Key key);

    void clear();

    void put(@NotNull MemoryCache.Key key, @NotNull Bitmap payload, @NotNull Map<String, Object> extra, long size);

    @NotNull
    Set<MemoryCache.Key> getKeys();
}
