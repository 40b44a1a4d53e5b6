/*
 * One donation record. It is either filled field by field after the no-argument constructor or
 * built from payment input by the six-argument one. That constructor also sets a display name, a
 * pay-type label and a fixed payby value. getShowDate and getStatus turn created_at and the
 * numeric status into display text.
 */
package com.pellevel.qizhijijin.bean;

import com.pellevel.qizhijijin.field.StaticField;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DonateRecord implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public int id;
	public String flow_sn;
	public String donor_name;
	public String donor_phone;
	public String donnor_message;
	public String amount;
	public String payby;
	public String created_at;
	public int status;

	/**
	 * typeName and payType are set only by the six-argument constructor.
	 */
	public String typeName;
	public int payType;
	
	public DonateRecord() {
		
	}
	
	public DonateRecord(int payType, String amount, String donorName,
			String donorPhone, String message, String flowSn) {
		super();
		this.amount = amount;
		this.donor_name = donorName;
		this.donor_phone = donorPhone;
		this.donnor_message = message;
		this.payType = payType;
		this.flow_sn = flowSn;
		// Overwrites the assignment above: an empty donor name becomes 匿名 (anonymous), and a
		// non-empty name is kept.
		this.donor_name = donorName.equals("")?"匿名":donorName;
		// StaticField.PayType.WECHAT gets the first label; any other payType gets the second.
		this.typeName = payType == StaticField.PayType.WECHAT ? "微信支付" : "财付通";		
		this.payby = "weChat";
	}

	/**
	 * Parses created_at with the pattern yyyy-MM-dd HH:mm:ss and formats it back with the same
	 * pattern, so single-digit fields come back zero-padded. Text that fails to parse yields an
	 * empty string.
	 */
	public String getShowDate() {
		String formateDate = "";
		SimpleDateFormat sdFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date beginDate = null;
		try {
			beginDate = sdFormate.parse(created_at);		
		    formateDate = sdFormate.format(beginDate);		    
		}catch(ParseException e) {
			e.printStackTrace();	
		}
		
		return formateDate;
	}
	
	public String getStatus() {
		String statusStr = "";
		
		// 0 is unpaid, 1 is donation succeeded and 2 is donation failed; any other value returns
		// an empty string.
		switch(status) {
		case 0:
			statusStr = "未支付";
			break;
		case 1:
			statusStr = "捐助成功";
			break;
		case 2:
			statusStr = "捐助失败";
			break;
			default:
		}
		
		return statusStr;
	}
	
	/**
	 * Returns a fixed label whatever payType is; the per-type label is in typeName.
	 */
	public String getPayTypeName() {
		return "微信支付";
	}
	
	public int getPayType() {
		return payType;
	}
}
