package com.pellevel.qizhijijin;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
