/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.bean.NSPayInfo: one purchase as the game
 * describes it to NSdk.pay.
 */
package com.yongyong.nsdk.bean;

public class NSPayInfo {
    public String serverName;
    public String gameName;
    public String productId;
    public String productName;
    public String productDesc;
    public int price;
    public int ratio;
    public int buyNum;
    public int coinNum;
    public int serverId;
    public String uid;
    public String roleId;
    public String roleName;
    public int roleLevel;
    public String giftId;
    public String privateField;
}
