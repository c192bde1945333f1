package com.prirotor.sdk.util;

public final class StringUtil {

	private StringUtil() {
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/**
	 * True when the length lies between min and max, both included.
	 */
	public static boolean isLengthInRange(String text, int min, int max) {
		return text != null && text.length() >= min && text.length() <= max;
	}
}
