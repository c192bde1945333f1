/*
 * Runs the Unity-side flow under Robolectric against a service started on
 * TestSupport.SERVICE_PORT. It builds the PriroTorSDK activity, calls initSDK and waits for the
 * first message Unity receives. Only if that message carries "code":1 does it call login and print
 * the view tree of the screen that opens. The finally block stops the service on every path,
 * including the early return.
 */
import com.prirotor.TestSupport;
import com.prirotor.jstgd.PriroTorSDK;
import com.prirotor.sdk.YhSDKActivity;
import com.unity3d.player.UnityPlayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SdkService;

/**
 * Does the Unity engine's part: starts PriroTorSDK, calls initSDK and login, and prints what
 * Unity receives and the login screen that opens. The SDK's service is the stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

	@Test
	public void run() {
		SdkService service = SdkService.start(TestSupport.SERVICE_PORT);
		try {
			PriroTorSDK game = Robolectric.buildActivity(PriroTorSDK.class).setup().get();
			// appId and appKey come from system properties and fall back to the built-in defaults,
			// so the run needs no -D flags.
			PriroTorSDK.initSDK(System.getProperty("appId", "10001"), System.getProperty("appKey", "prirotor-demo-key"));
			// initSDK answers asynchronously, so this waits until UnityPlayer.messages holds its
			// first entry before reading index 0.
			TestSupport.await(() -> !UnityPlayer.messages.isEmpty());
			// A first message without "code":1 ends the run here without logging in.
			if (!UnityPlayer.messages.get(0).contains("\"code\":1")) {
				return;
			}
			PriroTorSDK.login();
			YhSDKActivity screen = TestSupport.openStarted(game);
			System.out.println("Login screen:");
			print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
		} finally {
			service.stop();
		}
	}

	/**
	 * Prints the tree depth first, one view per line with its simple class name, adding two spaces
	 * of indent per level. TextViews also show their text in quotes, so a LinearLayout holding a
	 * Button "OK" prints "  LinearLayout" and then "    Button \"OK\"".
	 */
	private static void print(View view, String indent) {
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
