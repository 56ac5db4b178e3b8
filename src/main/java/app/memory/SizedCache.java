package app.memory;

import java.util.Map;
import java.util.Set;

import ln.l;
import ln.m;

import payload.Payload;

/**
 * Size-aware cache contract: lookup is get, and it adds max size, available size and trimming.
 */
public interface SizedCache {

    boolean contains(@l MemoryCacheTypes.Key key);

    @m
    MemoryCacheTypes.Value get(@l MemoryCacheTypes.Key key);

    void setMaxSize(long maxSize);

    void clear();

    long getAvailableSize();

    void trimTo(long size);

    void put(@l MemoryCacheTypes.Key key, @l Payload payload, @l Map<String, ?> extra, long size);

    @l
    Set<MemoryCacheTypes.Key> getKeys();

    long getMaxSize();

    long getSize();
}
