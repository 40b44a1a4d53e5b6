/*
 * Sends GET requests through one shared xUtils HttpUtils instance, whose timeout is set once when
 * the class loads.
 */
package com.pellevel.qizhijijin.utils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpRequestHelper{

	private static HttpUtils httpUtils = new HttpUtils();
	
	static{
		// The value is in milliseconds, so 100 seconds, and it applies to every later request.
		httpUtils.configTimeout(100000);
	}
	
	public static <T> void get(String url,RequestParams param,RequestCallBack<T> callBack){
		httpUtils.send(HttpRequest.HttpMethod.GET, url, param, callBack);
	}
}
