/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.bean.NSAppInfo: the game's credentials
 * passed to NSdk.init.
 */
package com.yongyong.nsdk.bean;

public class NSAppInfo {
    public String appId;
    public String appKey;
}
