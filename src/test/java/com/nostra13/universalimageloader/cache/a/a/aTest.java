package com.nostra13.universalimageloader.cache.a.a;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.a.a_2;

import org.junit.Test;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class aTest {

	@Test
	public void putDropsOnlyTheFirstKeyTheComparatorCallsEqual() {
		Map<String, Bitmap> m = new LinkedHashMap<String, Bitmap>();
		a_2 cache = new a_2() {
			public boolean a(String k, Bitmap v) {
				m.put(k, v);
				return true;
			}

			public Bitmap a(String k) {
				return m.get(k);
			}

			public Bitmap b(String k) {
				return m.remove(k);
			}

			public void b() {
				m.clear();
			}

			public Collection<String> a() {
				return m.keySet();
			}
		};
		cache.a("u_1", null);
		cache.a("x_1", null);
		cache.a("u_2", null);
		a fuzzy = new a(cache, (k, c) -> k.split("_")[0].compareTo(c.split("_")[0]));
		fuzzy.a("u_3", null);
		assertEquals("[x_1, u_2, u_3]", m.keySet().toString());
		fuzzy.a("y_1", null);
		assertEquals("[x_1, u_2, u_3, y_1]", m.keySet().toString());
	}
}
