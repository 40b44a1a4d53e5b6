// Stand-in for xUtils 2's HttpRequest: only its HttpMethod names, which HttpUtils sends as the
// request method.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		GET, POST
	}
}
