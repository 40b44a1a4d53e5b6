// Stand-in for xUtils 2's HttpException: the failure HttpUtils hands to onFailure, wrapping its cause.
package com.lidroid.xutils.exception;

/**
 * Has no exception code, unlike xUtils' getExceptionCode.
 */
public class HttpException extends Exception {
	public HttpException(Throwable cause) {
		super(cause);
	}
}
