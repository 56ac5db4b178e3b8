package app.memory;

import java.util.Map;
import java.util.Set;

import ln.l;
import ln.m;

import payload.Payload;

/**
 * Cache contract without size limits; its lookup method is named get2.
 */
public interface Cache {

    boolean contains(@l MemoryCacheTypes.Key key);

    @m
    MemoryCacheTypes.Value get2(@l MemoryCacheTypes.Key key);

    void clear();

    void put(@l MemoryCacheTypes.Key key, @l Payload payload, @l Map<String, ?> extra, long size);

    @l
    Set<MemoryCacheTypes.Key> getKeys();
}
