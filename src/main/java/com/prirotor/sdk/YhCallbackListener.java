package com.prirotor.sdk;

/**
 * Receives an SDK result: a code and its value.
 */
public interface YhCallbackListener<T> {
	void callback(int code, T value);
}
