/*
 * Status block that response beans extending BaseBean carry in their status field, holding a code,
 * a message and a time as strings.
 */
package com.pellevel.qizhijijin.bean;

public class StatusBean {
  
    
    public String resp_code;          // 错误号
    
    public String resp_msg;           // 错误消息描述
    
    public String resp_time;          // 响应的日期和时间
    
	@Override
	public String toString() {
		return "StatusBean [resp_code=" + resp_code + ", resp_msg=" + resp_msg
				+ ", resp_time=" + resp_time + "]";
	}
}
