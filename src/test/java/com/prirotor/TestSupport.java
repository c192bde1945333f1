package com.prirotor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.prirotor.sdk.YhSDKActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Waits for answers that the SDK's request threads post to the main looper, and opens the SDK
 * screens that the code under test starts.
 */
public final class TestSupport {

	public static final int SERVICE_PORT = 18765;

	private TestSupport() {
	}

	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Creates and shows the YhSDKActivity that the given activity started last.
	 */
	public static YhSDKActivity openStarted(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !YhSDKActivity.class.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("no SDK screen was started: " + intent);
		}
		return Robolectric.buildActivity(YhSDKActivity.class, intent).setup().get();
	}
}
