/*
 * Holds a phone number with a response code and a remark, plus a nested instance of itself
 * returned by getMap.
 */
package com.pellevel.qizhijijin.bean;

import java.io.Serializable;

public class ModRelayNumBean implements Serializable{
	private static final long serialVersionUID = 1L;

	private String phoneNumber;
	private String respCode;
	private String remark;
	
	private ModRelayNumBean map;
	public String getRemark() {
		return remark;
	}
	
	public ModRelayNumBean getMap() {
		return map;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}
	
	public String getRespCode() {
		return respCode;
	}	
	
	/**
	 * getReMark and getRemark both return the same remark field; setReMark is its only setter.
	 */
	public String getReMark() {
		return remark;
	}	
	
	public void setReMark(String remark) {
		this.remark = remark;
	}
}
