/*
 * Holds an access token and its expiry value as strings, readable through getters only.
 */
package com.pellevel.qizhijijin.bean;

import java.io.Serializable;

public class AccessTokenBean implements Serializable{
	private String access_token;
	private String expires_in;
	public String getAccess_token() {
		return access_token;
	}
	public String getExpires_in() {
		return expires_in;
	}
}
