// Stand-in for xUtils 2's RequestParams: the ordered query-string parameters that HttpUtils puts
// on the URL and the body parameters that it sends form-encoded; each item answers getName and getValue.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	private final List<NameValue> queryStringParams = new ArrayList<NameValue>();
	private final List<NameValue> bodyParams = new ArrayList<NameValue>();

	public void addQueryStringParameter(String name, String value) {
		queryStringParams.add(new NameValue(name, value));
	}

	public List<NameValue> getQueryStringParams() {
		return queryStringParams;
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new NameValue(name, value));
	}

	public List<NameValue> getBodyParams() {
		return bodyParams;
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
