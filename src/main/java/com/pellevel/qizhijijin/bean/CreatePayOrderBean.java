/*
 * Payment-order data. The fields appid through SignKey hold the request parameters, and respCode
 * and reMark hold a response code and a remark. All fields are private and exposed through getters
 * only.
 */
package com.pellevel.qizhijijin.bean;

import java.io.Serializable;

public class CreatePayOrderBean implements Serializable {
	private String appid;
	private String partnerid;
	private String prepayid;
	/**
	 * package is a Java keyword, so a field cannot carry exactly that name.
	 */
	private String packageValue;
	private String noncestr;
	private String timestamp;
	private String sign;
	private String SignKey;	
	
	private String respCode;
	private String reMark;
	/**
	 * Nested instance of the same class, returned by getMap. It is null unless populated, so
	 * callers must check it before reading the fields inside it.
	 */
	private CreatePayOrderBean map;	
	
	public String getRespCode() {
		return respCode;
	}
	public String getReMark() {
		return reMark;
	}
	public CreatePayOrderBean getMap() {
		return map;
	}
	public String getPartnerid() {
		return partnerid;
	}
	public String getSignKey() {
		return SignKey;
	}
	public String getPrepayid() {
		return prepayid;
	}
	public String getPackageValue() {
		return packageValue;
	}
	public String getAppid() {
		return appid;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public String getNoncestr() {
		return noncestr;
	}
	public String getSign() {
		return sign;
	}	
}
