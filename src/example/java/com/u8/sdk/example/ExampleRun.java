package com.u8.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Starts the example game under Robolectric, the Android host here, and prints the plug-in's log, the results
 * the game's listener got and the record Umeng stored of the calls. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	/** Umeng keeps its store at this fixed path, outside Robolectric's fresh device for each run. */
	private static final File UMENG_STORE = new File("/data/data/com.u8.sdk");

	/** Waits until the given check holds, for 20 s at most. */
	private static void waitFor(java.util.function.BooleanSupplier check) throws InterruptedException {
		for (int i = 0; i < 100 && !check.getAsBoolean(); i++) {
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** How many of Umeng's log lines hold the given text. */
	private static long umengLogLines(String text) {
		return ShadowLog.getLogsForTag("MobclickAgent").stream().filter(item -> item.msg.contains(text)).count();
	}

	@Test
	public void run() throws Exception {
		if (UMENG_STORE.exists()) {
			try (Stream<Path> files = Files.walk(UMENG_STORE.toPath())) {
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		ShadowLog.stream = System.out;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		ActivityController<ExampleGame> game = Robolectric.buildActivity(ExampleGame.class).setup();
		// Umeng stores nothing of a session that pauses while it sends its first record
		waitFor(() -> umengLogLines("Send message to") > 0 || umengLogLines("Failed to send message") > 1);
		game.get().play();
		game.pause();
		File database = new File(UMENG_STORE, "databases/ua.db");
		waitFor(() -> database.exists() && umengRecord(database).contains("level-1"));
		System.out.println("Umeng's record of the calls:\n" + umengRecord(database));
	}

	/** The events that Umeng stored; it stores them on pause. */
	private static String umengRecord(File database) {
		StringBuilder record = new StringBuilder();
		SQLiteDatabase store = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor rows = store.rawQuery("select __s from __et", null)) {
			while (rows.moveToNext()) {
				record.append(rows.getString(0)).append('\n');
			}
		} finally {
			store.close();
		}
		return record.toString();
	}
}
