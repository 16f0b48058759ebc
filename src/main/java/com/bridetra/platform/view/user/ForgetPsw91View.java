/*
 * Shows a password-recovery web page over https in a view with a title bar, a spinner and a
 * network-error panel. inflateView chooses the orientation layout and runs initViews, which either
 * shows the error panel or calls loadPage. loadPage hands mailto, tel and .apk links to other
 * apps, loads everything else in place, and exposes loadingEnd to page script. The spinner returns
 * on each page start. It is cleared by onPageFinished, except on sdks?id= URLs, where the page's
 * own loadingEnd call clears it.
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
import android.widget.LinearLayout;

import com.bridetra.platform.Platform;
import com.bridetra.platform.controller.ViewEvent;
import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.net.NetworkInfo;
import com.bridetra.platform.util.DkNoProguard;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.BaseView;

import java.net.MalformedURLException;
import java.net.URL;

public class ForgetPsw91View extends BaseView {
	private WebView webView;

	private String pageUrl;

	/**
	 * Built in initViews so loadingEnd can hop back to the thread that built the view.
	 */
	private Handler handler;

	private LinearLayout progressLayout;
	/**
	 * Toggled against progressLayout; the helpers below never leave both visible.
	 */
	private FrameLayout contentLayout;

	private LinearLayout netErrorLayout;

	private View.OnClickListener closeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Platform.getInstance().getController().getActivity().finish();
		}
	};

	public ForgetPsw91View(Context context) {
		super(context);
	}

	@Override
	public void inflateView(Object extra) {
		// The landscape and portrait layouts must share every id initViews looks up.
		if (Platform.getInstance().isLandscape())
			rootView = (ViewGroup) View.inflate(context,
					ResourceUtil.getLayoutId(context, "dk_baidu_forget_psw_landscape"),
					null);
		else
			rootView = (ViewGroup) View.inflate(context,
					ResourceUtil.getLayoutId(context, "dk_baidu_forget_psw"), null);

		initViews();
		bindListeners();
	}

	private void initViews() {
		pageUrl = "https://aq.sj.91.com/web/getpassword.htm";
		handler = new Handler();

		initTitleBar();
		titleBar.setVisibility(View.VISIBLE);
		titleAction.setVisibility(View.GONE);
		titleView.setText(getStringByName("dk_bd_find_pwd"));

		
		progressLayout = (LinearLayout) findView(ResourceUtil.getId(context,
				"dk_layout_progress_prefecture"));
		
		contentLayout = (FrameLayout) findView(ResourceUtil.getId(context,
				"bookstore_contentview"));
		// Spinner first; it stays until a page finishes or the error panel takes over.
		showProgress();
		webView = (WebView) findView(ResourceUtil.getId(context, "dk_web_view_prefecture"));

		netErrorLayout = (LinearLayout) findView(ResourceUtil.getId(context,
				"dk_layout_net_error"));
		// Needed so the page can call DkPrefectureFastChargeJSBridge.loadingEnd.
		webView.getSettings().setJavaScriptEnabled(true);

		// Offline, nothing is loaded and the retry button reruns this setup.
		if (!NetworkInfo.isAvailable()) {
			showNetError();
		} else {

			loadPage();
		}
	}

	@Override
	public void onViewEvent(ViewEvent event, Object data) {

	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();

		// Both close targets send the back-to-last-view event with "2" as data; other ids are
		// ignored.
		if (id == ResourceUtil.getId(context, "dk_close")) {
				Platform.getInstance().getController().getActivity()
						.handleViewEvent(getViewType(), ViewEvent.ET_BackToLastView, "2", getViewExtra());
		} else if (id == ResourceUtil.getId(context, "dk_close_container")) {

				Platform.getInstance().getController().getActivity()
						.handleViewEvent(getViewType(), ViewEvent.ET_BackToLastView, "2", getViewExtra());
		} 
	}

	@Override
	protected void bindListeners() {
		closeButton.setOnClickListener(this);
		closeContainer.setOnClickListener(this);
	}

	@Override
	protected void setViewType() {
		this.viewType = ViewType.VT_BDFixPswView;
	}

	public View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Goes back in page history while there is any, and otherwise opens the account view.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				Platform.getInstance()
						.getController()
						.getActivity()
						.showView(ViewType.VT_DeskToolsAccountView, null);
			}
		}
	};

	private void loadPage() {
		webView.loadUrl(pageUrl);
		netErrorLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		FastChargeJSBridge fastChargeJSBridge = new FastChargeJSBridge();
		// Page script calls loadingEnd under this name.
		webView.addJavascriptInterface(fastChargeJSBridge,
				"DkPrefectureFastChargeJSBridge");
		webView.setWebViewClient(new WebViewClient() {
			@SuppressLint("NewApi")
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// A certificate error cancels the load instead of proceeding with it.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Remains empty when java.net.URL cannot parse the URL, such as for tel:, which it
				// has no handler for.
				String filePath = "";
				Logger.getLogger("DKPrefectureView").e("onLoad--" + pageUrl);
				try {
					filePath = new URL(url).getPath();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				// sms: is not tested here, so such a link falls through to view.loadUrl. A path
				// like /files/game.apk matches by filePath and goes to ACTION_VIEW.
				if (url.startsWith("mailto:") || url.startsWith("tel:")
						|| filePath.endsWith(".apk")) {

					if (url.startsWith("tel:")) {
						Intent call = new Intent(Intent.ACTION_DIAL,
								Uri.parse(url));
						try {
							// Without a dialer the exception is printed and nothing else happens.
							context.startActivity(call);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					} else if (url.startsWith("mailto:")) {
						Intent mailTo = new Intent(Intent.ACTION_SENDTO);
						mailTo.setData(Uri.parse(url));
						// The chooser lists apps that accept SENDTO for this mailto address.
						context.startActivity(Intent.createChooser(mailTo, ""));
					} else {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						context.startActivity(intent);
					}
				} else {
					view.loadUrl(url);
				}
				// Each URL has been dealt with above, so true stops the WebView from loading it a
				// second time.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
				// Every new page puts the spinner back over the content.
				showProgress();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// sdks?id= pages keep the spinner until loadingEnd; others show at once when
				// finished.
				if (!isSdkUrl(url)) {
					showContent();
				}
			}
		});
	}

	private void showNetError() {
		// Fetched on each call; the click listener is set anew each time.
		Button retryButton = (Button) findView(ResourceUtil.getId(context,
				"dk_btn_prefecture_retry"));

		webView.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		netErrorLayout.setVisibility(View.VISIBLE);

		retryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reruns the whole setup, including the network check.
				initViews();
			}
		});
	}

	private void showProgress() {
		contentLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
	}

	private void showContent() {
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	private boolean isSdkUrl(String url) {
		// Substring match anywhere in the URL, query included.
		return url.contains("sdks?id=");
	}

	private class FastChargeJSBridge implements DkNoProguard {

		@JavascriptInterface
		public void loadingEnd() {
			// Called on a WebView thread, so the visibility change is posted to handler.
			handler.post(new Runnable() {

				@Override
				public void run() {
					showContent();
				}
			});
		}
	}
}
