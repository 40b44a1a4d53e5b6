/*
 * Response to a donation confirmation: the inherited status, plus a result holding one registered
 * donation record and a list of donations.
 */
package com.pellevel.qizhijijin.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmDonationBean extends BaseBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public Result result;
	
	public static class Result implements Serializable {
		private static final long serialVersionUID = 1L;
		
		public DonateRecord donation_reg_log;
		public List<DonateRecord> donations;
	}	
}
