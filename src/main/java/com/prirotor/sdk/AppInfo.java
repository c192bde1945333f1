package com.prirotor.sdk;

/**
 * The game's credentials with the SDK's service.
 */
public class AppInfo {
	public String appId;
	public String appKey;
	/** channel|subChannel of the host. */
	public String ext;
}
