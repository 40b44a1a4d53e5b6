/*
 * Mutable holder of whether a user is logged in and with which phone number; the fields start as
 * false and null.
 */
package com.pellevel.qizhijijin.bean;

/**
 * The logged-in user that UserInfoHolder keeps.
 */
public class UserInfoBean {
	private boolean login;
	private String phoneNumber;

	public boolean isLogin() {
		return login;
	}
	public void setLogin(boolean login) {
		this.login = login;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
