/*
 * Groups app-wide constants and two static fields that screens write and read across activities;
 * shareStatus starts as NO_SHARE.
 */
package com.pellevel.qizhijijin.field;

import com.pellevel.qizhijijin.bean.DonateRecord;

/**
 * Constants and the state shared between screens: the donation being paid and the outcome of the
 * last WeChat share.
 */
public class StaticField {
	/**
	 * Starts as null; being static, it is lost when the process dies.
	 */
	public static DonateRecord donateRecord;
	public static ShareStatus shareStatus = ShareStatus.NO_SHARE;

	public static class PayType {
		public static final int WECHAT = 1;
	}

	public static class WeiXin {
		// 占位的微信 AppID
		public static final String APP_ID = "wx0000000000000000";
	}

	public enum ShareStatus {
		NO_INSTALL, NO_SHARE, SHARE_SUCCESS, SHARE_FAIL
	}
}
