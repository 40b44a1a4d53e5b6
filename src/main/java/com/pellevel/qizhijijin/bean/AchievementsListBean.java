/*
 * Holds the parsed answer of the achievement list request: a status code, a remark and the list of
 * finished items, read only through getters.
 */
package com.pellevel.qizhijijin.bean;

import java.util.ArrayList;

/**
 * Achievement list response: respCode "1000" is success, otherwise remark says why.
 */
public class AchievementsListBean {
	private String respCode;
	private String remark;
	/**
	 * Left null by Gson when the answer carries no list, so callers check it before use.
	 */
	private ArrayList<AchieveList> achieveList;

	public String getRespCode() {
		return respCode;
	}
	public String getRemark() {
		return remark;
	}
	public ArrayList<AchieveList> getAchieveList() {
		return achieveList;
	}

	/**
	 * achievelongText is the HTML that the details screen shows.
	 */
	public static class AchieveList {
		private String thumbnail;
		private String title;
		private String achievelongText;

		public String getThumbnail() {
			return thumbnail;
		}
		public String getTitle() {
			return title;
		}
		public String getAchievelongText() {
			return achievelongText;
		}
	}
}
