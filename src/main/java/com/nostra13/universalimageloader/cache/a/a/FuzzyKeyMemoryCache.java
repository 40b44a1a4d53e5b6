/*
 * Stores bitmaps in another MemoryCache, and on each put first evicts at most one existing entry
 * whose key the comparator ranks equal to the new one. get, remove, clear and keys go straight to
 * the wrapped cache. The wrapped cache object is also the lock for the scan-and-remove step, so
 * other code that synchronizes on it sees that step as one unit.
 */
package com.nostra13.universalimageloader.cache.a.a;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Decorator for {@link MemoryCache}. Before a value is put, the first cached key that the comparator
 * considers equal to the new key is removed from the wrapped cache.
 */
public class FuzzyKeyMemoryCache implements MemoryCache {

    /**
     * The wrapped cache; every call is forwarded to it, and put also synchronizes on it.
     */
    private final MemoryCache cache;
    /**
     * Only a compare result of 0 matters here; the sign of any other result is never used.
     */
    private final Comparator<String> keyComparator;

    public FuzzyKeyMemoryCache(MemoryCache delegate, Comparator<String> keyComparator) {
        this.cache = delegate;
        this.keyComparator = keyComparator;
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // The scan and the removal run under a lock on the delegate. The put at the end runs after
        // the lock is released.
        synchronized (cache) {
            String keyToCompare = null;
            // Iterates whatever collection the delegate's keys() returns; the removal happens only
            // after the loop has broken out, so this iterator is no longer used once the cache
            // changes.
            Iterator<String> iterator = cache.keys().iterator();
            while (iterator.hasNext()) {
                String cachedKey = iterator.next();
                // The new key is passed first. The scan stops at the first match, so any later
                // matching keys are left in place.
                if (keyComparator.compare(key, cachedKey) == 0) {
                    keyToCompare = cachedKey;
                    break;
                }
            }
            // Null means nothing matched, for example on an empty cache, and then nothing is
            // removed.
            if (keyToCompare != null) {
                cache.remove(keyToCompare);
            }
        }
        // The value is put whether or not a matching key was found.
        return cache.put(key, value);
    }

    @Override
    public Bitmap get(String key) {
        // Looks up by exact key only; the comparator is consulted in put and nowhere else.
        return cache.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        return cache.remove(key);
    }

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public Collection<String> keys() {
        return cache.keys();
    }
}
