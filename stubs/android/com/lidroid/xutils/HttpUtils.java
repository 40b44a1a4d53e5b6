// Stand-in for xUtils 2's HttpUtils: a real request by HttpURLConnection on a background thread.
// The query-string parameters go URL-encoded onto the URL for GET and POST alike, the body parameters
// form-encoded into the request's body; the callback
// gets onStart first, then onSuccess (result = body) or onFailure, on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class HttpUtils {
	private int timeout = 15000;

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * Returns nothing here, where xUtils' send returns an HttpHandler to cancel with; onLoading is
	 * never called, so no progress is reported.
	 */
	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		callBack.onStart();
		new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				try {
					String query = params == null ? "" : encode(params.getQueryStringParams());
					String form = params == null ? "" : encode(params.getBodyParams());
					HttpURLConnection conn = (HttpURLConnection) new URL(url + (query.isEmpty() ? "" : "?" + query))
							.openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					conn.setRequestMethod(method.name());
					if (!form.isEmpty()) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						try (OutputStream out = conn.getOutputStream()) {
							out.write(form.getBytes("UTF-8"));
						}
					}
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					try (InputStream in = conn.getInputStream()) {
						byte[] buf = new byte[4096];
						for (int n; (n = in.read(buf)) > 0;) {
							body.write(buf, 0, n);
						}
					}
					final ResponseInfo<T> info = new ResponseInfo<T>((T) body.toString("UTF-8"));
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(info);
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e), e.toString());
						}
					});
				}
			}
		}).start();
	}

	private static String encode(List<RequestParams.NameValue> params) throws UnsupportedEncodingException {
		String encoded = "";
		for (RequestParams.NameValue p : params) {
			encoded += (encoded.isEmpty() ? "" : "&") + URLEncoder.encode(p.getName(), "UTF-8") + "="
					+ URLEncoder.encode(p.getValue(), "UTF-8");
		}
		return encoded;
	}
}
