// Stand-in for the obfuscated Universal Image Loader memory-cache interface that cache/a/a/a.java
// decorates: put a(key, value), get a(key), remove b(key), clear b(), keys a().
package com.nostra13.universalimageloader.cache.a;

import android.graphics.Bitmap;

import java.util.Collection;

public interface a_2 {
	boolean a(String key, Bitmap value);

	Bitmap a(String key);

	Bitmap b(String key);

	void b();

	Collection<String> a();
}
