/*
 * Holds the parsed list of spread activities. Only the item class is Serializable, so single items
 * can travel in an extra but the outer answer cannot.
 */
package com.pellevel.qizhijijin.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Spread list response: respCode "1000" is success, otherwise remark says why.
 */
public class SpreadListBean {
	private String respCode;
	private String remark;
	/**
	 * Null when the answer has no list, so callers check before iterating.
	 */
	private ArrayList<CommunList> communList;

	public String getRespCode() {
		return respCode;
	}
	public String getRemark() {
		return remark;
	}
	public ArrayList<CommunList> getCommunList() {
		return communList;
	}

	/**
	 * Travels to the details screen in the "CommunList" extra. relay is the share count as a
	 * String; listPath is the row image, detailPath the details logo.
	 */
	public static class CommunList implements Serializable {
		/**
		 * Fixed, so an item written into an extra reads back as the same class version.
		 */
		private static final long serialVersionUID = 1L;
		private String id;
		private String listPath;
		private String detailPath;
		private String sponsor;
		private String title;
		private String relay;
		private String activitydesc;
		private String sponsorIntroduction;

		public String getId() {
			return id;
		}
		public String getListPath() {
			return listPath;
		}
		public String getDetailPath() {
			return detailPath;
		}
		public String getSponsor() {
			return sponsor;
		}
		public String getTitle() {
			return title;
		}
		public String getRelay() {
			return relay;
		}
		public String getActivitydesc() {
			return activitydesc;
		}
		public String getSponsorIntroduction() {
			return sponsorIntroduction;
		}
	}
}
