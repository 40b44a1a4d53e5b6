/*
 * Holds the parsed answer that carries a payment link together with its status code.
 */
package com.pellevel.qizhijijin.bean;

/**
 * Tenpay link response; paymentlink ends in token_id= and the token.
 */
public class PaymentBean {
	private String respCode;
	private String paymentlink;

	public String getRespCode() {
		return respCode;
	}
	public String getPaymentlink() {
		return paymentlink;
	}
}
