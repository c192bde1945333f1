/*
 * Drives the pay screen that YhSDK.startPay opens, reading its PayPage by reflection and its views
 * by resource-id name. Tests change the static SdkConfig.payChannels and
 * SdkConfig.wechatPayEnabled to see which channel a click selects and which one is preselected.
 * Result codes reach the codes list through Dispatcher.callbackListener. pay() first resets
 * ViewFactory's static lastClickTime so the rapid-repeat check does not drop the click. Other
 * tests follow a payment out to YhTransParentActivity or to the PayApp activity and back,
 * expecting code 501 when the order ends unpaid and 502 when the user backs out.
 */
package com.prirotor.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.prirotor.TestSupport;
import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.YhSDK;
import com.prirotor.sdk.YhSDKActivity;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.ViewFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PayApp;

/** The pay screen as YhSDK.startPay opens it, against the service and payment stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PayScreenTest {

	@ClassRule
	public static final ExternalResource SERVICE = TestSupport.service();
	private final List<Integer> codes = new ArrayList<>();
	private Activity game;
	private YhSDKActivity screen;
	private PayPage page;

	@Before
	public void init() throws Exception {
		game = TestSupport.initSdk();
		// Checks that initSdk leaves payChannels at WAU, because tests change this static field.
		assertEquals("WAU", SdkConfig.payChannels);
		SdkConfig.wechatPayEnabled = false;
		// Records every result code in order; tests compare the whole list.
		Dispatcher.getInstance().callbackListener = (code, value) -> codes.add(code);
	}

	private void open() throws Exception {
		// The amount 600 is shown as ￥6.0, which is 600 / 100.
		YhSDK.getInstance().startPay(game, "http://game.example/cb", "uid42", "60元宝", 600, "demo");
		screen = TestSupport.openStarted(game);
		Field field = YhSDKActivity.class.getDeclaredField("page");
		field.setAccessible(true);
		page = (PayPage) field.get(screen);
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T view(String id) {
		// Looks ids up by name at run time instead of through R fields.
		return (T) screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
	}

	/** Clicks the pay button as the first click in a second (isRapidRepeat's time is static). */
	private void pay() throws Exception {
		Field last = ViewFactory.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		// Setting the static time to 0 makes the gap since the last click huge, so the next click
		// counts as the first.
		last.setLong(ViewFactory.getInstance(), 0);
		view("btn_pay").performClick();
	}

	private String marks() {
		String marks = "";
		for (String id : new String[] { "img_tencent_selected", "img_alipay_selected", "img_rechargepay_selected" }) {
			// Builds one character per mark, in the order tencent, alipay, rechargepay: x when the
			// selected mark is visible, - when it is not.
			marks += view(id).getVisibility() == View.VISIBLE ? "x" : "-";
		}
		return marks;
	}

	private void installWechat() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(screen.getPackageManager()).installPackage(wechat);
	}

	@Test
	public void showsOrderAndChoosesChannels() throws Exception {
		open();
		assertEquals("uid42", ((TextView) view("tv_account")).getText().toString());
		assertEquals("60元宝", ((TextView) view("tv_productName")).getText().toString());
		assertEquals("￥6.0", ((TextView) view("tv_payNum")).getText().toString());
		// Channel numbers seen here: 0 is tencent under W, 1 is alipay, 2 is rechargepay, 3 is
		// tencent under I, and -1 is none.
		assertEquals(0, page.payChannel);
		assertEquals("x--", marks());

		view("img_alipay").performClick();
		assertEquals(1, page.payChannel);
		assertEquals("-x-", marks());
		view("img_rechargepay").performClick();
		assertEquals(2, page.payChannel);
		assertEquals("--x", marks());
		view("img_tencent").performClick();
		assertEquals(0, page.payChannel);
		assertEquals("x--", marks());

		SdkConfig.payChannels = "I";
		view("img_tencent").performClick();
		assertEquals(3, page.payChannel);
		view("img_alipay").performClick();
		assertEquals(-1, page.payChannel);
		view("img_rechargepay").performClick();
		assertEquals(-1, page.payChannel);
		// With neither W nor I, tencent selects nothing until wechatPayEnabled is turned on, which
		// gives 3.
		SdkConfig.payChannels = "AU";
		view("img_tencent").performClick();
		assertEquals(-1, page.payChannel);
		SdkConfig.wechatPayEnabled = true;
		view("img_tencent").performClick();
		assertEquals(3, page.payChannel);

		// Preselection: W, then I, then A or U when WeChat pay is off, else none.
		SdkConfig.wechatPayEnabled = false;
		String[] channels = { "I", "AU", "U", "" };
		int[] expected = { 3, 1, 2, -1 };
		for (int i = 0; i < channels.length; i++) {
			SdkConfig.payChannels = channels[i];
			open();
			assertEquals(channels[i], expected[i], page.payChannel);
		}
	}

	@Test
	public void payButtonRefusesWhatItCannotPay() throws Exception {
		// With no channels, the first pay click gets the maintenance toast. The second click skips
		// the reset, lands inside a second and gets the too-fast toast.
		SdkConfig.payChannels = "";
		open();
		pay();
		assertEquals("正在维护，请选择其他支付方式！", ShadowToast.getTextOfLatestToast());
		view("btn_pay").performClick();
		assertEquals("您的手速过快，请稍后再试!", ShadowToast.getTextOfLatestToast());

		// For both tencent channels, a missing client app gives the same toast. reset clears older
		// toasts so the one read comes from this click.
		for (String channels : new String[] { "I", "W" }) {
			SdkConfig.payChannels = channels;
			view("img_tencent").performClick();
			ShadowToast.reset();
			pay();
			assertEquals(channels, "未检测到微信客户端，请先安装微信！", ShadowToast.getTextOfLatestToast());
		}

		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, pay is refused by a toast, no code is reported and the screen
		// stays open.
		shadowOf(cm).setActiveNetworkInfo(null);
		pay();
		assertEquals("网络不稳定，请检查您的网络", ShadowToast.getTextOfLatestToast());
		assertTrue(codes.isEmpty());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void wechatH5PayChecksTheOrderAndAnswersUnpaid() throws Exception {
		open();
		// With the client app installed and channel 0, pay hands off to YhTransParentActivity and
		// finishes the pay screen.
		installWechat();
		pay();
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(YhTransParentActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(screen.isFinishing());

		// Building the overlay with the started intent runs its order check; it reports 501 and
		// finishes.
		Activity overlay = Robolectric.buildActivity(YhTransParentActivity.class, started).setup().get();
		assertEquals(List.of(501), codes);
		assertTrue(overlay.isFinishing());
	}

	@Test
	public void payAppAnswersReachTheResultDialog() throws Exception {
		// UnionPay answers with pay_result, WeChat with respCode.
		String[][] cases = { { "AU", "img_rechargepay", "支付失败！" }, { "I", "img_tencent", "支付失败\n原因:订单未支付" } };
		// For each case, the pay app's result is handed back with receiveResult after it runs,
		// which ends in the result dialog.
		for (String[] c : cases) {
			codes.clear();
			SdkConfig.payChannels = c[0];
			open();
			installWechat();
			view(c[1]).performClick();
			pay();
			ShadowActivity shadow = shadowOf(screen);
			// The request to the pay app is started asynchronously, so peek is polled before the
			// intent is taken.
			TestSupport.await(() -> shadow.peekNextStartedActivity() != null);
			Intent request = shadow.getNextStartedActivity();
			assertEquals(PayApp.class.getName(), request.getComponent().getClassName());
			PayApp app = Robolectric.buildActivity(PayApp.class, request).setup().get();
			shadow.receiveResult(request, shadowOf(app).getResultCode(), shadowOf(app).getResultIntent());

			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(c[2], shadowOf(dialog).getMessage().toString());
			// The negative button ends the flow: 501 is reported and the pay screen finishes.
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			TestSupport.await(() -> !codes.isEmpty());
			assertEquals(c[0], List.of(501), codes);
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void alipayAnswersUnpaid() throws Exception {
		open();
		view("img_alipay").performClick();
		// On this channel the outcome shows as a toast rather than a dialog, again with code 501.
		pay();
		TestSupport.await(() -> !codes.isEmpty());
		assertEquals(List.of(501), codes);
		assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backCancels() throws Exception {
		open();
		// Back reports 502 at once and finishes, with no wait needed.
		view("img_back").performClick();
		assertEquals(List.of(502), codes);
		assertTrue(screen.isFinishing());
	}
}
