/*
 * Sets up image loading once for the whole process. It builds an xUtils BitmapUtils that shows the
 * same placeholder while loading and on failure, and hands it to BitmapUtilsHelper. It then
 * initialises the Universal Image Loader singleton, which the list adapters call through
 * ImageLoader.getInstance().displayImage, so this must run before any row is bound.
 */
package com.pellevel.qizhijijin;

import android.app.Application;

import com.lidroid.xutils.BitmapUtils;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.loading_fail);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.loading_fail);
		BitmapUtilsHelper.setBitmapUtils(bitmapUtils);

		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_fail) 
				.showImageForEmptyUri(R.drawable.loading_fail) 
				.showImageOnFail(R.drawable.loading_fail) 
				.cacheInMemory(true) 
				.cacheOnDisk(true) 
				.build();
		// Newest requests run first (LIFO), so rows just scrolled into view load before older
		// ones. Disk cache files are named by MD5 hash, and only one decoded size per image is
		// kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this.getApplicationContext()).defaultDisplayImageOptions(displayOptions)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);

	}

}
