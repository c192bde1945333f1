/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.NSdkListener: the callback through which the
 * host answers the game bridge.
 */
package com.yongyong.nsdk;

public interface NSdkListener<T> {

    /** Receives a result code and its value. */
    void callback(int code, T t);
}
