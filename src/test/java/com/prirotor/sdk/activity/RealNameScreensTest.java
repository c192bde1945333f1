/*
 * Drives the real-name verification screens reached through YhSDK.realNameAuthentication,
 * Dispatcher.navigate and the PriroTorSDK bridge to Unity. Each screen's page is read by
 * reflection, and its inputs and buttons are found by text or hint. Submission goes straight
 * through SubmitButton.onSubmit. Callback results queue in results as "code text" strings, which
 * next() and answer603() take in order. closedUrl points SdkConfig.serviceUrl at a port with
 * nothing listening, to drive the network-failure branch. setUp clears UnityPlayer.messages and
 * SdkConfig.cardTypeMap so each test sees its own card-type fetch.
 */
package com.prirotor.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirotor.TestSupport;
import com.prirotor.jstgd.PriroTorSDK;
import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.YhSDK;
import com.prirotor.sdk.YhSDKActivity;
import com.prirotor.sdk.dialog.SubmitButton;
import com.prirotor.sdk.services.Dispatcher;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The real-name screens as YhSDK, the login screen and the Unity bridge open them. */
@RunWith(RobolectricTestRunner.class)
public class RealNameScreensTest {

	/**
	 * VALID and BAD_DATE differ only in the month of the birth date; month 13 makes BAD_DATE a
	 * date that cannot exist.
	 */
	static final String VALID = "110101199001011234", BAD_DATE = "110101199013011234", ID = "请输入身份证号码";
	@ClassRule
	public static final ExternalResource SERVICE = TestSupport.service();
	Activity host;
	/**
	 * Filled by the callbacks passed to realNameAuthentication, or by Dispatcher.callbackListener
	 * where a test sets it.
	 */
	final List<String> results = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		UnityPlayer.messages.clear();
		host = TestSupport.initSdk();
		SdkConfig.cardTypeMap.clear();
		// Sets the current account to tester before any screen opens.
		Dispatcher.getInstance().account = "tester";
	}

	@Test
	public void cardTypesAndNoteArriveAndTheDropdownPicksOne() throws Exception {
		String url = SdkConfig.serviceUrl;
		// Against the closed port the card-type fetch fails: a network toast shows, and the
		// card-type view opens no popup.
		SdkConfig.serviceUrl = closedUrl();
		YhSDKActivity failed = openRealName();
		RealNameIdPage before = page(failed);
		TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络异常"));
		before.cardTypeView.performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		SdkConfig.serviceUrl = url;
		submit(failed, ID, "张三", VALID); // the shown card type is in no map: the service still decides
		assertEquals("0", answer603().getString("status"));

		RealNameIdPage page = page(openRealName());
		TestSupport.await(() -> page.cardTypes != null);
		// The map and the dropdown list both keep the service's key order 1, 2, 3.
		assertEquals("{1=身份证, 2=护照, 3=港澳通行证}", SdkConfig.cardTypeMap.toString());
		assertEquals("[身份证, 护照, 港澳通行证]", page.cardTypes.toString());
		assertTrue(page.noteView.getText().toString().startsWith("根据国家相关法规要求"));
		assertTrue(page.noteView.isShown());
		page.cardTypeView.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		((ListView) popup.getContentView()).performItemClick(null, 1, 1);
		assertEquals("护照", page.cardTypeView.getText().toString());
		assertFalse(popup.isShowing());
	}

	@Test
	public void idPageChecksInOrderThenReportsTheAnswer() throws Exception {
		YhSDKActivity screen = openRealName();
		RealNameIdPage page = page(screen);
		TestSupport.await(() -> page.cardTypes != null);
		assertEquals("姓名不能为空", submit(screen, ID, "", ""));
		assertEquals("证件号码不能为空", submit(screen, ID, "张三", ""));
		// Fourteen digits fail the 15-or-18-digit length check.
		assertEquals("身份证号码应为15位或18位", submit(screen, ID, "张三", "11010119900101"));

		String url = SdkConfig.serviceUrl;
		SdkConfig.serviceUrl = closedUrl();
		// With nothing listening, submit reports 604 plus a network toast and leaves the screen
		// open for a retry.
		submit(screen, ID, "张三", VALID);
		assertTrue(next().startsWith("604 网络异常"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络异常"));
		assertFalse(screen.isFinishing());
		SdkConfig.serviceUrl = url;

		submit(screen, ID, "张三", VALID);
		JSONObject accepted = answer603();
		assertEquals("0", accepted.getString("status"));
		assertEquals("1", accepted.getString("adult"));
		// Age is counted in whole years from 1990-01-01 to today, so the expectation is computed
		// the same way rather than fixed.
		assertEquals(Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears(), accepted.getInt("age"));
		assertTrue(screen.isFinishing());

		// Opens a fresh screen because the accepted submit finished the previous one.
		submit(openRealName(), ID, "张三", BAD_DATE);
		assertNotEquals("0", answer603().getString("status"));
	}

	@Test
	public void infoPageFromHistoryChecksAndSubmits() throws Exception {
		// Screens opened through navigate report to the Dispatcher listener, so it is pointed at
		// results.
		Dispatcher.getInstance().callbackListener = (c, r) -> results.add(c + " " + r);
		YhSDKActivity screen = open(ActivityType.REALNAME_INFO_ACTIVITY, "home");
		RealNameInfoPage page = page(screen);
		TestSupport.await(() -> page.cardTypes != null);
		assertTrue(page.noteView.getText().toString().startsWith("根据国家相关法规要求"));
		// On this page the ID input has a different hint, and the name is checked before the ID.
		assertEquals("请输入真实姓名", submit(screen, "请输入证件号码", "", "E1234567"));
		assertEquals("请输入证件号码", submit(screen, "请输入证件号码", "张三", ""));
		submit(screen, "请输入证件号码", "张三", VALID);
		assertEquals("0", answer603().getString("status"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void cancelFollowsTheFlagAndForceRealName() throws Exception {
		YhSDKActivity realname = openRealName();
		// Cancel and back both report 605, each with its own text, and clear
		// SdkConfig.realNameShowing.
		cancel(realname);
		assertEquals("605 实名认证取消", next());
		assertTrue(realname.isFinishing());
		assertFalse(SdkConfig.realNameShowing);
		YhSDKActivity back = openRealName();
		back.onBackPressed();
		assertEquals("605 用户取消实名认证", next());
		assertTrue(back.isFinishing());
		// Opened with flag pay or home, cancel finishes the screen without reporting anything, so
		// results stays empty.
		for (String flag : new String[] {"pay", "home"}) {
			YhSDKActivity screen = open(ActivityType.REALNAME_ACTIVITY, flag);
			cancel(screen);
			assertTrue(screen.isFinishing());
		}
		assertTrue(results.isEmpty());

		SdkConfig.forceRealName = true;
		// Forced real-name hides cancel on the plain screen but keeps it under flag pay.
		assertNull(find(openRealName(), "取消"));
		assertNotNull(find(open(ActivityType.REALNAME_ACTIVITY, "pay"), "取消"));
		SdkConfig.forceRealName = false;
	}

	@Test
	public void bridgeSendsTheStatusToUnity() throws Exception {
		PriroTorSDK game = Robolectric.buildActivity(PriroTorSDK.class).setup().get();
		PriroTorSDK.initSDK("10001", "prirotor-demo-key");
		// initSDK posts its own Unity message first, which is awaited and cleared before the cases
		// run.
		TestSupport.await(() -> !UnityPlayer.messages.isEmpty());
		UnityPlayer.messages.clear();
		// Each case is an ID and its expected code and ext. VALID gives 0 and 0, BAD_DATE gives 1
		// and SMZ_NORECORD, and null means cancel, which gives 1 with an empty ext.
		String[][] cases = {{VALID, "0 0"}, {BAD_DATE, "1 SMZ_NORECORD"}, {null, "1 "}};
		for (String[] c : cases) {
			PriroTorSDK.realNameAuthentication("");
			YhSDKActivity screen = TestSupport.openStarted(game);
			TestSupport.await(() -> !SdkConfig.cardTypeMap.isEmpty());
			if (c[0] == null) {
				cancel(screen);
			} else {
				submit(screen, ID, "张三", c[0]);
			}
			TestSupport.await(() -> !UnityPlayer.messages.isEmpty());
			// The JSON payload is everything after the first space of the message.
			JSONObject m = new JSONObject(UnityPlayer.messages.remove(0).split(" ", 2)[1]);
			assertEquals("realNameAuthentication", m.getString("type"));
			assertEquals(c[1], m.getInt("code") + " " + m.getString("ext"));
			if (c[0] == BAD_DATE) {
				assertEquals("实名认证失败", ShadowToast.getTextOfLatestToast());
			}
		}
	}

	YhSDKActivity openRealName() {
		// Every call passes a new callback, and each of them appends to the same results list.
		YhSDK.getInstance().realNameAuthentication(host, (c, r) -> results.add(c + " " + r));
		return TestSupport.openStarted(host);
	}

	YhSDKActivity open(ActivityType type, String flag) {
		HashMap<String, String> params = new HashMap<>();
		params.put("account", "tester");
		params.put("flag", flag);
		// navigate receives the account and flag that the real-name pages read as parameters.
		Dispatcher.getInstance().navigate(host, type, params);
		return TestSupport.openStarted(host);
	}

	@SuppressWarnings("unchecked")
	static <T> T page(YhSDKActivity screen) throws Exception {
		Field f = YhSDKActivity.class.getDeclaredField("page");
		f.setAccessible(true);
		// The unchecked cast takes its type from the caller's assignment, so a wrong page type
		// fails there with ClassCastException.
		return (T) f.get(screen);
	}

	/** Fills name and ID, presses submit and returns the latest toast. */
	static String submit(Activity screen, String idHint, String name, String id) {
		((TextView) find(screen, "请输入真实姓名")).setText(name);
		((TextView) find(screen, idHint)).setText(id);
		((SubmitButton) find(screen, "提交")).onSubmit(null);
		// Reads the latest toast without waiting, so only answers that are toasted at once are
		// safe to read here; asynchronous answers are taken with next().
		return ShadowToast.getTextOfLatestToast();
	}

	static void cancel(Activity screen) {
		((SubmitButton) find(screen, "取消")).onSubmit(null);
	}

	String next() {
		// Callbacks may arrive after a network reply, so this waits, then takes the oldest result.
		TestSupport.await(() -> !results.isEmpty());
		return results.remove(0);
	}

	JSONObject answer603() throws Exception {
		String r = next();
		assertTrue(r, r.startsWith("603 "));
		// substring(4) skips the "603 " prefix checked just above.
		return new JSONObject(r.substring(4));
	}

	static String closedUrl() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			// Port 0 lets the system pick a free port. Closing the socket on return leaves nothing
			// listening there, so connections are refused.
			return "http://127.0.0.1:" + s.getLocalPort() + "/";
		}
	}

	/** The first TextView whose text or hint is the given one. */
	static View find(Activity screen, String text) {
		return find(screen.getWindow().getDecorView(), text);
	}

	static View find(View v, String text) {
		// Matches either the exact text or the hint, since an empty input shows only its hint.
		if (v instanceof TextView && (text.contentEquals(((TextView) v).getText())
				|| text.equals(String.valueOf(((TextView) v).getHint())))) {
			return v;
		}
		// The instanceof check in the loop condition stops the walk at leaf views.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
