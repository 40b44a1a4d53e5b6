/*
 * Response shape for a share result: the inherited status plus a result holding a forward count.
 */
package com.pellevel.qizhijijin.bean;

public class ShareResultBean extends BaseBean {
    
    public Result result;
   

    public static class Result {
        /**
         * A String here, unlike the int forward_count on Spread.
         */
        public String forward_count;

		@Override
		public String toString() {
			return "Result [forward_count=" + forward_count + "]";
		}
    }    
    
	@Override
	public String toString() {
		return "GetInformationsBean [result=" + result + "]";
	}
    
}
