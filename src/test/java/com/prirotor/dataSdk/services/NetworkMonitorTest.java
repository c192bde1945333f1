package com.prirotor.dataSdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.prirotor.dataSdk.entity.NetworkMetrics;
import com.prirotor.TestSupport;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.SdkService;

/**
 * NetworkMonitor against the service stand-in. NetworkMonitor is a singleton whose running flag
 * never resets and whose timer cannot be stopped, so each test starts from a fresh instance
 * (the static field is cleared by reflection) and looks only at rows carrying its own server type.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

	private Application app;
	private TelephonyManager telephony;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		Field instance = NetworkMonitor.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void uploadsOneMeasuredRowAndIgnoresASecondStart() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network, the Wi-Fi info and the DHCP gateway set here are what columns 17,
		// 20, 23 and 26 are checked against below.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setRssi(-55);
		shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.23"));
		shadowOf(wm).setConnectionInfo(wifi);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = 0x0100007F; // 127.0.0.1, little-endian as WifiManager reports it
		shadowOf(wm).setDhcpInfo(dhcp);
		// The SIM operator set here is expected back as the operator name in column 16.
		shadowOf(telephony).setSimOperator("46000");

		SdkService service = SdkService.start(TestSupport.SERVICE_PORT);
		try {
			TestSupport.initSdk(); // the game inits the SDK, which reads the service address
			// 30000 ms is the smallest cycle accepted; cycleTimeUnder30sStartsNothing checks the
			// value just below it.
			NetworkMonitor.getInstance().start(app, 30000, "127.0.0.1", "rowtest");
			PhoneStateListener registered = shadowOf(telephony).getListener();
			assertNotNull(registered);
			// A second start while running returns early: no new listener and no second timer.
			NetworkMonitor.getInstance().start(app, 30000, "127.0.0.1", "rowtest");
			assertSame(registered, shadowOf(telephony).getListener());

			// Polls every 200 ms, for up to 15 seconds, until the first row tagged rowtest
			// arrives.
			long deadline = System.currentTimeMillis() + 15000;
			while (rowsOf(service, "rowtest").isEmpty() && System.currentTimeMillis() < deadline) {
				Thread.sleep(200);
			}
			Thread.sleep(1000); // a second timer would have fired about when the first did
			List<List<String>> rows = rowsOf(service, "rowtest");
			// Exactly one row shows that the second start added no timer.
			assertEquals(1, rows.size());
			List<String> row = rows.get(0);
			assertEquals(35, row.size());
			// Column 0 must be exactly 17 digits and equal column 3.
			assertTrue(row.get(0).matches("\\d{17}"));
			assertEquals(row.get(0), row.get(3));
			assertEquals("dynamic_client", row.get(1));
			assertEquals("client_net", row.get(4));
			assertEquals("cmcc", row.get(16));
			assertEquals("wifi", row.get(17));
			assertEquals("192.168.1.23", row.get(20));
			assertEquals("-55", row.get(23));
			// The measured delays vary from run to run, so only that each is a plain digit string
			// is checked.
			assertTrue("router delay " + row.get(24), row.get(24).matches("\\d+"));
			assertTrue("base station delay " + row.get(25), row.get(25).matches("\\d+"));
			assertEquals("127.0.0.1", row.get(26));
			assertTrue("internet delay " + row.get(27), row.get(27).matches("\\d+"));
			assertEquals("rowtest", row.get(28));
			assertEquals("1", row.get(33));
		} finally {
			service.stop();
		}
	}

	@Test
	public void cycleTimeUnder30sStartsNothing() throws Exception {
		// 29999 ms is one below the 30000 minimum.
		NetworkMonitor.getInstance().start(app, 29999, "127.0.0.1", "short");
		Field running = NetworkMonitor.class.getDeclaredField("running");
		running.setAccessible(true);
		assertFalse(running.getBoolean(NetworkMonitor.getInstance()));
		// No registered listener confirms that start returned before touching telephony.
		assertNull(shadowOf(telephony).getListener());
	}

	@Test
	public void gsmSignalIsConvertedFromAsu() {
		// A UMTS network type is set before the listener is registered and fed a GSM reading;
		// register is called directly, not through NetworkMonitor.
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_UMTS);
		PhoneStateRegistry.getInstance().register(app);
		PhoneStateListener listener = shadowOf(telephony).getListener();
		assertTrue(listener instanceof SignalStrengthListener);

		// A GSM reading of -89 dBm, which the platform reports as ASU 12, as asserted next.
		SignalStrength strength = new SignalStrength(new CellSignalStrengthCdma(),
				new CellSignalStrengthGsm(-89, 0, Integer.MAX_VALUE), new CellSignalStrengthWcdma(),
				new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr());
		assertEquals(12, strength.getGsmSignalStrength());
		listener.onSignalStrengthsChanged(strength);
		assertEquals("-89", NetworkMetrics.mobileSignal); // 2 * 12 - 113
	}

	/**
	 * Keeps only rows that have a column 28 holding the given server type, so rows from other
	 * tests or monitors are ignored; shorter rows are skipped.
	 */
	private static List<List<String>> rowsOf(SdkService service, String serverType) {
		List<List<String>> mine = new ArrayList<>();
		for (List<String> row : service.rows()) {
			if (row.size() > 28 && serverType.equals(row.get(28))) {
				mine.add(row);
			}
		}
		return mine;
	}
}
