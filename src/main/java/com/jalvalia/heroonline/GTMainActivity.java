/*
 * Bridges a Unity game to Android by exposing methods the game's scripts call, plus helpers for
 * device info, voice recording, sharing and a web page overlaid on the game. Calls that touch the
 * UI do not act directly: they store their arguments in fields, then post a HANDLERMESSAGETYPE
 * ordinal to myHandler, whose handleMessage reads those fields back and does the work. Results go
 * back to the game through UnityPlayer.UnitySendMessage. onCreate must run before anything else,
 * because it creates the handler, the Record and the WXSharManager that the other methods use.
 */
package com.jalvalia.heroonline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.io.File;

public class GTMainActivity extends UnityPlayerNativeActivity {
	/**
	 * Static and overwritten by every ShearApp or SharImage call, so it holds the callback object
	 * of the latest share request; Pmethod below pairs with it the same way.
	 */
	public static String PCallBackObj;
	public static String Pmethod;
	public Activity GTActivity;
	/**
	 * True while the exit dialog is showing, so repeated requests show at most one dialog; both
	 * buttons and cancel clear it.
	 */
	private boolean ShowExitCommitDialogflage;
	private MyHandler myHandler;
	/**
	 * Hand-off slot between InstallApk and the handler's INSTALLAPK case; a second call before the
	 * message is handled overwrites it.
	 */
	private String mApkfileUrl;
	private String mShearAppTitle = "\u5a06\u3223\u7e4b\u93c9\u30e5\u57cc\u93c8\ufffd\u5df1\u5bee\u51a8\u76afOnline"; // 分享的app标题
	private String mShearDescription = "\u93c8\ufffd\u5df1\u5bee\u51a8\u76af"; // 应用描述
	private String mShearUrl = "www.sample-studio.example";// 应用Url
	private Record record;
	private WXSharManager mWxSharManager;
	private String mSharImagePath; // 图片路径
	/**
	 * This field and the four below are hand-off slots filled by LoadWebViewUrl and read by the
	 * OPENWEBVIEW case; they are in the game's coordinate units, and OpenWebView scales them.
	 */
	public String mWeburl; // 需要访问的URl
	public float mWebWide; // web宽
	public float mWebHigh; // web高
	public float mWebx; // web x点
	public float mWeby; // webviews y点

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Every dialog, view and intent below is built on GTActivity, so it must be non-null from
		// here on.
		GTActivity = UnityPlayer.currentActivity;
		// Created on the main thread, so the no-argument Handler binds to the main looper and
		// every handled message runs on the UI thread.
		myHandler = new MyHandler();
		record = new Record(GTActivity);
		mWxSharManager = new WXSharManager(GTActivity);
		Intent intent = new Intent();
		intent.setAction("com.jalvalia.hero.action.MY_SERVICE");
		// setPackage limits the implicit action to this app, which startService requires on newer
		// Android versions.
		intent.setPackage(getPackageName());
		startService(intent);
	}

	public static Intent GetIntent() {
		return UnityPlayer.currentActivity.getIntent();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	public int Init() {
		// Reports LoginCallBack to the game at once, with empty content and no login step first.
		SenMessageByMethodName("", "LoginCallBack");
		return 0;
	}

	public int Login(int flag) {
		// Only logs the flag and returns 0; logout and Payment below do the same with their
		// arguments.
		Log.i("LYX", "\u9427\u8bf2\u7d8d----" + flag);
		return 0;
	}

	public int logout(int flag) {
		Log.i("LYX", "\u9427\u8bf2\u56ad----" + flag);
		return 0;
	}

	public int Payment(int money, String orderid, String url) {
		Log.i("LYX", "\u93c0\ue219\u7caf----orderid=" + orderid + "/money=" + money + "url="
				+ url);
		return 0;
	}

	public void UploadRoleInfo(int level, int money, String roleId,
			String roleName, int serverId, String serverIp, String serverName,
			Boolean iscreaterole) {
		Log.i("LYX", "\u6d93\u5a41\u7d36\u7459\u6395\u58ca\u6dc7\u2103\u4f05----level=" + level + "/money="
				+ money + "/roleId=" + roleId + "/roleName=" + roleName
				+ "/serverId = " + serverId + "/sercerIp="
				+ serverIp + "/serverName=" + serverName + "/iscreaterole = "
				+ iscreaterole);
	}

	public void onCancelBtnClick() {
		// The thread only posts a message; the dialog itself is still built on the UI thread by
		// the handler.
		new Thread(new ShowExitDialogThread()).start();
	}

	public void onEnterQuit() {

	}

	class ShowExitDialogThread implements Runnable {
		public void run() {
			myHandler.sendEmptyMessage(HANDLERMESSAGETYPE.SHOWEXITDIALOG
					.ordinal());
		}
	}

	public void InstallApk(String url) {
		mApkfileUrl = url;
		new Thread(new MyinstallApkThread()).start();
	}

	private void installApk(String url) {

		File apkfile = new File(url);
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		GTActivity.startActivity(i);
	}

	class MyinstallApkThread implements Runnable {
		public void run() {
			myHandler.sendEmptyMessage(HANDLERMESSAGETYPE.INSTALLAPK.ordinal());
		}
	}

	void ShowExitDialog() {
		if (!ShowExitCommitDialogflage) {
			ShowExitCommitDialogflage = true;
			AlertDialog.Builder mDialog = new AlertDialog.Builder(GTActivity);
			mDialog.setTitle(R.string.app_name);
			mDialog.setIcon(R.drawable.icon);
			mDialog.setMessage(R.string.ShowExitTips);
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface arg0) {
					ShowExitCommitDialogflage = false;
				}
			});
			mDialog.setPositiveButton(R.string.Quit,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ShowExitCommitDialogflage = false;
							onEnterQuit();
							// After onEnterQuit, which does nothing, the app ends its own process
							// instead of finishing the activity.
							android.os.Process.killProcess(android.os.Process
									.myPid());
						}
					});
			mDialog.setNegativeButton(R.string.Continue,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ShowExitCommitDialogflage = false;
						}
					});
			mDialog.show();
		}
	}

	/**
	 * Returns an empty string when the Wi-Fi service or the connection info is missing, or when
	 * anything throws.
	 */
	public String GetMacAddress() {
		try {
			WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifi != null) {
				WifiInfo info = wifi.getConnectionInfo();
				if (info != null)
					return info.getMacAddress();
			}
		} catch (Exception e) {

		}
		return "";
	}

	public void SenMessageByMethodName(String content, String methodName) {
		// Every game callback from this class goes to the Unity object TpSdkMsg, with methodName
		// as the script method and content as its single string argument.
		UnityPlayer
				.UnitySendMessage("TpSdkMsg", methodName, content);
	}

	// 有无网络时
	public boolean GetNetWorkState() {
		// Counts only the CONNECTED state, so a network that is still connecting reports false, as
		// does having no active network.
		boolean connected = false;
		ConnectivityManager cm = (ConnectivityManager) GTActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			if (info.getState() == NetworkInfo.State.CONNECTED) {
				connected = true;
			}
		}
		return connected;
	}

	// 开始录音
	public void StartRecord() {
		record.StartRecord();
	}

	public void StopRecord() {
		record.StopRecord();
	}

	public void PlayRecord() {
		record.PlayRecord();
	}

	public String GetPackageName() {
		return GTActivity.getPackageName();
	}

	public String GetSDCardPath() {
		String strSDCardPath = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			strSDCardPath = Environment.getExternalStorageDirectory()
					.getPath();
		} else {
			// With no mounted external storage this returns the path of the app's own package
			// file, not a directory.
			strSDCardPath = getApplicationContext().getPackageResourcePath();
		}
		return strSDCardPath;
	}

	// handle处理界面事物请求
	class MyHandler extends Handler {
		public MyHandler() {
		}

		public MyHandler(Looper L) {
			super(L);
		}

		// 接受消息并按类型处理
		@Override
		public void handleMessage(Message msg) {
			Log.d("LYX", "handleMessage......");
			super.handleMessage(msg);
			// msg.what must be a HANDLERMESSAGETYPE ordinal; any other value makes values() throw
			// an index exception.
			HANDLERMESSAGETYPE type = HANDLERMESSAGETYPE.values()[msg.what];
			switch (type) {
			case SHOWEXITDIALOG:
				ShowExitDialog();
				break;
			case INSTALLAPK:
				installApk(mApkfileUrl);
				break;
			case CLOSEWEBVIEW:
				CloseWebViews();
				break;
			case OPENWEBVIEW:
				// Reads the fields as they are when the message is handled, so a later
				// LoadWebViewUrl call that comes first changes what opens.
				OpenWebView(mWeburl, mWebx, mWeby, mWebWide, mWebHigh);
				break;
			case SHAREWXMESSAGE:
				mWxSharManager.ShareWxMessage(mShearAppTitle, mShearDescription,
						mShearUrl);
				break;
			case SHAREWXIMAGE:
				mWxSharManager.ShareWxImage(mSharImagePath);
				break;
			default:
				break;
			}
		}
	};

	// 关闭webview
	public void CloseWebView() {
		myHandler.sendEmptyMessage(HANDLERMESSAGETYPE.CLOSEWEBVIEW.ordinal());
	}

	// 得到录音文件所在目录
	public String GetRecordFilePath() {
		return record.GetRecordFilePath();
	}

	// 微信分享链接
	public void ShearApp(String title, String description, String url,String CallBackObj,String method) {
		mShearAppTitle = title;
		mShearDescription = description;
		mShearUrl = url;
		PCallBackObj = CallBackObj;
		Pmethod = method;
		myHandler.sendEmptyMessage(HANDLERMESSAGETYPE.SHAREWXMESSAGE.ordinal());
	}

	// 微信分享图片
	public void SharImage(String path,String CallBackObj,String method) {
		mSharImagePath = path;
		PCallBackObj = CallBackObj;
		Pmethod = method;
		myHandler.sendEmptyMessage(HANDLERMESSAGETYPE.SHAREWXIMAGE.ordinal());
	}

	public void LoadWebViewUrl(String url, float x, float y, float w, float h) {
		Log.i("LYX", "url =" + url + "x=" + x
				+ "y = " + y);
		mWebWide = w;
		mWebHigh = h;
		mWebx = x;
		mWeby = y;
		mWeburl = url;
		myHandler.sendEmptyMessage(HANDLERMESSAGETYPE.OPENWEBVIEW.ordinal());
	}

	// 打开webview
	@SuppressWarnings("deprecation")
	public void OpenWebView(final String url, float x, float y, float w, float h) {
		// Removes any open overlay first, so at most one web layout is attached at a time.
		CloseWebViews();
		m_webLayout = new FrameLayout(GTActivity);
		Log.i("LYX", "\u93b5\u64b3\u7d11web x:" + x + "y:" + y + "w:" + w + "h:" + h);
		Display mDisplay = getWindowManager().getDefaultDisplay();
		int mW = mDisplay.getWidth();
		int mH = mDisplay.getHeight();
		// The scale factor maps game units to pixels. Example: 1536x2048 screen gives mRatio 2.0;
		// w=300, h=200, x=0, y=0 gives a 600x400 box with margins 768-300=468 and 1024-200=824,
		// centred on screen. Larger x moves it left and larger y moves it up.
		float mRatio = mW / 768.f;
		Log.i("LYX", mW + "--" + mH + "---" + mRatio);
		FrameLayout.LayoutParams lytp = new FrameLayout.LayoutParams(

		(int) (w * mRatio), (int) (h * mRatio));
		// LEFT|TOP gravity is needed so the margins below measure from the top-left corner.
		lytp.gravity = Gravity.LEFT | Gravity.TOP;
		lytp.setMargins((int) (mW / 2 - (x * mRatio + w * mRatio / 2)),
				(int) (mH / 2 - (y * mRatio + h * mRatio / 2)), 0, 0);
		GTActivity.addContentView(m_webLayout, lytp);
		// Called from the handler, this already runs on the UI thread, so runOnUiThread runs the
		// block at once, before OpenWebView returns.
		runOnUiThread(new Runnable() {
			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public void run() {
				m_webView = new WebView(GTActivity);
				m_webView.getSettings().setTextSize(
						WebSettings.TextSize.SMALLEST);
				m_webView.getSettings().setJavaScriptEnabled(true);
				m_webView.getSettings().setSupportZoom(true);
				m_webView.getSettings().setBuiltInZoomControls(true);
				m_webView.loadUrl(url);
				m_webView.requestFocus();
				m_webView.setHorizontalScrollBarEnabled(false);
				m_webView.getSettings().setDomStorageEnabled(true);
				m_webView.getSettings().setLoadWithOverviewMode(true);
				m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				m_webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						// Keeps every navigation inside this view; tel: links are consumed without
						// being loaded because true is always returned.
						if (url.indexOf("tel:") < 0) {
							view.loadUrl(url);
						}
						return true;
					}
				});
				m_webView.setBackgroundColor(Color.TRANSPARENT);

				m_imageView = new ImageView(GTActivity);
				m_imageView.setScaleType(ScaleType.FIT_XY);

				m_topLayout = new LinearLayout(GTActivity);
				m_topLayout.setOrientation(LinearLayout.VERTICAL);

				// FrameLayout draws later children on top, so the web view, inside m_topLayout,
				// sits above the image view.
				m_webLayout.addView(m_imageView);
				m_topLayout.addView(m_webView);

				m_webLayout.addView(m_topLayout);

			}
		});
	}

	private FrameLayout m_webLayout;
	private ImageView m_imageView;
	private LinearLayout m_topLayout;
	private WebView m_webView;

	/**
	 * Sizes the font from the longer side, with a floor of 15. Example: 1280x720 gives
	 * 5*1280/320=20; 480x320 gives 7.5, truncated to 7, so 15 is returned.
	 */
	public static int adjustFontSize(int screenWidth, int screenHeight) {
		screenWidth = screenWidth > screenHeight ? screenWidth : screenHeight;

		/** 按较长边计算字号 */
		int rate = (int) (5f * screenWidth / 320.0f);

		/** 最小为15 */
		return rate < 15 ? 15 : rate;
	}

	// 关闭webviews
	public void CloseWebViews() {
		// Acts only when all four views exist. It resets only m_webLayout, and that alone makes a
		// second call do nothing.
		if (m_webLayout != null && m_imageView != null && m_topLayout != null
				&& m_webView != null) {
			m_webLayout.removeView(m_imageView);
			m_imageView.destroyDrawingCache();

			m_webLayout.removeView(m_topLayout);
			m_topLayout.destroyDrawingCache();
			m_topLayout.removeView(m_webView);
			m_webView.destroy();
			((ViewGroup) m_webLayout.getParent()).removeView(m_webLayout);
			m_webLayout = null;
		}
	}

	/**
	 * Constant order defines the message codes: senders post ordinal() and the handler indexes
	 * values() by it, so both sides stay in step within one process.
	 */
	public enum HANDLERMESSAGETYPE {
		SHOWEXITDIALOG, INSTALLAPK, CLOSEWEBVIEW, OPENWEBVIEW, SHAREWXMESSAGE, SHAREWXIMAGE
	}
}
