package com.prirotor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.prirotor.sdk.AppInfo;
import com.prirotor.sdk.YhSDK;
import com.prirotor.sdk.YhSDKActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.SdkService;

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
	 * The service stand-in, started before a test class and stopped after it.
	 */
	public static ExternalResource service() {
		return new ExternalResource() {
			private SdkService service;

			@Override
			protected void before() {
				service = SdkService.start(SERVICE_PORT);
			}

			@Override
			protected void after() {
				service.stop();
			}
		};
	}

	/**
	 * A plain game activity on which the SDK was inited for app 10001, as the adapter does.
	 */
	public static Activity initSdk() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		AppInfo app = new AppInfo();
		app.appId = "10001";
		app.appKey = "prirotor-demo-key";
		List<Integer> codes = new ArrayList<>();
		YhSDK.getInstance().init(game, app, (code, value) -> codes.add(code));
		await(() -> !codes.isEmpty());
		if (codes.get(0) != 0) {
			throw new AssertionError("init answered " + codes);
		}
		return game;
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
