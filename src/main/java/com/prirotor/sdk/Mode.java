package com.prirotor.sdk;

/**
 * Logging mode; debug also writes verbose lines.
 */
public enum Mode {
	debug
}
