/*
 * Response shape for a list of spread entries: the inherited status plus a result holding Spread
 * items. Each Spread describes a sponsor (logo, name, brief, detail and intro), a detail URL, a
 * running forward count and a nested ShareTemplate. Spread and ShareTemplate implement
 * Serializable, while Result and the outer bean do not.
 */
package com.pellevel.qizhijijin.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDisseminationsBean extends BaseBean {
    
    public Result result;

    public static class Result {
        public ArrayList<Spread> disseminations;

		@Override
		public String toString() {
			return "Result [disseminations=" + disseminations + "]";
		}
    }
    
    public static class Spread implements Serializable{
		private static final long serialVersionUID = -1750581328863453734L;
		public String id;
        public String sponsor_logo;
        public String sponsor_name;
        
        public String sponsor_brief;
        public String sponsor_detail;
        public String sponsor_intro;
        
        public String detail_url;     // 详情url
        public int forward_count;            // 累计转发次数。
        
        public String created_at;
        /**
         * Nested template; toString below embeds its toString output, or prints null when it is
         * absent.
         */
        public ShareTemplate share_template;
        
		@Override
		public String toString() {
			return "Spread [id=" + id + ", sponsor_logo=" + sponsor_logo
					+ ", sponsor_name=" + sponsor_name + ", sponsor_brief="
					+ sponsor_brief + ", sponsor_detail=" + sponsor_detail
					+ ", sponsor_intro=" + sponsor_intro + ", detail_url="
					+ detail_url
					+ ", forward_count=" + forward_count + ", created_at="
					+ created_at + ", share_template=" + share_template + "]";
		}
    }
    /**
     * Share content for a spread: a text template, four image slots, a share count, and share
     * title and image URLs.
     */
    public static class ShareTemplate implements Serializable{
		private static final long serialVersionUID = 6140645704404537111L;
		public String id;
        public String temp_content;
        public String img1;
        public String img2;
        public String img3;
        public String img4;
        public String updated_at;
        /**
         * A String here, while Spread.forward_count is an int.
         */
        public String share_times;
        public String created_at;
        public String share_imgUrl;
        public String share_title;
        public String share_bigImgUrl;
		@Override
		public String toString() {
			// Prints the id, the content, the four images and both timestamps; share_times,
			// share_imgUrl, share_title and share_bigImgUrl are left out.
			return "ShareTemplate [id=" + id + ", temp_content=" + temp_content
					+ ", img1=" + img1 + ", img2=" + img2 + ", img3=" + img3
					+ ", img4=" + img4 + ", created_at=" + created_at
					+ ", updated_at=" + updated_at + "]";
		}

    }
	@Override
	public String toString() {
		return "GetDisseminationsBean [result=" + result + "]";
	}
    
}
