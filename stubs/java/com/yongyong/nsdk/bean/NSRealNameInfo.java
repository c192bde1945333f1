/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.bean.NSRealNameInfo: the request object of a
 * real-name query, passed to the adapter and back to the host unchanged.
 */
package com.yongyong.nsdk.bean;

public class NSRealNameInfo {
}
