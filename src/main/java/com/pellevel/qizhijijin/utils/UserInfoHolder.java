/*
 * Holds the signed-in user in one static field shared by the whole process. With no user set,
 * isLoggedIn returns false and getPhoneNumber returns an empty string, never null.
 */
package com.pellevel.qizhijijin.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pellevel.qizhijijin.bean.UserInfoBean;

public class UserInfoHolder {

	private static UserInfoBean userInfo = null;

	public static void setUserInfo(UserInfoBean userInfo) {
		UserInfoHolder.userInfo = userInfo;
	}

	public static boolean isLoggedIn() {
		return userInfo != null ? userInfo.isLogin() : false;
	}

	public static String getPhoneNumber() {
		return userInfo != null && !TextUtils.isEmpty(userInfo.getPhoneNumber()) ? userInfo
				.getPhoneNumber() : "";
	}

	/**
	 * Clears the held user, so later checks report that no one is logged in.
	 */
	public static void logout(Context context) {
		userInfo = null;
	}
}
