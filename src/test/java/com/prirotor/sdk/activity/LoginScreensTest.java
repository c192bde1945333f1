/*
 * Drives the SDK login flow under Robolectric. Each test calls YhSDK.login on the activity
 * returned by TestSupport.initSdk and takes the YhSDKActivity it started. It then reads that
 * activity's private page field by reflection to reach the LoginView or PhoneLoginView widgets.
 * Helpers fill inputs, click, and wait either for a new toast or for the login callback, which
 * writes its result into code and token. The account store reached through Dispatcher is seeded
 * and read directly, to check what the screens save, order and delete. The class rule wraps every
 * test in the resource from TestSupport.service().
 */
package com.prirotor.sdk.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirotor.TestSupport;
import com.prirotor.sdk.YhSDK;
import com.prirotor.sdk.YhSDKActivity;
import com.prirotor.sdk.services.AccountStore;
import com.prirotor.sdk.services.Dispatcher;
import com.prirotor.sdk.services.StoreKey;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.*;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The login and phone screens, opened by YhSDK.login as the program does. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
	@ClassRule
	public static final ExternalResource SERVICE = TestSupport.service();
	private Activity game;
	private YhSDKActivity screen;
	/**
	 * Set by the login callback, so it stays null until a sign-in ends; tests poll it, and a
	 * refused sign-in leaves it null.
	 */
	private Integer code;
	private String token;

	@Before
	public void initSdk() throws Exception {
		game = TestSupport.initSdk();
	}

	private LoginView openLogin() throws Exception {
		// The callback is not awaited here; later steps wait on code instead.
		YhSDK.getInstance().login(game, (c, v) -> { code = c; token = v; });
		screen = TestSupport.openStarted(game);
		return (LoginView) page(screen);
	}

	private static BasePage page(YhSDKActivity activity) throws Exception {
		// page is private in YhSDKActivity, so the test reaches the shown page and its widgets
		// through reflection.
		java.lang.reflect.Field f = YhSDKActivity.class.getDeclaredField("page");
		f.setAccessible(true);
		return (BasePage) f.get(activity);
	}

	private static AccountStore store() {
		return Dispatcher.getInstance().getStorage(RuntimeEnvironment.getApplication());
	}

	private static List<String> names() throws Exception {
		List<String> names = new ArrayList<>();
		// Keeps the store's list order; the sign-in test relies on the account saved last coming
		// first.
		for (JSONObject a : store().list()) names.add(a.getString("username"));
		return names;
	}

	private static void save(String user, String password) throws Exception {
		store().save(new JSONObject().put("username", user).put("password", password));
	}

	/** The first view under root whose text starts with the given text. */
	private static View find(View root, String text) {
		// Uses startsWith, not equals, so labels with trailing text still match. The walk is
		// depth-first, so the first match in child order wins.
		if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) return root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static View find(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		// Uses the searched text as the failure message, rather than letting a null reach a later
		// cast or tap.
		assertNotNull(text, view);
		return view;
	}

	private static void tap(View view) {
		// performClick returns false when the view has no click listener, so a tap on an inert
		// view fails the test.
		assertTrue(view.performClick());
	}

	/** A login click a second after the last (SubmitButton drops clicks under a second apart). */
	private static void tapLogin(LoginView login) {
		try {
			// 1001 ms is just past the one-second window, so the click is not dropped as a repeat;
			// each submit costs a second of real time.
			Thread.sleep(1001);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		tap(login.loginButton);
	}

	/** The text of the toast that the action leads to. */
	private static String toastOf(Runnable action) {
		// Counting toasts before the action means a repeat of the same text still counts as new,
		// which the latest text alone could not show.
		int shown = ShadowToast.shownToastCount();
		action.run();
		// Waits until the count has grown, so a toast posted after an asynchronous reply is also
		// caught.
		TestSupport.await(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	private static String submit(LoginView login, String id, String password) {
		login.userIdInput.setText(id);
		login.passwordInput.setText(password);
		return toastOf(() -> tapLogin(login));
	}

	@Test
	public void signInChecksRunInOrderAndTheServiceRefusalIsShown() throws Exception {
		LoginView login = openLogin();
		// The account-length rule is checked before the password: empty, 3 and 13 characters fail
		// it even with a valid password. Then 0, 5 and 13 characters fail the password rule.
		String badId = "请输入4-12位账号", badPassword = "请输入6-12位密码";
		assertEquals(badId, submit(login, "", ""));
		assertEquals(badId, submit(login, "abc", ""));
		assertEquals(badId, submit(login, "abcdefghijklm", "123456"));
		assertEquals(badPassword, submit(login, "tester", ""));
		assertEquals(badPassword, submit(login, "tester", "12345"));
		assertEquals(badPassword, submit(login, "tester", "1234567890123"));
		// A well-formed pair the service refuses: its message reaches a toast, the callback is not
		// called, the screen stays open and nothing is stored.
		assertEquals("密码错误", submit(login, "tester", "654321"));
		assertNull(code);
		assertFalse(screen.isFinishing());
		assertTrue(store().list().isEmpty());
	}

	@Test
	public void signInStoresTheAccountAndEndsTheLoginWithTheToken() throws Exception {
		// An account stored beforehand shows that the new one is put in front of it in the list.
		save("player01", "abc12345");
		LoginView login = openLogin();
		login.userIdInput.setText("tester");
		login.passwordInput.setText("123456");
		tapLogin(login);
		TestSupport.await(() -> code != null);
		assertEquals(0, (int) code);
		// The token must be exactly 32 lowercase hex characters.
		assertTrue(token, token.matches("[0-9a-f]{32}"));
		assertTrue(screen.isFinishing());
		// StoreKey.account holds the account that just signed in.
		assertEquals("tester", store().get(StoreKey.account).getString("username"));
		assertEquals(List.of("tester", "player01"), names());
	}

	@Test
	public void storedAccountsDropdownFillsAndDeletes() throws Exception {
		save("player01", "abc12345");
		save("tester", "123456");
		LoginView login = openLogin();
		// The dropdown control is the sibling right after the account input; index 1 depends on
		// that layout.
		View dropdownControl = ((ViewGroup) login.userIdInput.getParent()).getChildAt(1);

		tap(dropdownControl);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView();
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is player01 because tester, saved last, is listed first. In a row, child 0 is the
		// name and child 1 the delete control.
		ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
		assertEquals("player01", ((TextView) row.getChildAt(0)).getText().toString());
		tap(row.getChildAt(0));
		assertEquals("player01", login.userIdInput.getText().toString());
		assertEquals("abc12345", login.passwordInput.getText().toString());
		// Picking a row fills both inputs from the stored entry and closes the popup.
		assertFalse(popup.isShowing());

		tap(dropdownControl);
		// Each tap opens a new popup, so its list is looked up again.
		list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		row = (ViewGroup) list.getAdapter().getView(0, null, list);
		// Deleting row 0 (tester) removes it from both the adapter and the store, and leaves
		// StoreKey.account empty.
		tap(row.getChildAt(1));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(List.of("player01"), names());
		assertNull(store().get(StoreKey.account));
		assertEquals("abc12345", login.passwordInput.getText().toString()); // another user was deleted
	}

	@Test
	public void historyAccountNeedsAStoredAccountAndOpensRealNameInfo() throws Exception {
		openLogin();
		// With an empty store, the history entry only shows a toast and starts nothing.
		assertEquals("没有历史账号，请先登录", toastOf(() -> tap(find(screen, "历史账号"))));
		assertNull(shadowOf(screen).getNextStartedActivity());

		save("tester", "123456");
		tap(find(screen, "历史账号"));
		// Once an account is stored, the same entry starts the real-name info screen for that
		// account, with flag home.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals("REALNAME_INFO_ACTIVITY", intent.getStringExtra("layoutId"));
		assertEquals("tester", intent.getStringExtra("account"));
		assertEquals("home", intent.getStringExtra("flag"));
	}

	@Test
	public void agreementCloseAndPasswordControls() throws Exception {
		LoginView login = openLogin();
		// The checkbox is the first child of the agreement text's parent; the leading spaces are
		// part of that text.
		CheckBox agreed = (CheckBox) ((ViewGroup) find(screen, "  我已阅读").getParent()).getChildAt(0);
		agreed.setChecked(false);
		assertFalse(login.loginButton.isEnabled());
		agreed.setChecked(true);
		assertTrue(login.loginButton.isEnabled());

		// While the password is empty, the hint shows and the clear button is hidden; typing swaps
		// them, and clearing swaps them back.
		assertEquals(View.VISIBLE, login.hintView.getVisibility());
		assertEquals(View.GONE, login.clearButton.getVisibility());
		login.passwordInput.setText("123456");
		assertEquals(View.GONE, login.hintView.getVisibility());
		assertEquals(View.VISIBLE, login.clearButton.getVisibility());
		tap(login.clearButton);
		assertEquals("", login.passwordInput.getText().toString());
		assertEquals(View.VISIBLE, login.hintView.getVisibility());
		assertEquals(View.GONE, login.clearButton.getVisibility());

		// Leaving the password field keeps its text; coming back to it clears the text.
		assertTrue(login.passwordInput.requestFocus());
		login.passwordInput.setText("123456");
		assertTrue(login.userIdInput.requestFocus());
		assertEquals("123456", login.passwordInput.getText().toString());
		assertTrue(login.passwordInput.requestFocus());
		assertEquals("", login.passwordInput.getText().toString());

		tap(find(screen, "  我已阅读"));
		// Tapping the agreement text opens another YhSDKActivity on top, holding an AgreementPage.
		YhSDKActivity agreement = TestSupport.openStarted(screen);
		assertTrue(page(agreement) instanceof AgreementPage);
		// find asserts the view exists, so this checks that the agreement text is shown.
		find(agreement, "欢迎使用本游戏服务");

		tap(find(screen, "关闭"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void phoneScreenRequestsCodesAndGoesBackToLogin() throws Exception {
		openLogin();
		tap(find(screen, "手机登录"));
		YhSDKActivity phoneScreen = TestSupport.openStarted(screen);
		PhoneLoginView phone = (PhoneLoginView) page(phoneScreen);

		// Ten digits fail the phone format check.
		phone.phoneInput.setText("1380013800");
		assertEquals("手机号码格式不正确", toastOf(() -> tap(phone.vcodeView)));
		// Running the main looper past any countdown shows that the refused request started none.
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertFalse(phone.isBusy());

		phone.phoneInput.setText("13800138000");
		// Eleven digits are accepted and start the countdown.
		assertEquals("验证码已发送", toastOf(() -> tap(phone.vcodeView)));
		assertTrue(phone.isBusy());
		// Still counting at 30 s. Adding 31 s brings it to 61 s, past the end, so the second tap
		// must not have restarted it.
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		assertTrue(phone.isBusy());
		tap(phone.vcodeView); // ignored while counting: no second countdown
		ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
		assertFalse(phone.isBusy());

		tap(find(phoneScreen, "返回账号登录"));
		// Going back finishes the phone screen without starting a new one, so the login screen
		// underneath is used again.
		assertTrue(phoneScreen.isFinishing());
		assertNull(shadowOf(phoneScreen).getNextStartedActivity());
		// The login screen opened before the phone screen still completes a sign-in.
		LoginView login = (LoginView) page(screen);
		login.userIdInput.setText("tester");
		login.passwordInput.setText("123456");
		tapLogin(login);
		TestSupport.await(() -> code != null);
		assertTrue(screen.isFinishing());
	}
}
