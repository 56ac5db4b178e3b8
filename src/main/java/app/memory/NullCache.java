package app.memory;

import ag.z1_2;

import java.util.Map;
import java.util.Set;

import ln.l;
import ln.m;

import payload.Payload;

/**
 * Keeps nothing: put discards its arguments, contains is always false and get2 always returns
 * null.
 */
public final class NullCache implements Cache {

    @Override
    public boolean contains(@l MemoryCacheTypes.Key key) {
        return false;
    }

    @m
    @Override
    public MemoryCacheTypes.Value get2(@l MemoryCacheTypes.Key key) {
        return null;
    }

    @Override
    public void clear() {
    }

    @Override
    public void put(@l MemoryCacheTypes.Key key, @l Payload payload, @l Map<String, ?> extra, long size) {

    }


    @l
    @Override
    public Set<MemoryCacheTypes.Key> getKeys() {
        return z1_2.k();
    }
}
