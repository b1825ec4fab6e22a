/*
 * Robolectric tests of the Meizu channel plug-in, run through U8SDK. setUp creates an Activity and
 * stores params in U8SDK with a listener that records results as "code:msg" strings and as
 * PayResult objects. It then starts MeizuSDK and drains the main looper. Each test calls the pay,
 * account or isSupportMethod entry points. It then checks the recorded results, private plug-in
 * fields read by reflection, and messages logged under the plug-in's log tag.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.meizu.gamesdk.model.callback.MzPayListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MeizuSDKTest {

	private Activity activity;
	private SDKParams params;
	private final List<String> results = new ArrayList<String>();
	private final List<PayResult> payResults = new ArrayList<PayResult>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, String> settings = new HashMap<String, String>();
		settings.put("mz_appid", "1001");
		settings.put("mz_appkey", "key");
		settings.put("mz_secret", "secret");
		params = new SDKParams(settings);
		U8SDK.getInstance().init(activity, params);
		U8SDK.getInstance().setSDKListener(new IU8SDKListener() {
			@Override
			public void onResult(int code, String msg) {
				results.add(code + ":" + msg);
			}

			@Override
			public void onPayResult(PayResult result) {
				payResults.add(result);
			}
		});
		MeizuSDK.getInstance().initSDK(activity, params);
		// Idling the main looper runs work queued during init, so a result posted there, such as
		// the one the first test checks, is already recorded.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads a private field by name on the object's own runtime class; getDeclaredField does not
	 * search superclasses.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static PayParams product() {
		PayParams data = new PayParams();
		data.setProductId("gem100");
		data.setProductName("100 gems");
		data.setExtension("ext-1");
		data.setOrderID("order-1");
		data.setPrice(600);
		return data;
	}

	/**
	 * Expects exactly one PayResult that carries the product's identifiers and is not paid; both
	 * the network and no-network tests rely on it.
	 */
	private void assertUnpaid() {
		assertEquals(1, payResults.size());
		PayResult result = payResults.get(0);
		assertEquals("gem100", result.getProductID());
		assertEquals("100 gems", result.getProductName());
		assertEquals("ext-1", result.getExtension());
		assertFalse(result.isPayResult());
	}

	/**
	 * String.matches requires the whole message to match the regex, so "login" matches only a
	 * message that is exactly login.
	 */
	private boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TemplateSDK.java")) {
			if (item.msg.matches(message)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void initReportsSuccessAndRegistersCallback() throws Exception {
		assertEquals("1:init success", results.get(0));
		// Confirms that init registered the plug-in's activity callback with U8SDK, reading both
		// private fields by reflection.
		List<?> callbacks = (List<?>) field(U8SDK.getInstance(), "activityCallbacks");
		assertTrue(callbacks.contains(field(MeizuSDK.getInstance(), "mActivityCallback")));
	}

	@Test
	public void payWithNetworkSignsInYuanAndHandsBackUnpaidResult() {
		results.clear();
		new MeizuPay(activity).pay(product());
		// Draining the looper lets a result delivered on the main thread reach the listener before
		// the asserts run.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(results.isEmpty());
		assertUnpaid();
		// The 600 fen must be logged as 6.0, which is price / 100 in yuan; the dot is escaped
		// because matches takes a regex.
		assertTrue(logged("price =6\\.0"));
		// The sign must be 32 lowercase hex digits, the length of an MD5 hex digest.
		assertTrue(logged("sign = [0-9a-f]{32}"));
	}

	@Test
	public void payWithoutNetworkFailsAtOnce() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the code 0 result and the unpaid result are expected without
		// idling the looper, and pay_sdk must never be logged.
		shadowOf(manager).setActiveNetworkInfo(null);
		results.clear();

		new MeizuPay(activity).pay(product());

		assertEquals("0:The network now is unavailable", results.get(0));
		assertUnpaid();
		assertFalse(logged("pay_sdk"));
	}

	@Test
	public void onlyCodeZeroIsPaid() throws Exception {
		MeizuSDK sdk = MeizuSDK.getInstance();
		// Takes the plug-in's pay listener and its pending order by reflection, so the test can
		// drive payment callbacks directly.
		MzPayListener listener = (MzPayListener) field(sdk, "mzListener");
		Field payInfo = MeizuSDK.class.getDeclaredField("pay_info");
		payInfo.setAccessible(true);

		// pay_info is set before each callback because the result is expected to take its fields
		// from the pending order.
		payInfo.set(sdk, product());
		listener.onPayResult(0, new Bundle(), "ok");
		payInfo.set(sdk, product());
		// A non-zero code (2) must give an unpaid result even when the Bundle is null.
		listener.onPayResult(2, null, "cancelled");

		assertTrue(payResults.get(0).isPayResult());
		assertFalse(payResults.get(1).isPayResult());
		assertEquals("gem100", payResults.get(0).getProductID());

		Bundle earlier = new Bundle();
		earlier.putString("productId", "sword");
		// The earlier callbacks took gem100 from the pending order when the Bundle was empty. Here
		// the Bundle names "sword", so the Bundle's productId is expected to win.
		listener.onPayResult(0, earlier, "order from an earlier session");
		assertTrue(payResults.get(2).isPayResult());
		assertEquals("sword", payResults.get(2).getProductID());
	}

	@Test
	public void isSupportMethodOnlyForListedNames() {
		MeizuPay pay = new MeizuPay(activity);
		assertTrue(pay.isSupportMethod("pay"));
		assertFalse(pay.isSupportMethod("exit"));
		UMAnalytics analytics = new UMAnalytics(activity);
		// Only exact listed names count: onEventValue is listed for UMAnalytics, and pay_sdk is
		// not.
		assertTrue(analytics.isSupportMethod("onEventValue"));
		assertFalse(analytics.isSupportMethod("pay_sdk"));
	}

	@Test
	public void accountCallsRun() {
		MeizuSDK sdk = MeizuSDK.getInstance();
		// Each account call is expected to run without throwing; only login and exit are checked
		// in the log.
		sdk.login(activity);
		sdk.switchLogin();
		sdk.logout();
		sdk.showUserCenter();
		sdk.submitGameData(new UserExtraData());
		sdk.exit(activity);

		assertTrue(logged("login"));
		assertTrue(logged("exit"));
	}
}
