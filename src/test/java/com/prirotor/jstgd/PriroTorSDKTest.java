package com.prirotor.jstgd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.prirotor.TestSupport;
import com.prirotor.nsdk.prirotor.v2_3_8.PrirotorNSdk;
import com.prirotor.sdk.SdkConfig;
import com.prirotor.sdk.YhSDKActivity;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.ui.ViewFactory;
import com.unity3d.player.UnityPlayer;
import com.yongyong.nsdk.NSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.*;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The Unity bridge: PriroTorSDK's static calls through the host NSdk and the adapter PrirotorNSdk. */
@RunWith(RobolectricTestRunner.class)
public class PriroTorSDKTest {
	@ClassRule
	public static final ExternalResource SERVICE = TestSupport.service();
	private PriroTorSDK game;

	@Before
	public void setUp() {
		// Recorded messages outlive a test, so they are cleared before each one.
		UnityPlayer.messages.clear();
		game = Robolectric.buildActivity(PriroTorSDK.class).setup().get();
	}

	/** The first message Unity got of this type, or null. */
	private static JSONObject find(String type) {
		for (String m : UnityPlayer.messages) {
			String prefix = "PriroTorAndroidSDK.CallBackFunc ";
			try {
				// Returns the first match, so a test that expects a fresh answer of a type it
				// already received must clear the messages first, as init does.
				JSONObject json = new JSONObject(m.substring(prefix.length()));
				if (m.startsWith(prefix) && type.equals(json.getString("type"))) {
					return json;
				}
			} catch (Exception e) {
				throw new AssertionError(m, e);
			}
		}
		return null;
	}

	private static JSONObject await(String type) {
		// Pumps the main looper until the type appears or ten seconds pass, then looks it up again
		// to return it.
		TestSupport.await(() -> find(type) != null);
		return find(type);
	}

	private static void init() {
		PriroTorSDK.initSDK("10001", "prirotor-demo-key");
		// A successful init reaches Unity as code 1; the messages are then cleared so later awaits
		// see only new answers.
		assertEquals(1, await("Init").optInt("code"));
		UnityPlayer.messages.clear();
	}

	private Intent started() {
		// getNextStartedActivity consumes the intent, so each call checks the next started screen
		// in order.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertEquals(YhSDKActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Walks depth first, parents before children, so views come back in layout order; the login
	 * test relies on the username field coming first.
	 */
	private static <T extends View> List<T> views(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v)) {
			out.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				views(((ViewGroup) v).getChildAt(i), type, out);
			}
		}
		return out;
	}

	@Test
	public void initAnswersInitOneOrInitZeroWithTheServiceMessage() throws Exception {
		init();
		// A wrong key answers code 0 and shows the service's message as a toast.
		PriroTorSDK.initSDK("10001", "wrong-key");
		assertEquals(0, await("Init").optInt("code"));
		assertEquals("appKey错误", ShadowToast.getTextOfLatestToast());

		Field field = NSdk.class.getDeclaredField("adapter"); // a host that could not load the adapter
		field.setAccessible(true);
		Object adapter = field.get(NSdk.getInstance());
		// With the adapter cleared, init is expected to answer code 0.
		field.set(NSdk.getInstance(), null);
		try {
			UnityPlayer.messages.clear();
			PriroTorSDK.initSDK("10001", "prirotor-demo-key");
			assertEquals(0, await("Init").optInt("code"));
		} finally {
			field.set(NSdk.getInstance(), adapter);
		}
	}

	@Test
	public void loginSignsInThenRealNameAndAccountSwitch() throws Exception {
		Field lastClick = ViewFactory.class.getDeclaredField("lastClickTime"); // a click in another test
		lastClick.setAccessible(true); // less than a second ago would count as a rapid repeat
		lastClick.set(ViewFactory.getInstance(), 0L);
		init();
		PriroTorSDK.login();
		YhSDKActivity screen = Robolectric.buildActivity(YhSDKActivity.class, started()).setup().get();
		assertEquals("ACCOUNT_LOGIN_ACTIVITY", screen.getIntent().getStringExtra("layoutId"));
		View root = screen.findViewById(android.R.id.content);
		List<EditText> inputs = views(root, EditText.class, new ArrayList<>());
		inputs.get(0).setText("tester");
		inputs.get(1).setText("123456");
		for (Button b : views(root, Button.class, new ArrayList<>())) {
			if ("登录".contentEquals(b.getText())) {
				b.performClick();
			}
		}
		JSONObject login = await("Login");
		assertEquals(1, login.optInt("code"));
		// sid must be 32 lowercase hex characters, and the login screen must have finished itself.
		assertTrue(login.optString("sid"), login.optString("sid").matches("[0-9a-f]{32}"));
		assertTrue(screen.isFinishing());

		// With an empty argument, the real-name screen still opens for the signed-in account with
		// the realname flag.
		PriroTorSDK.realNameAuthentication("");
		Intent realName = started();
		assertEquals("REALNAME_ACTIVITY", realName.getStringExtra("layoutId"));
		assertEquals("realname", realName.getStringExtra("flag"));
		assertEquals("tester", realName.getStringExtra("account"));

		// Switching accounts answers LoginOut with code 1, clears Dispatcher.account and opens
		// account login again.
		PriroTorSDK.accountSwitch();
		assertEquals(1, await("LoginOut").optInt("code"));
		assertNull(Dispatcher.getInstance().account);
		assertEquals("ACCOUNT_LOGIN_ACTIVITY", started().getStringExtra("layoutId"));
	}

	@Test
	public void loginBeforeTheInitAnswerOpensOneLoginScreenAfterInit() throws Exception {
		PriroTorSDK.initSDK("10001", "prirotor-demo-key");
		// login before the init answer must start nothing at once; the login screen appears only
		// after Init, and the wait that follows shows no second one.
		PriroTorSDK.login();
		assertNull(shadowOf(game).peekNextStartedActivity());
		assertEquals(1, await("Init").optInt("code"));
		assertEquals("ACCOUNT_LOGIN_ACTIVITY", started().getStringExtra("layoutId"));
		for (int i = 0; i < 50; i++) { // let any further answer come in
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertNull(shadowOf(game).peekNextStartedActivity());
	}

	@Test
	public void payOpensThePayScreenWithTheOrder() {
		init();
		// 600 is checked back as the price, and the order id must begin with the app id 10001.
		PriroTorSDK.Pay("s1", "demo-game", "p1", "100 gems", "gems", "u42", "r1", "hero", "", "pf", 600, 10, 1, 100,
				1, 5);
		YhSDKActivity screen = TestSupport.openStarted(game);
		assertEquals("PAY_ACTIVITY", screen.getIntent().getStringExtra("layoutId"));
		SdkConfig.PayInfo pay = SdkConfig.payInfo;
		assertEquals("u42", pay.uid);
		assertEquals("100 gems", pay.goodsName);
		assertEquals(600, pay.price);
		assertEquals("demo-game", pay.gameName);
		assertTrue(pay.cpOrderId, pay.cpOrderId.startsWith("10001"));
	}

	@Test
	public void exitAsksAndAnswersQuitOneOnConfirmAndZeroOnCancel() {
		// The loop index gives the expected code: confirm at i = 0 answers 1, cancel at i = 1
		// answers 0.
		int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE };
		for (int i = 0; i < 2; i++) {
			UnityPlayer.messages.clear();
			PriroTorSDK.exitGame();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			dialog.getButton(buttons[i]).performClick();
			assertEquals(1 - i, await("quit").optInt("code"));
			// Either button closes the dialog.
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void hostCallsReachTheHostAndItsAnswersComeBack() {
		// Calls meant for the host NSdk record what they received on it, so the test reads those
		// fields back.
		PriroTorSDK.SubmitRealNameMessage("tester", "张三", 1, "110101199001011234", "realname");
		assertEquals(1, await("SubmitRealNameMessage").optInt("code"));
		NSdk host = NSdk.getInstance();
		assertEquals("110101199001011234", host.realNameInfo.cardNum);
		game.submitGameInfo("r1", "u42", "hero", "t0", "7", "t1", "z1", "zone one", "levelUp", "x");
		assertEquals("hero", host.roleInfo.roleName);
		assertEquals("7", host.roleInfo.roleLevel);
		assertEquals("zone one", host.roleInfo.zoneName);
		PriroTorSDK.showToolBar();
		assertTrue(host.toolBarShown);
		PriroTorSDK.hideToolBar();
		assertFalse(host.toolBarShown);
		// Fixed values expected for app 10001 with this adapter; ext is the channel and
		// sub-channel joined by a bar, and GetExt must match getExt.
		assertEquals("10001", PriroTorSDK.getAppId());
		assertEquals("prirotor", PriroTorSDK.getChannelId());
		assertEquals("official", PriroTorSDK.getSubChannelId());
		assertEquals("prirotor|official", PriroTorSDK.getExt());
		assertEquals("prirotor|official", PriroTorSDK.GetExt());
		assertEquals("2.3.8", PriroTorSDK.getSdkVersion());
	}

	@Test
	public void lifecycleSetsMeAndReachesTheAdapter() throws Exception {
		// me points at the most recently created PriroTorSDK activity.
		assertSame(game, PriroTorSDK.me);
		Field field = NSdk.class.getDeclaredField("adapter");
		field.setAccessible(true);
		Object adapter = field.get(NSdk.getInstance());
		List<String> calls = new ArrayList<>();
		// A recording adapter replaces the real one, so each lifecycle callback is logged in
		// order.
		field.set(NSdk.getInstance(), new PrirotorNSdk() {
			@Override
			public void onStart(Activity a) {
				calls.add("start");
			}

			@Override
			public void onResume(Activity a) {
				calls.add("resume");
			}

			@Override
			public void onPause(Activity a) {
				calls.add("pause");
			}

			@Override
			public void onDestroy(Activity a) {
				calls.add("destroy " + (a instanceof PriroTorSDK));
			}
		});
		try {
			ActivityController<PriroTorSDK> c = Robolectric.buildActivity(PriroTorSDK.class).setup();
			assertSame(c.get(), PriroTorSDK.me);
			// setup already ran create, start and resume. Stop is not recorded because the
			// recorder does not override onStop, and destroy must receive the game activity.
			c.pause().stop().destroy();
			assertEquals(List.of("start", "resume", "pause", "destroy true"), calls);
		} finally {
			field.set(NSdk.getInstance(), adapter);
		}
	}
}
