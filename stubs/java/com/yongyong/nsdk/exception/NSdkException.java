/*
 * Stand-in for the aggregator host's com.yongyong.nsdk.exception.NSdkException: the checked
 * exception the host's calls may throw.
 */
package com.yongyong.nsdk.exception;

public class NSdkException extends Exception {

    private static final long serialVersionUID = 1L;

    public NSdkException(String message) {
        super(message);
    }
}
