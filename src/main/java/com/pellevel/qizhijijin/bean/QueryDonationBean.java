/*
 * Holds the donations found for one phone number; the outer class and its items are both
 * Serializable, so the whole result can travel between screens as a single Intent extra.
 */
package com.pellevel.qizhijijin.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Donations of one phone; the whole bean travels to the record list in the "donations" extra.
 */
public class QueryDonationBean implements Serializable {
	/**
	 * Fixed, so a serialized copy reads back into this class as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String respCode;
	/**
	 * ArrayList is itself Serializable, which lets the whole list go into the extra.
	 */
	private ArrayList<Donationlist> donationlist;

	public String getRespCode() {
		return respCode;
	}
	public ArrayList<Donationlist> getDonationlist() {
		return donationlist;
	}

	/**
	 * amount is in fen; payby "1" is WeChat; status "1" to "4" is success, failure, in progress
	 * and not donated.
	 */
	public static class Donationlist implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Every field is kept as the String the server sends; amount in fen has to be divided by
		 * 100 for yuan, so "1050" shows as 10.50.
		 */
		private String createdate;
		private String amount;
		private String payby;
		private String status;
		private String donor_phone;
		private String donadesc;
		private String donor_name;
		private String flow_sn;
		private String donor_message;

		public String getCreatedate() {
			return createdate;
		}
		public String getAmount() {
			return amount;
		}
		public String getPayby() {
			return payby;
		}
		public String getStatus() {
			return status;
		}
		public String getDonor_phone() {
			return donor_phone;
		}
		public String getDonadesc() {
			return donadesc;
		}
		public String getDonor_name() {
			return donor_name;
		}
		public String getFlow_sn() {
			return flow_sn;
		}
		public String getDonor_message() {
			return donor_message;
		}
	}
}
