// Stand-in for the old WeChat SDK's WXMediaMessage: the shared page's title, description and thumb.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;

	/**
	 * The page object is dropped; WeChat's WXMediaMessage keeps it as mediaObject.
	 */
	public WXMediaMessage(WXWebpageObject mediaObject) {
	}
}
