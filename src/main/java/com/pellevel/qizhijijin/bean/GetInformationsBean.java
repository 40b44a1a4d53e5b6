/*
 * Response shape for a news list: the inherited status plus a result holding News items. Each News
 * extends the shared list fields with donation details and a nested Recipient that gives name,
 * age, gender and city, all as strings.
 */
package com.pellevel.qizhijijin.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetInformationsBean extends BaseBean {
    
    public Result result;
    
    public static class Result {
        public ArrayList<News> informations;

		@Override
		public String toString() {
			return "Result [informations=" + informations + "]";
		}
    }
    
    public static class News extends CommonListBean implements Serializable{
		private static final long serialVersionUID = -1124953931070015892L;
		public String donation_detail;
        
        public Recipient recipient;

		@Override
		public String toString() {
			// Includes the recipient through Recipient.toString, and prints null when it is
			// absent.
			return "News [id=" + id + ", title=" + title
					+ ", intro_img_link=" + intro_img_link
					+ ", intro_video_link=" + intro_video_link
					+ ", description=" + description + ", donation_detail="
					+ donation_detail + ", created_at=" + created_at
					+ ", recipient=" + recipient + "]";
		}
    }
    
    public static class Recipient implements Serializable{
		private static final long serialVersionUID = 9087203701083446845L;
		public String name;
        /**
         * Age is stored as a String, so numeric use needs parsing.
         */
        public String age;
        public String gender;
        public String city;
		@Override
		public String toString() {
			return "Recipient [name=" + name + ", age=" + age + ", gender="
					+ gender + ", city=" + city + "]";
		}
    }
    
	@Override
	public String toString() {
		return "GetInformationsBean [result=" + result + "]";
	}
    
}
