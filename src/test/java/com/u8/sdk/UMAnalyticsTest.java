package com.u8.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UMAnalyticsTest {

	private UMAnalytics analytics;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		U8SDK.getInstance().init(activity, new SDKParams(new HashMap<String, String>()));
		analytics = new UMAnalytics(activity);
		analytics.setDebugMode(true);
	}

	/** Umeng's debug log, once it holds the given text or after 20 s. */
	private static String umengLogWith(String text) throws InterruptedException {
		String log = "";
		for (int i = 0; i < 100 && !log.contains(text); i++) {
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
			StringBuilder all = new StringBuilder();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
				all.append(item.msg).append('\n');
			}
			log = all.toString();
		}
		return log;
	}

	@Test
	public void initSessionsAndEventsReachUmengWithTheGamesValues() throws Exception {
		MobclickAgent.setSessionContinueMillis(10); // a resume after 10 ms starts a new session
		U8SDK.getInstance().onResume();
		assertTrue(umengLogWith("Start new session").contains("Start new session"));
		HashMap<String, String> attributes = new HashMap<String, String>();
		attributes.put("boss", "dragon");
		analytics.onEvent("boss_fight", attributes);
		analytics.buy("sword", 1, 30);
		analytics.startLevel("level-3");
		analytics.pay(12.5, "gems", 2, 6.25, 5);
		U8SDK.getInstance().onPause();
		// Umeng's first record only activates the app; the events go with the next session's one
		umengLogWith("\"appkey\"");
		Thread.sleep(1000);
		U8SDK.getInstance().onResume();
		U8SDK.getInstance().onPause();
		String log = umengLogWith("\"cash\"");
		assertTrue(log, log.contains("\"appkey\":\"your_umeng_appkey\"") && log.contains("\"channel\":\"meizu\""));
		assertTrue(log, log.contains("\"cash\":1250") && log.contains("\"level\":\"level-3\""));
		assertTrue(log, log.contains("\"boss\":\"dragon\"") && log.contains("boss_fight") && log.contains("sword"));
	}
}
