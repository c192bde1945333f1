package com.prirotor.sdk.exception;

/**
 * Thrown when the SDK is asked for something before it can answer, e.g. before init.
 */
public class YhSDKException extends Exception {
	public YhSDKException(String message) {
		super(message);
	}
}
