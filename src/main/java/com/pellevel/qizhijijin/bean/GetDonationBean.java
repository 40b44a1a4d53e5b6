/*
 * Carries the server's answer to placing a donation: a status code, a remark on failure and the
 * order number.
 */
package com.pellevel.qizhijijin.bean;

/**
 * Donation order response: on success floworder is the new order number.
 */
public class GetDonationBean {
	private String respCode;
	private String remark;
	private String floworder;

	public String getRespCode() {
		return respCode;
	}
	public String getRemark() {
		return remark;
	}
	public String getFloworder() {
		return floworder;
	}
}
