package com.u8.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/** What Umeng logs and stores under Robolectric, for the tests and the example run. */
public final class UmengRecords {

	/** Umeng keeps its store at this fixed path, outside Robolectric's fresh device for each run. */
	private static final File STORE = new File("/data/data/com.u8.sdk");

	private UmengRecords() {
	}

	/** Deletes Umeng's store, so that a run starts as a fresh device does. */
	public static void clearStore() throws IOException {
		if (STORE.exists()) {
			try (Stream<Path> files = Files.walk(STORE.toPath())) {
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
	}

	/**
	 * Umeng's debug log, once its first record is sent or has failed on both of Umeng's hosts, or after 20 s:
	 * Umeng stores nothing of a session that pauses while it sends.
	 */
	public static String logAfterFirstSend() throws InterruptedException {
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
	public static String storedEventsWith(String text) throws InterruptedException {
		File database = new File(STORE, "databases/ua.db");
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
}
