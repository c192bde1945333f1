/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.bean.NSRealNameSaveResult: the (empty)
 * answer to NSdk.saveRealNameMessage.
 */
package com.yongyong.nsdk.bean;

public class NSRealNameSaveResult {
}
