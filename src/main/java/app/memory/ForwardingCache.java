/*
 * Wraps a plain Cache to serve as a SizedCache: writes pass through to the wrapped delegate, and
 * this class answers every read and size query itself.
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
 * Only put reaches the delegate. Lookups always miss, size reads are zero, getKeys comes from
 * SetsKt.emptySet(), and clear and trimTo do nothing.
 */
public final class ForwardingCache implements SizedCache {

    @NotNull
    public final Cache delegate;
    /**
     * Only setMaxSize stores this value and only getMaxSize reads it back; trimTo and put never
     * consult it.
     */
    public long maxSize;

    public ForwardingCache(@NotNull Cache delegate) {
        this.delegate = delegate;
    }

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
    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public void clear() {
    }

    @Override
    public long getAvailableSize() {
        return 0L;
    }

    @Override
    public void trimTo(long size) {
    }

    @Override
    public void put(@NotNull MemoryCache.Key key, @NotNull Bitmap payload, @NotNull Map<String, Object> extra, long size) {
        // The size is forwarded unchanged. Entries stored in the delegate stay invisible to this
        // wrapper's get, contains and getKeys.
        delegate.put(key, payload, extra, size);
    }

    @NotNull
    @Override
    public Set<MemoryCache.Key> getKeys() {
        return SetsKt.emptySet();
    }

    @Override
    public long getMaxSize() {
        return maxSize;
    }

    @Override
    public long getSize() {
        return 0L;
    }
}
