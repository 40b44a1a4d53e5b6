/*
 * Response shape for an achievements list: the inherited status plus a result holding Achievement
 * entries. Achievement adds an original link and a detail URL to the shared list fields.
 * Achievement is Serializable, while Result and the outer bean are not.
 */
package com.pellevel.qizhijijin.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAchievementsBean extends BaseBean {
    
    public Result result;
    
    public static class Result {
        public ArrayList<Achievement> achievements;

		@Override
		public String toString() {
			return "Result [achievements=" + achievements + "]";
		}
    }
    
    public static class Achievement extends CommonListBean implements Serializable{
		private static final long serialVersionUID = 3014952437248922618L;
		public String orig_link;
        public String detail_url;
        
		@Override
		public String toString() {
			// Prints the inherited fields alongside its own, for logging.
			return "Achievement [id=" + id + ", title=" + title
					+ ", intro_img_link=" + intro_img_link
					+ ", intro_video_link=" + intro_video_link
					+ ", description=" + description + ", orig_link="
					+ orig_link + ", detail_url=" + detail_url + ", created_at="
					+ created_at + "]";
		}
    }

    
	@Override
	public String toString() {
		return "GetAchievementsBean [result=" + result + "]";
	}
    
}
