package app.memory;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import payload.Payload;

/**
 * Size-aware cache contract: lookup is get, and it adds max size, available size and trimming.
 */
public interface SizedCache {

    boolean contains(@NotNull MemoryCacheTypes.Key key);

    @Nullable
    MemoryCacheTypes.Value get(@NotNull MemoryCacheTypes.Key key);

    void setMaxSize(long maxSize);

    void clear();

    long getAvailableSize();

    void trimTo(long size);

    void put(@NotNull MemoryCacheTypes.Key key, @NotNull Payload payload, @NotNull Map<String, ?> extra, long size);

    @NotNull
    Set<MemoryCacheTypes.Key> getKeys();

    long getMaxSize();

    long getSize();
}
