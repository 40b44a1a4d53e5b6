/*
 * Checks that FuzzyKeyMemoryCache, wrapping a map-backed MemoryCache, removes only the first
 * stored key its comparator calls equal before it stores the new key. The comparator compares the
 * text before the first underscore, so "u_3" matches "u_1" and "u_2". Only "u_1", the earliest,
 * goes. "y_1" matches nothing and is simply added.
 */
package com.nostra13.universalimageloader.cache.a.a;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import org.junit.Test;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class FuzzyKeyMemoryCacheTest {

	@Test
	public void putDropsOnlyTheFirstKeyTheComparatorCallsEqual() {
		// A LinkedHashMap keeps insertion order, so the key-set strings asserted below have a
		// fixed order.
		Map<String, Bitmap> m = new LinkedHashMap<String, Bitmap>();
		MemoryCache cache = new MemoryCache() {
			public boolean put(String k, Bitmap v) {
				m.put(k, v);
				return true;
			}

			public Bitmap get(String k) {
				return m.get(k);
			}

			public Bitmap remove(String k) {
				return m.remove(k);
			}

			public void clear() {
				m.clear();
			}

			public Collection<String> keys() {
				return m.keySet();
			}
		};
		cache.put("u_1", null);
		cache.put("x_1", null);
		cache.put("u_2", null);
		FuzzyKeyMemoryCache fuzzy = new FuzzyKeyMemoryCache(cache, (k, c) -> k.split("_")[0].compareTo(c.split("_")[0]));
		fuzzy.put("u_3", null);
		assertEquals("[x_1, u_2, u_3]", m.keySet().toString());
		fuzzy.put("y_1", null);
		assertEquals("[x_1, u_2, u_3, y_1]", m.keySet().toString());
	}
}
