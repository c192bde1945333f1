/*
 * Plain holder for one SDK callback outcome, serialized by ToJsonString; ext stays "" unless set
 * after construction.
 */
package com.prirotor.jstgd;

public class SDKResult {
	public String type = "";
	public int code = 0;
	public String sid = "";
	public String uid = "";
	public String ext = "";

	public SDKResult(String type, int code, String sid, String uid) {
		this.type = type;
		this.code = code;
		this.sid = sid;
		this.uid = uid;
	}
}
