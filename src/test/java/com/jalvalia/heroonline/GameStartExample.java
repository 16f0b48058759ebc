/*
 * Prints the return value of each GTMainActivity call, in the order a game session makes them, and
 * streams Robolectric's log output to stdout as well, so one run shows the answers and the log
 * lines together. It asserts nothing, so it fails only if a call throws.
 */
package com.jalvalia.heroonline;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's start: plays Unity's part, starting GTMainActivity and calling its public methods as the game does. */
@RunWith(RobolectricTestRunner.class)
public class GameStartExample {
	@Test
	public void run() {
		// Sends every android.util.Log line to stdout, interleaved with the printed answers.
		ShadowLog.stream = System.out;
		GTMainActivity game = Robolectric.buildActivity(GTMainActivity.class).setup().get();
		System.out.println("Init -> " + game.Init());
		System.out.println("Login -> " + game.Login(1));
		System.out.println("Payment -> " + game.Payment(600, "order-1", "http://notify.example"));
		game.UploadRoleInfo(10, 500, "role-1", "hero", 1, "127.0.0.1", "server 1", true);
		System.out.println("GetPackageName -> " + game.GetPackageName());
		System.out.println("GetNetWorkState -> " + game.GetNetWorkState());
		System.out.println("GetMacAddress -> " + game.GetMacAddress());
		System.out.println("GetSDCardPath -> " + game.GetSDCardPath());
		System.out.println("GetIntent -> " + GTMainActivity.GetIntent());
		System.out.println("adjustFontSize(1280, 720) -> " + GTMainActivity.adjustFontSize(1280, 720));
		game.StartRecord();
		game.StopRecord();
		System.out.println("GetRecordFilePath -> " + game.GetRecordFilePath());
		game.LoadWebViewUrl("http://news.example/notice", 0, 0, 400, 300);
		game.CloseWebView();
		game.ShearApp("Hero Online", "come and play", "http://game.example", "ShareObj", "OnShared");
		// Drains the main looper so that work posted by the web view and share calls runs before
		// logout.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("logout -> " + game.logout(1));
	}
}
