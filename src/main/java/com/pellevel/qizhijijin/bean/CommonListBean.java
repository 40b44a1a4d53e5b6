/*
 * Common list-entry fields: id, title, intro image and video links, description and creation time.
 * Achievement and News extend it.
 */
package com.pellevel.qizhijijin.bean;

import java.io.Serializable;

public class CommonListBean implements Serializable {
	private static final long serialVersionUID = -3869601730302240710L;
	public String id;	
	public String title;
	public String intro_img_link;
	public String intro_video_link;
	public String description;
	public String created_at;
}
