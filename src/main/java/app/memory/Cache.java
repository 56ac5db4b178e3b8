package app.memory;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import payload.Payload;

/**
 * Cache contract without size limits; its lookup method is named get2.
 */
public interface Cache {

    boolean contains(@NotNull MemoryCacheTypes.Key key);

    @Nullable
    MemoryCacheTypes.Value get2(@NotNull MemoryCacheTypes.Key key);

    void clear();

    void put(@NotNull MemoryCacheTypes.Key key, @NotNull Payload payload, @NotNull Map<String, ?> extra, long size);

    @NotNull
    Set<MemoryCacheTypes.Key> getKeys();
}
