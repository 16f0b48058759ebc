/*
 * Tests GTMainActivity under Robolectric by calling its public methods directly, as Unity would,
 * and checking what they leave in shadows: window flags, started services and activities,
 * notifications, dialogs, logs and views. Each test gets a freshly built and set-up activity.
 * Where work is posted back to the main thread, the test either drains the main looper or uses
 * waitFor, which alternates sleeping and draining until a condition holds. Messages to Unity are
 * read from the "Unity" log tag, and account and payment calls from the "LYX" tag.
 */
package com.jalvalia.heroonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;

import com.jalvalia.mktt.baidu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GTMainActivityTest {
	/**
	 * Built and set up anew before each test.
	 */
	private GTMainActivity game;

	@Before
	public void start() {
		game = Robolectric.buildActivity(GTMainActivity.class).setup().get();
	}

	/** Unity calls several methods from its own thread; their work reaches the UI thread through the handler. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of a 10 ms sleep plus a looper drain, about two seconds. The final
		// assert fails the test, with no message, if the condition never held.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static boolean unityGot(String message) {
		// Requires an exact match of the whole message, whereas logged below matches any
		// substring.
		return ShadowLog.getLogsForTag("Unity").stream().anyMatch(l -> l.msg.equals(message));
	}

	private static boolean logged(String tag, String part) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(part));
	}

	@Test
	public void startKeepsScreenOnAndStartsTheMessageService() throws Exception {
		// Starting the activity sets FLAG_KEEP_SCREEN_ON in its window attributes.
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(game, UnityPlayer.currentActivity);
		// The activity's start queued a service intent on the application; it is taken from that
		// queue and checked by its action.
		Intent service = shadowOf((Application) game.getApplicationContext()).getNextStartedService();
		assertEquals("com.jalvalia.hero.action.MY_SERVICE", service.getAction());

		// Robolectric does not run started services, so the service is created by hand from that
		// intent. Its notification may come later, hence waitFor, and destroy ends it.
		ServiceController<MessageService> controller = Robolectric.buildService(MessageService.class, service).create();
		NotificationManager nm = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
		controller.destroy();
	}

	@Test
	public void initAndAccountCallsReachUnityAndTheLog() {
		// Init returns 0 and immediately sends the login callback to Unity.
		assertEquals(0, game.Init());
		assertTrue(unityGot("TpSdkMsg.LoginCallBack()"));
		game.Login(1);
		game.logout(2);
		game.Payment(600, "order-7", "http://notify.example");
		game.UploadRoleInfo(12, 300, "r1", "hero", 3, "10.0.0.1", "s3", true);
		// Matches any "LYX" line containing "1", so it only shows that something was logged.
		assertTrue(logged("LYX", "1"));
		assertTrue(logged("LYX", "orderid=order-7/money=600"));
		assertTrue(logged("LYX", "roleName=hero"));
	}

	@Test
	public void exitDialogShowsAndContinueClosesIt() throws Exception {
		// The exit dialog is shown through posted work, so the test waits for it.
		game.onCancelBtnClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertEquals(game.getString(R.string.ShowExitTips), shadowOf(dialog).getMessage().toString());
		assertEquals(game.getString(R.string.Quit), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The negative button continues the game: after the looper drains, the dialog is no longer
		// showing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void installApkOpensAnExistingFileOnly() throws Exception {
		// For a missing file there is no condition to wait for, so a fixed sleep and a drain come
		// before checking that nothing was started.
		game.InstallApk("/no/such/game.apk");
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(game).getNextStartedActivity());

		File apk = File.createTempFile("update", ".apk");
		game.InstallApk(apk.getPath());
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent install = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("file://" + apk.getPath(), install.getData().toString());
	}

	@Test
	public void deviceQueries() {
		assertNotNull(game.GetMacAddress());
		assertTrue(game.GetNetWorkState());
		assertEquals("com.jalvalia.mktt.baidu", game.GetPackageName());
		assertFalse(game.GetSDCardPath().isEmpty());
		assertEquals(game.getIntent(), GTMainActivity.GetIntent());
		// Two sample sizes with their expected results: 320 by 480 gives 15, and 1280 by 720 gives
		// 20.
		assertEquals(15, GTMainActivity.adjustFontSize(320, 480));
		assertEquals(20, GTMainActivity.adjustFontSize(1280, 720));
	}

	@Test
	public void recordsAndPlaysBackTheVoiceFileAgainAfterAPause() {
		String path = game.GetRecordFilePath();
		// The record path ends in the package's directory followed by Res/.
		assertTrue(path.endsWith("/com.jalvalia.mktt.baidu/Res/"));
		game.StartRecord();
		game.StopRecord();
		String file = path + "tempRecordVoice.amr";
		assertTrue(new File(file).exists());
		// Tells the shadow player that the recorded file is a 500 ms clip.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(500, 0));
		// the player throws as a device's does when called in the wrong state
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(
				ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		// Three calls on one player: play, then pause, then play again; the emulated invalid-state
		// behaviour makes a call in the wrong state throw.
		game.PlayRecord();
		game.PlayRecord(); // pause
		game.PlayRecord(); // play again
		// Advancing one second runs past the 500 ms clip, so the stop callback reaches MicObj and
		// not TpMsg.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertFalse(unityGot("TpMsg.PlayRecordStopCallBack()"));
		assertTrue(unityGot("MicObj.PlayRecordStopCallBack()"));
	}

	@Test
	public void webOverlayOpensOverTheGameAndCloses() {
		game.LoadWebViewUrl("http://news.example/notice", 10, 20, 300, 200);
		shadowOf(Looper.getMainLooper()).idle();
		// The overlay is added somewhere under the content view, so it is found by a depth-first
		// search.
		WebView web = findWebView(game.getWindow().getDecorView().findViewById(android.R.id.content));
		assertNotNull(web);
		assertEquals("http://news.example/notice", shadowOf(web).getLastLoadedUrl());
		game.CloseWebView();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(findWebView(game.getWindow().getDecorView().findViewById(android.R.id.content)));
	}

	/**
	 * Returns the first WebView in depth-first order below the group, or null if there is none.
	 */
	private static WebView findWebView(android.view.ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			android.view.View child = group.getChildAt(i);
			if (child instanceof WebView) {
				return (WebView) child;
			}
			if (child instanceof android.view.ViewGroup) {
				WebView found = findWebView((android.view.ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void shareWithoutWeChatShowsItsTipAndTheAnswerGoesBackToUnity() {
		// With no WeChat installed, sharing shows a tip dialog instead of sending.
		game.ShearApp("Hero", "come and play", "http://game.example", "ShareObj", "OnShared");
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.ShowWxTipsTitle), shadowOf(tip).getTitle().toString());
		assertEquals(game.getString(R.string.ShowWxTips), shadowOf(tip).getMessage().toString());
		assertEquals(game.getString(R.string.determine), tip.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// SharImage stores its callback object name in the static PCallBackObj and shows a new
		// dialog.
		game.SharImage("/sdcard/shot.png", "ImageObj", "OnImageShared");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ImageObj", GTMainActivity.PCallBackObj);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != tip);

		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.errCode = -2;
		// The WeChat entry activity reports the error code to the stored object and method, here
		// -2, and then finishes.
		entry.onResp(resp);
		assertTrue(unityGot("ImageObj.OnImageShared(-2)"));
		assertTrue(entry.isFinishing());
	}
}
