/*
 * Holds a prepay id together with an error code and a message, all strings readable through
 * getters only.
 */
package com.pellevel.qizhijijin.bean;

import java.io.Serializable;

public class PrepayIdBean implements Serializable{
	private String prepayid;
	public String getPrepayid() {
		return prepayid;
	}
	private String errcode;
	private String errmsg;
	public String getErrcode() {
		return errcode;
	}
	public String getErrmsg() {
		return errmsg;
	}
}
