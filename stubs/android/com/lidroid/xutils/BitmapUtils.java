// Stand-in for xUtils 2's BitmapUtils: keeps the loading and failure images and hands display on
// to Universal Image Loader's ImageLoader.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtils {
	private int loadingImage;
	private int failedImage;

	public BitmapUtils(Context context) {
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
	}

	/**
	 * Throws IllegalStateException unless ImageLoader has been initialised first, a set-up xUtils'
	 * BitmapUtils never needs.
	 */
	public void display(ImageView container, String uri) {
		ImageLoader.getInstance().displayImage(uri, container, new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingImage).showImageOnFail(failedImage).cacheInMemory(true)
				.cacheOnDisk(true).build());
	}
}
