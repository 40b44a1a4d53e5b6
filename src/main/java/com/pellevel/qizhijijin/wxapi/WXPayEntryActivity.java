/*
 * Shows the result of a WeChat Pay donation. createFragment builds the API handle and lets it
 * process the launching intent, then gives DonateResultFragment the shared
 * StaticField.donateRecord and the paySuccess flag. onResp is called back through handleIntent,
 * either for that first intent or later from onNewIntent. It shows one dialog per error code,
 * stamps the record's time on success and sets paySuccess. The flag is read right after
 * handleIntent returns, so the fragment only sees success if onResp ran during that call.
 */
package com.pellevel.qizhijijin.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.pellevel.qizhijijin.field.StaticField;
import com.pellevel.qizhijijin.module.donate.fragment.DonateResultFragment;
import com.pellevel.qizhijijin.module.other.activity.BaseActivity;
import com.pellevel.qizhijijin.view.MyAlertDialog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler
{
	/**
	 * Set in createFragment; onNewIntent needs it to be set before a second intent arrives.
	 */
	private IWXAPI wxApi;
	private boolean paySuccess = false;

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req)
	{

	}

	@Override
	public void onResp(BaseResp resp)
	{
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
		// 5: pay response type
		if (resp.getType() == 5)
		{
			switch (resp.errCode)
			{
				case BaseResp.ErrCode.ERR_OK:
					// On success the shared donation record also gets the current time, and that
					// record is the one passed to the result fragment.
					new MyAlertDialog(mBaseActivity, "支付成功", resp.errStr, "确定");
					StaticField.donateRecord.created_at = formatCurrentTime();
					paySuccess = true;
					break;
				// Each error code has its own message.
				case BaseResp.ErrCode.ERR_COMM:
					new MyAlertDialog(mBaseActivity, "支付失败，请稍后重试", resp.errStr, "确定");
					paySuccess = false;
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					new MyAlertDialog(mBaseActivity, "您取消了微信支付，谢谢您的使用", resp.errStr, "确定");
					paySuccess = false;
					break;
				case BaseResp.ErrCode.ERR_SENT_FAILED:
					new MyAlertDialog(mBaseActivity, "发送支付请求失败，请稍后重试", resp.errStr, "确定");
					paySuccess = false;
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					new MyAlertDialog(mBaseActivity, "微信认证失败，请稍后重试", resp.errStr, "确定");
					paySuccess = false;
					break;
				case BaseResp.ErrCode.ERR_UNSUPPORT:
					new MyAlertDialog(mBaseActivity, "微信版本不支持支付，请检查更新微信", resp.errStr, "确定");
					paySuccess = false;
					break;
				default:
					new MyAlertDialog(mBaseActivity, "未知错误，谢谢您的使用", resp.errStr, "确定");
					paySuccess = false;
					break;
			}
		}
	}

	@Override
	protected Fragment createFragment()
	{
		// Unlike the share entry, this uses the two-argument form without a signature flag.
		wxApi = WXAPIFactory.createWXAPI(this, StaticField.WeiXin.APP_ID);
		wxApi.handleIntent(getIntent(), this);
		hideTitleBarLeftLayout();

		DonateResultFragment fragment = new DonateResultFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("pay_model", StaticField.donateRecord);
		// Until onResp reports ERR_OK, this is still the initial false.
		bundle.putBoolean(DonateResultFragment.EXTRA_IS_SUCCESS, paySuccess);
		fragment.setArguments(bundle);
		return fragment;
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatCurrentTime()
	{
		// Formats as year, month and day with Chinese unit characters, then 24-hour hours and
		// minutes, in the default locale and time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");// 设置日期格式
		return df.format(new Date(System.currentTimeMillis()));// new Date()为获取当前系统时间
	}
}
