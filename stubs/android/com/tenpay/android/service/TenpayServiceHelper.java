// Stand-in for the Tenpay SDK's TenpayServiceHelper: setLogEnabled, isTenpayServiceInstalled(int)
// "installed in at least this version" (always yes), installTenpayService(listener, path) (never
// needed), pay(payInfo, handler, what): the handler gets what with a JSON string of statusCode,
// info and result, unpaid (statusCode "1") unless a test has called setPayResult(true) (statusCode "0",
// info "Success").
package com.tenpay.android.service;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import java.util.Map;

public class TenpayServiceHelper {
	private static boolean paid;

	/** Test-only: whether the next pay answers paid or unpaid (the default). */
	public static void setPayResult(boolean paid) {
		TenpayServiceHelper.paid = paid;
	}

	public TenpayServiceHelper(Context context) {
	}

	public void setLogEnabled(boolean logEnabled) {
	}

	public boolean isTenpayServiceInstalled(int minVersion) {
		return true;
	}

	public void installTenpayService(DialogInterface.OnCancelListener cancelListener, String downloadPath) {
	}

	/**
	 * payInfo is ignored, and paid is not reset by a pay, so every later pay answers the same
	 * until setPayResult is called again.
	 */
	public void pay(Map<String, String> payInfo, Handler handler, int what) {
		handler.obtainMessage(what, paid ? "{\"statusCode\":\"0\",\"info\":\"Success\",\"result\":\"\"}"
				: "{\"statusCode\":\"1\",\"info\":\"支付未完成\",\"result\":\"\"}").sendToTarget();
	}
}
