/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.bean.NSRealNameResult: the outcome of a
 * real-name query, handed to the game's listener.
 */
package com.yongyong.nsdk.bean;

public class NSRealNameResult {
    /** "0" when verified, otherwise a status such as "SMZ_NORECORD". */
    public String status;
    /** "1" for an adult, "0" otherwise. */
    public String adult;
    /** Two further values the adapter passes through unchanged. */
    public String reserved1;
    public String reserved2;
    public int age;
    public String msg;

    public NSRealNameResult(String status, String adult, String reserved1, String reserved2, int age, String msg) {
        this.status = status;
        this.adult = adult;
        this.reserved1 = reserved1;
        this.reserved2 = reserved2;
        this.age = age;
        this.msg = msg;
    }
}
