/*
 * Plays one game session end to end against a StandInServer and prints each answer the game gets.
 * It registers, then logs in on the login screen after switching away from the saved account, then
 * opens the pay center for an order, shows and leaves the bind-phone screen, and taps one pay
 * channel. Screens open in a DKPaycenterActivity that the test builds from the intent the SDK last
 * started. waitFor idles the main looper between polls so posted callbacks can run, and the
 * answers counter tells it when each callback has arrived.
 */
package com.bridetra.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.data.Credentials;
import com.bridetra.platform.flow.LoginManager;
import com.bridetra.platform.flow.RegisterCallback;
import com.bridetra.platform.flow.RegisterTask;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.AutoLoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The SDK's start: plays the game. Starts the platform server's stand-in, starts Platform with the game's activity
 * and the app's id, key and channel, registers, logs in on the login screen (switching from the saved account), opens the pay center for an order and pays with Tenpay, printing what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformExample {
	/**
	 * Incremented by the callback; the waits look for 1 after register and 2 after login.
	 */
	private int answers;

	@Test
	public void run() throws Exception {
		StandInServer server = StandInServer.start();
		// HttpClient is pointed at the server before any request goes out.
		HttpClient.setServer(server.url());
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		Platform.getInstance().init(game, "1001", "example-key", "example-channel");
		RegisterCallback callback = (code, userId, userName, sessionId, type, accounts) -> {
			System.out.println("game <- " + code + " user " + userId + " " + userName + ", session " + sessionId);
			answers++;
		};

		new RegisterTask().execute(new Credentials("player1", "secret1"), callback, 0);
		waitFor(() -> answers == 1);
		new LoginManager().login(callback);
		// The SDK starts the screen container by intent, so the test builds that activity from the
		// intent it last started.
		DKPaycenterActivity screens = Robolectric.buildActivity(DKPaycenterActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		System.out.println("login: " + screens.getCurrentScreen().getClass().getSimpleName() + ", switch account");
		// Leaves the saved-account screen for the login screen; the next print shows which screen
		// is current.
		AutoLoginView.loginButton.performClick();
		System.out.println("login: " + screens.getCurrentScreen().getClass().getSimpleName());
		((EditText) screens.findViewById(ResourceUtil.getId(screens, "bd_account_input_edit"))).setText("player1");
		((EditText) screens.findViewById(ResourceUtil.getId(screens, "bd_pwd_input_edit"))).setText("secret1");
		screens.findViewById(ResourceUtil.getId(screens, "bd_btn_login")).performClick();
		waitFor(() -> answers == 2);
		// Moves the main looper's clock on by two seconds, so work posted with a delay after login
		// runs before paying.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		Platform.getInstance().pay("6", "CP-1", "60元宝", json -> System.out.println("game <- pay center " + json));
		DKPaycenterActivity center = Robolectric.buildActivity(DKPaycenterActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		GridView channels = (GridView) center.findViewById(ResourceUtil.getId(center, "dk_grid_view_other"));
		// The channel grid has an adapter only after the channel list has arrived.
		waitFor(() -> channels.getAdapter() != null);
		System.out.println("pay center: " + channels.getAdapter().getCount() + " channels");
		Platform.getInstance().getController().showView(ViewType.VT_BDFixPswView, null);
		System.out.println("bind phone: " + center.getCurrentScreen().getClass().getSimpleName());
		// Leaves the bind-phone screen and returns to the channel grid.
		center.onBackPressed();
		for (int i = 0; i < channels.getAdapter().getCount(); i++) {
			View tile = channels.getAdapter().getView(i, null, channels);
			// Only the tile whose view id is 102 is clicked.
			if (tile.getId() == 102) {
				System.out.println("Tenpay: the stand-in answers unpaid");
				tile.performClick();
			}
		}
		// The pay center finishes once the pay answer has been handled.
		waitFor(center::isFinishing);
		server.stop();
	}

	/**
	 * Polls up to 500 times with a 10 ms sleep and a main-looper idle each time, about five
	 * seconds, and returns quietly on timeout.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
