package com.u8.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class UMAnalyticsTest {

	private UMAnalytics analytics;

	/** Umeng keeps its store at this fixed path, outside Robolectric's fresh device for each run. */
	private static final File UMENG_STORE = new File("/data/data/com.u8.sdk");

	@Before
	public void setUp() throws Exception {
		if (UMENG_STORE.exists()) {
			try (Stream<Path> files = Files.walk(UMENG_STORE.toPath())) {
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		U8SDK.getInstance().init(activity, new SDKParams(new HashMap<String, String>()));
		analytics = new UMAnalytics(activity);
		analytics.setDebugMode(true);
	}

	/**
	 * Umeng's debug log, once its first record is sent or has failed on both of Umeng's hosts, or after 20 s:
	 * Umeng stores nothing of a session that pauses while it sends.
	 */
	private static String umengLogAfterSend() throws InterruptedException {
		String log = "";
		for (int i = 0; i < 100 && !log.contains("Send message to") && log.split("Failed to send message", -1).length < 3; i++) {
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

	/** The events that Umeng stored (it stores them on pause), once they hold the given text or after 20 s. */
	private static String umengEventsWith(String text) throws InterruptedException {
		File database = new File(UMENG_STORE, "databases/ua.db");
		String events = "";
		for (int i = 0; i < 100 && !events.contains(text); i++) {
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
			if (database.exists()) {
				StringBuilder all = new StringBuilder();
				SQLiteDatabase store = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				try (Cursor rows = store.rawQuery("select __s from __et", null)) {
					while (rows.moveToNext()) {
						all.append(rows.getString(0)).append('\n');
					}
				} finally {
					store.close();
				}
				events = all.toString();
			}
		}
		return events;
	}

	@Test
	public void initSessionsAndEventsReachUmengWithTheGamesValues() throws Exception {
		U8SDK.getInstance().onResume();
		// the record that Umeng sends on the first session, logged in debug mode
		String log = umengLogAfterSend();
		assertTrue(log, log.contains("Start new session") && log.contains("\"appkey\":\"your_umeng_appkey\"") && log.contains("\"channel\":\"meizu\""));
		HashMap<String, String> attributes = new HashMap<String, String>();
		attributes.put("boss", "dragon");
		analytics.onEvent("boss_fight", attributes);
		analytics.buy("sword", 1, 30);
		analytics.startLevel("level-3");
		analytics.pay(12.5, "gems", 2, 6.25, 5);
		U8SDK.getInstance().onPause();
		String events = umengEventsWith("\"cash\"");
		assertTrue(events, events.contains("\"cash\":1250") && events.contains("\"level\":\"level-3\""));
		assertTrue(events, events.contains("\"boss\":\"dragon\"") && events.contains("boss_fight") && events.contains("sword"));
	}
}
