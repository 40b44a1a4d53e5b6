/*
 * Holds the parsed advert answer: a status code and the adverts, each a picture address and the
 * address a tap opens.
 */
package com.pellevel.qizhijijin.bean;

import java.util.ArrayList;

/**
 * Advert list response; an advert with an empty linked_url opens nothing when tapped.
 */
public class BannerBean {
	private String respCode;
	/**
	 * Left null by Gson when the answer has no advert list.
	 */
	private ArrayList<AdvertList> advertList;

	public String getRespCode() {
		return respCode;
	}
	public ArrayList<AdvertList> getAdvertList() {
		return advertList;
	}

	public static class AdvertList {
		private String pic_url;
		private String linked_url;

		public String getPic_url() {
			return pic_url;
		}
		public String getLinked_url() {
			return linked_url;
		}
	}
}
