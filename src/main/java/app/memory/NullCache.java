package app.memory;

import kotlin.collections.SetsKt;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import payload.Payload;

/**
 * Keeps nothing: put discards its arguments, contains is always false and get2 always returns
 * null.
 */
public final class NullCache implements Cache {

    @Override
    public boolean contains(@NotNull MemoryCacheTypes.Key key) {
        return false;
    }

    @Nullable
    @Override
    public MemoryCacheTypes.Value get2(@NotNull MemoryCacheTypes.Key key) {
        return null;
    }

    @Override
    public void clear() {
    }

    @Override
    public void put(@NotNull MemoryCacheTypes.Key key, @NotNull Payload payload, @NotNull Map<String, ?> extra, long size) {

    }


    @NotNull
    @Override
    public Set<MemoryCacheTypes.Key> getKeys() {
        return SetsKt.emptySet();
    }
}
