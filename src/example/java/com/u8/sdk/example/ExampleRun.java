package com.u8.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.u8.sdk.UmengRecords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the example game under Robolectric, the Android host here, and prints the plug-in's log, the results
 * the game's listener got and the record Umeng stored of the calls. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	@Test
	public void run() throws Exception {
		UmengRecords.clearStore();
		ShadowLog.stream = System.out;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		ActivityController<ExampleGame> game = Robolectric.buildActivity(ExampleGame.class).setup();
		UmengRecords.logAfterFirstSend();
		game.get().play();
		game.pause();
		System.out.println("Umeng's record of the calls:\n" + UmengRecords.storedEventsWith("level-1"));
	}
}
