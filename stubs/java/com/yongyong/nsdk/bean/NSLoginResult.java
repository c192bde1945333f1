/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.bean.NSLoginResult: what a login reports to
 * the game. The session id (sid) is the token the channel SDK returned.
 */
package com.yongyong.nsdk.bean;

public class NSLoginResult {
    public String uid;
    /** Session token from the channel SDK. */
    public String sid;
    public String msg;
    public boolean success;

    public NSLoginResult(String uid, String sid, String msg, boolean success) {
        this.uid = uid;
        this.sid = sid;
        this.msg = msg;
        this.success = success;
    }
}
