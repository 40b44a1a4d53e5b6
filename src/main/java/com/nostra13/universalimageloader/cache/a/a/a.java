package com.nostra13.universalimageloader.cache.a.a;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.a.a_2;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Decorator for {@link a_2}. Before a value is put, the first cached key that the comparator
 * considers equal to the new key is removed from the wrapped cache.
 */
public class a implements a_2 {

    private final a_2   a;
    private final Comparator<String> b;

    public a(a_2 delegate, Comparator<String> keyComparator) {
        this.a = delegate;
        this.b = keyComparator;
    }

    @Override
    public boolean a(String key, Bitmap value) {
        // The scan and the removal run under a lock on the delegate. The put at the end runs after
        // the lock is released.
        synchronized (a) {
            String keyToCompare = null;
            Iterator<String> iterator = a.a().iterator();
            while (iterator.hasNext()) {
                String cachedKey = iterator.next();
                // The new key is passed first. The scan stops at the first match, so any later
                // matching keys are left in place.
                if (b.compare(key, cachedKey) == 0) {
                    keyToCompare = cachedKey;
                    break;
                }
            }
            if (keyToCompare != null) {
                a.b(keyToCompare);
            }
        }
        // The value is put whether or not a matching key was found.
        return a.a(key, value);
    }

    @Override
    public Bitmap a(String key) {
        return a.a(key);
    }

    @Override
    public Bitmap b(String key) {
        return a.b(key);
    }

    @Override
    public void b() {
        a.b();
    }

    @Override
    public Collection<String> a() {
        return a.a();
    }
}
