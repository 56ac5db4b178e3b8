/*
 * Provides a Cache that retains nothing, for places that need a Cache but must not hold entries.
 */
package app.memory;

import kotlin.collections.SetsKt;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

/**
 * Keeps nothing: put discards its arguments, contains is always false and get always returns
 * null.
 */
public final class NullCache implements Cache {

    @Override
    public boolean contains(@NotNull MemoryCache.Key key) {
        return false;
    }

    @Nullable
    @Override
    public MemoryCache.Value get(@NotNull MemoryCache.Key key) {
        return null;
    }

    @Override
    public void clear() {
    }

    @Override
    public void put(@NotNull MemoryCache.Key key, @NotNull Bitmap payload, @NotNull Map<String, Object> extra, long size) {

    }


    @NotNull
    @Override
    public Set<MemoryCache.Key> getKeys() {
        // An empty key set matches contains always being false.
        return SetsKt.emptySet();
    }
}
