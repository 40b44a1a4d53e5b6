// Stand-in for xUtils 2's RequestParams: the ordered query-string parameters that HttpUtils puts
// on the URL; each item answers getName and getValue.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	private final List<NameValue> queryStringParams = new ArrayList<NameValue>();

	public void addQueryStringParameter(String name, String value) {
		queryStringParams.add(new NameValue(name, value));
	}

	public List<NameValue> getQueryStringParams() {
		return queryStringParams;
	}

	public static class NameValue {
		private final String name;
		private final String value;

		NameValue(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
	}
}
