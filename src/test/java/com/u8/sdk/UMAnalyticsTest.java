/*
 * Checks against the Umeng SDK under Robolectric that a session start and the analytics calls made
 * through UMAnalytics reach Umeng's debug log and stored events with the game's values. setUp
 * clears Umeng's on-disk store, grants the network permissions and turns on debug mode, which the
 * log assertions need. Each step waits for Umeng by polling through UmengRecords.
 */
package com.u8.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UMAnalyticsTest {

	private UMAnalytics analytics;

	@Before
	public void setUp() throws Exception {
		UmengRecords.clearStore();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		// An empty settings map is enough here, because only the Activity stored in U8SDK is
		// needed.
		U8SDK.getInstance().init(activity, new SDKParams(new HashMap<String, String>()));
		analytics = new UMAnalytics(activity);
		analytics.setDebugMode(true);
	}

	@Test
	public void initSessionsAndEventsReachUmengWithTheGamesValues() throws Exception {
		// Resuming through U8SDK, which forwards to the registered callbacks, is what starts the
		// Umeng session in this test.
		U8SDK.getInstance().onResume();
		// the record that Umeng sends on the first session, logged in debug mode
		String log = UmengRecords.logAfterFirstSend();
		assertTrue(log, log.contains("Start new session") && log.contains("\"appkey\":\"your_umeng_appkey\"") && log.contains("\"channel\":\"meizu\""));
		HashMap<String, String> attributes = new HashMap<String, String>();
		attributes.put("boss", "dragon");
		analytics.onEvent("boss_fight", attributes);
		analytics.buy("sword", 1, 30);
		analytics.startLevel("level-3");
		// The cash of 12.5 is expected to be stored as 1250, that is, multiplied by 100 into an
		// integer.
		analytics.pay(12.5, "gems", 2, 6.25, 5);
		// Pausing through U8SDK makes Umeng store the events, so the polling query below can find
		// the cash field.
		U8SDK.getInstance().onPause();
		String events = UmengRecords.storedEventsWith("\"cash\"");
		assertTrue(events, events.contains("\"cash\":1250") && events.contains("\"level\":\"level-3\""));
		assertTrue(events, events.contains("\"boss\":\"dragon\"") && events.contains("boss_fight") && events.contains("sword"));
	}
}
