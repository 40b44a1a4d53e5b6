// Stand-in for the old WeChat SDK's WXAPIFactory and WeChat itself: WeChat is installed with an
// API level that supports pay; sendReq starts this app's wxapi.WXEntryActivity for a message or
// wxapi.WXPayEntryActivity for a PayReq, and handleIntent answers there at once: a share ERR_OK,
// a pay ERR_USER_CANCEL (unpaid) unless a test has called setPayResult(true).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	private static boolean paid;

	/** Test-only: whether the next pay answers paid (ERR_OK) or unpaid (the default). */
	public static void setPayResult(boolean paid) {
		WXAPIFactory.paid = paid;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	/**
	 * appId and checkSignature are ignored, so every IWXAPI made here behaves alike.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public int getWXAppSupportAPI() {
				return 570425345;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				boolean pay = req instanceof PayReq;
				String pkg = context.getPackageName();
				context.startActivity(new Intent().setClassName(pkg, pkg + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"))
						.putExtra("_wxapi_command_type", pay ? 5 : 2)
						.putExtra("_wxapi_baseresp_errcode", pay && !paid ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				int type = intent.getIntExtra("_wxapi_command_type", 0);
				if (type == 0) {
					return false;
				}
				BaseResp resp = type == 5 ? new PayResp() : new SendMessageToWX.Resp();
				resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_OK);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
