/*
 * Passes messages to android.util.Log at the named level only while the static showLog flag is
 * true. The flag starts false, so every call, the URL logger and the toast helper included, does
 * nothing until some code turns it on.
 */
package com.pellevel.qizhijijin.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;

/**
 * 日志管理器 工具类
 * 
 * 
 */
public class Logger {

	/**
	 * The flag is public and mutable, so any caller can switch logging for the whole process while
	 * it runs.
	 */
	public static boolean showLog = false;

	public static void v(String tag, String msg) {
		if (showLog) {
			Log.v(tag, msg);
		}
	}

	public static void v(String tag, String msg, Throwable tr) {
		if (showLog) {
			Log.v(tag, msg, tr);
		}
	}

	public static void d(String tag, String msg) {
		if (showLog) {
			Log.d(tag, msg);
		}
	}

	public static void d(String tag, String msg, Throwable tr) {
		if (showLog) {
			Log.d(tag, msg, tr);
		}
	}

	public static void i(String tag, String msg) {
		if (showLog) {
			Log.i(tag, msg);
		}
	}

	public static void i(String tag, String msg, Throwable tr) {
		if (showLog) {
			Log.i(tag, msg, tr);
		}
	}

	public static void w(String tag, String msg) {
		if (showLog) {
			Log.w(tag, msg);
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (showLog) {
			Log.w(tag, msg, tr);
		}
	}

	public static void e(String tag, String msg) {
		if (showLog) {
			Log.e(tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (showLog) {
			Log.e(tag, msg, tr);
		}
	}

	/**
	 * Joins each query pair as name=value with & between them, so pairs a=1 and b=2 log as
	 * url?a=1&b=2. It logs through i(), so it also stays silent unless showLog is on.
	 */
	public static void logUrl(String tag, String url, RequestParams params) {
		String requestStr = "";
		for (int i = 0; i < params.getQueryStringParams().size(); i++) {
			if (i != 0) {
				requestStr += "&";
			}
			requestStr += (params.getQueryStringParams().get(i).getName() + "=" + params
					.getQueryStringParams().get(i).getValue());
		}
		Logger.i(tag, "捐助订单生成接口 = " + url + "?" + requestStr);
	}
	
	public static void showToast(Context context, String msg) {
		if (showLog) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
