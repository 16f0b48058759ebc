/*
 * Shows a bind-phone web page in a WebView with its own title bar, loading indicator and
 * network-error panel. inflateView inflates the layout and calls initViews, which finds the views,
 * sets the title and listeners, and either loads the page or shows the error panel; the retry
 * button runs initViews again. A WebViewClient sends tel:, mailto: and .apk links to outside
 * activities, loads all other links in place, and switches between the progress and content
 * layouts. A JavaScript bridge lets the page report that loading has ended. Back walks the WebView
 * history before returning to the account view, and onResume and release toggle forced landscape
 * and UpdateManager.
 */
package com.bridetra.platform.view.user;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.Platform;
import com.bridetra.platform.controller.ViewEvent;
import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.net.NetworkInfo;
import com.bridetra.platform.ui.helper.OrientationHelper;
import com.bridetra.platform.util.AccountStore;
import com.bridetra.platform.util.DkNoProguard;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.BaseView;
import com.bridetra.platform.view.common.UpdateManager;

import java.net.MalformedURLException;
import java.net.URL;

public class BDBindPhoneView extends BaseView {
	private String url;
	private String title;
	private Handler handler;
	private TextView titleView;
	private ImageView closeButton;
	private WebView webView;
	private LinearLayout progressLayout;
	private FrameLayout contentLayout;
	private LinearLayout errorLayout;

	public BDBindPhoneView(Context context) {
		super(context);
	}

	@Override
	public void release() {
		// Undoes what onResume turned on: forced landscape and the UpdateManager.
		super.release();
		OrientationHelper.getInstance().setForceLandscape(false);
        UpdateManager.getInstance(this.context).pause();
	}

	@Override
	public void inflateView(Object data) {
		rootView = (ViewGroup) View.inflate(context,
				ResourceUtil.getLayoutId(context, "dk_user_prefecture_web"), null);
		initViews();
		onViewReady();
	}

	private void initViews() {
		// The current time in milliseconds makes each initViews call build a different URL, and
		// onPageStarted compares page URLs against this exact string.
		url = "http://wappass.baidu.com/wp/security?adapter=&skin=&t=" + System.currentTimeMillis();
		title = getStringByName("dk_btn_string_bind_phone");
		handler = new Handler();
		progressLayout = (LinearLayout) findView(ResourceUtil.getId(context,
				"dk_layout_progress_prefecture"));
		contentLayout = (FrameLayout) findView(ResourceUtil.getId(context,
				"bookstore_contentview"));
		// Called after both layouts are looked up, because showLoadingIndicator changes their
		// visibility.
		showLoadingIndicator();
		titleView = (TextView) findView(ResourceUtil.getId(context, "dk_tv_title"));
		closeButton = (ImageView) findView(ResourceUtil.getId(context,
				"dk_payment_iv_close"));
		webView = (WebView) findView(ResourceUtil.getId(context,
				"dk_web_view_prefecture"));
		errorLayout = (LinearLayout) findView(ResourceUtil.getId(context,
				"dk_layout_net_error"));
		// JavaScript must be on for the page to reach the bridge added in loadWebPage.
		webView.getSettings().setJavaScriptEnabled(true);
		closeButton.setOnClickListener(closeListener);
		titleView.setText(title);

		ImageView iv_payment_back = (ImageView) findView(ResourceUtil.getId(context,
				"dk_iv_payment_back"));
		LinearLayout layout_iv_payment_back = (LinearLayout) findView(ResourceUtil.getId(context,
				"dk_layout_payment_back"));
		iv_payment_back.setOnClickListener(backListener);
		layout_iv_payment_back.setOnClickListener(backListener);

		// 检查网络，并设置WebView
		if (!NetworkInfo.isAvailable()) {
			showNetworkError();
		} else {
			loadWebPage();
		}
	}

	@Override
	public void onViewEvent(ViewEvent event, Object data) {
	}

	protected void onViewReady() {

	}

	@Override
	protected void setViewType() {
		viewType = ViewType.VT_BDFixPswView;
	}

	/**
	 * Each call adds a new bridge and a new WebViewClient, replacing the previous ones.
	 */
	private void loadWebPage() {
		webView.loadUrl(url);
		errorLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);

		FastChargeJSBridge jsBridge = new FastChargeJSBridge();
		webView.addJavascriptInterface(jsBridge, "DkPrefectureFastChargeJSBridge");
		
		webView.setWebViewClient(new WebViewClient() {
			@SuppressLint("NewApi")
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Cancelling means any SSL error stops that load.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// If java.net.URL rejects the string, path stays empty and only the scheme checks
				// below can match.
				String path = "";
				Logger.getLogger("DKPrefectureView").e("onLoad--" + BDBindPhoneView.this.url);
				try {
					URL u = new URL(url);
					path = u.getPath();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}

				// Links with a tel: or mailto: scheme, or a path ending in .apk such as /game.apk,
				// leave the WebView; a .apk path opens with ACTION_VIEW.
				if (url.startsWith("mailto:") || url.startsWith("tel:")
						|| path.endsWith(".apk")) {
					if (url.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse(url));
						try {
							BDBindPhoneView.this.context.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					} else if (url.startsWith("mailto:")) {
						// Opens a chooser with an empty title so the user picks an email app.
						Intent email_intent = new Intent(Intent.ACTION_SENDTO);
						email_intent.setData(Uri.parse(url));
						BDBindPhoneView.this.context.startActivity(Intent
								.createChooser(email_intent, ""));
					} else {
						Uri u = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, u);
						BDBindPhoneView.this.context.startActivity(intent);
					}
				} else {
					view.loadUrl(url);
				}
				// Always returning true means the WebView never navigates by itself; in-page links
				// load only through the view.loadUrl call above.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Each page start hides the content again until onPageFinished or the bridge shows
				// it.
				showLoadingIndicator();
				// The title changes only when it equals this literal. The first page, matched by
				// its full URL with the timestamp, shows the game title formatted with the app
				// name, and any other page shows the other title.
				if (BDBindPhoneView.this.title.equals("专区")) {
					if (BDBindPhoneView.this.url.equals(url)) {
						titleView
								.setText(String
										.format(context
												.getString(ResourceUtil
														.getStringId(context,
																"dk_prefecture_game_title")),
												AccountStore.getAppName(context)));
					} else {
						titleView
								.setText(ResourceUtil
										.getStringId(context,
												"dk_prefecture_other_title"));
					}
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Pages whose URL contains "sdks?id=" keep the loading indicator; their content
				// appears only when the page calls the bridge's loadingEnd.
				if (!isReturnUrl(url)) {
					showContent();
				}
			}

		});

	}

	/**
	 * Shows the error panel inside the content layout and hides the WebView and progress layout.
	 */
	private void showNetworkError() {
		Button btn = (Button) findView(ResourceUtil.getId(context,
				"dk_btn_prefecture_retry"));
		webView.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry reruns the whole setup, including a fresh URL and another network check.
				initViews();
			}
		});
	}

	private View.OnClickListener closeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Platform.getInstance().getController().getActivity().finish();
		}
	};
	public View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				// With no WebView history left, the host activity switches to the account view
				// instead of closing.
				Platform.getInstance().getController().getActivity().showView(ViewType.VT_DeskToolsAccountView, null);
			}
		}
	};

	/**
	 * Exposed to the page as "DkPrefectureFastChargeJSBridge". WebView calls JavascriptInterface
	 * methods off the UI thread, so loadingEnd posts its view change to handler.
	 */
	private class FastChargeJSBridge implements DkNoProguard {
		@JavascriptInterface
		public void loadingEnd() {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					showContent();
				}
			});
		}
	}

	private void showLoadingIndicator() {
		contentLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
	}

	private void showContent() {
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * True for any URL containing "sdks?id=", anywhere in the string.
	 */
	private boolean isReturnUrl(String url) {
		if (url.contains("sdks?id=")) {
			return true;
		} else {
			return false;
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        // Forced landscape and the update resume happen only while a user is signed in.
        if (Platform.getInstance().getUserManager().getCurrentUser() != null){
        	OrientationHelper.getInstance().setForceLandscape(true);
            UpdateManager.getInstance(context).resume();
        }
    }

}
