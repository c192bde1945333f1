/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.SDKState. Adapters compare ordinals, so the
 * order of the constants matters.
 */
package com.yongyong.nsdk;

public enum SDKState {
    Default,
    Initing,
    Inited,
    Login,
    Logined
}
