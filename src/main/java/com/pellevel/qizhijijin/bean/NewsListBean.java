/*
 * Holds the parsed news list answer: status, remark and the news items, each with a picture
 * address, a title and its detail HTML.
 */
package com.pellevel.qizhijijin.bean;

import java.util.ArrayList;

/**
 * News list response: respCode "1000" is success, otherwise remark says why.
 */
public class NewsListBean {
	private String respCode;
	private String remark;
	/**
	 * Stays null when the answer has no list, so code that reads it after a failed request must
	 * check for null.
	 */
	private ArrayList<InformationList> informationList;

	public String getRespCode() {
		return respCode;
	}
	public String getRemark() {
		return remark;
	}
	public ArrayList<InformationList> getInformationList() {
		return informationList;
	}

	/**
	 * inforlongText is the HTML that the news details screen shows.
	 */
	public static class InformationList {
		private String thumbnail;
		private String title;
		private String inforlongText;

		public String getThumbnail() {
			return thumbnail;
		}
		public String getTitle() {
			return title;
		}
		public String getInforlongText() {
			return inforlongText;
		}
	}
}
