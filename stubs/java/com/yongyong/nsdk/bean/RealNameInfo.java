/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.bean.RealNameInfo: a real-name record the
 * game saves through NSdk.saveRealNameMessage.
 */
package com.yongyong.nsdk.bean;

public class RealNameInfo {
    public String account;
    public String realName;
    public int cardType;
    public String cardNum;
    public String flag;
}
