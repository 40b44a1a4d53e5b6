/*
 * Base for the response beans that carry a shared StatusBean block.
 */
package com.pellevel.qizhijijin.bean;

public class BaseBean {
    
    public StatusBean status;
    
	@Override
	public String toString() {
		return "BaseBean [status=" + status + "]";
	}
}
