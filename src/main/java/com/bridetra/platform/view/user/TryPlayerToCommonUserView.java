/*
 * Turns the current trial user into a regular account through a profile-fill web flow. initViews
 * puts the stored BDUSS into a cookie, loads the fill start page, and shows an update or safety
 * dialog depending on a stored preference. When the fill-finish page loads, injected script hands
 * its HTML to InJavaScriptLocalObj, which parses it and posts the result to ProfileHandler. On
 * success, ProfileHandler saves the new name and BDUSS and calls upgradeToRegular, which posts
 * them to the server and finishes the activity. The layouts, the HTML and the context are static
 * so the static handler and upgrade method can reach them; each new instance replaces them.
 */
package com.bridetra.platform.view.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.sapi2.SapiHelper;
import com.baidu.sapi2.Utils;
import com.baidu.sapi2.social.model.FillUProfileResponse;
import com.bridetra.platform.Platform;
import com.bridetra.platform.controller.ViewEvent;
import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.feedback.FeedbackManager;
import com.bridetra.platform.db.StoreProvider;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.net.NetworkInfo;
import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.ui.helper.DialogManager;
import com.bridetra.platform.ui.helper.OrientationHelper;
import com.bridetra.platform.util.DkNoProguard;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.BaseUserView;
import com.bridetra.platform.view.common.UpdateManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TryPlayerToCommonUserView extends BaseUserView {

	private WebView webView;

	private String titleText;

	private TextView titleView;
	private ImageView closeView;

	/**
	 * Static so the static ProfileHandler and upgradeToRegular can toggle the spinner; each
	 * initViews call rebinds them.
	 */
	private static LinearLayout progressLayout;
	private static FrameLayout contentLayout;

	private LinearLayout netErrorLayout;

	/**
	 * Last HTML handed to showSource; ProfileHandler reads displayname and bduss from it after the
	 * parsed result arrives.
	 */
	private static String jsResult = null;

	/**
	 * Armed when the fill-finish page loads and cleared on every page start and when showSource
	 * consumes it. It is volatile because showSource reads it on the JavaScript bridge thread.
	 */
	private volatile boolean fillResultPage = false;

	/**
	 * Set in the constructor; ProfileHandler returns early while it is null.
	 */
	private static Context appContext;

	private View.OnClickListener closeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Platform.getInstance().getController().getActivity().finish();
		}
	};

	public TryPlayerToCommonUserView(Context context) {
		super(context);
		TryPlayerToCommonUserView.appContext = context;
	}

	@Override
	public void release() {
		super.release();
		// Undoes what onResume switches on: forced landscape and a running UpdateManager.
		OrientationHelper.getInstance().setForceLandscape(false);
		 UpdateManager.getInstance(appContext).pause();
	}

	@Override
	public void inflateView(Object extra) {
		rootView = (ViewGroup) View.inflate(appContext,
				ResourceUtil.getLayoutId(appContext, "dk_user_prefecture_web"), null);

		initViews();
		// Hook for subclasses once the views exist; empty here.
		onViewsReady();

		FeedbackManager.getInstance().submitFeedback("26");
		 FeedbackManager.getInstance().logEvent(appContext,
		 "cp_update_open_static");
	}

	private void initViews() {

		titleText = getStringByName("dk_tyr_player_to_commonuser");

		progressLayout = (LinearLayout) findView(ResourceUtil.getId(appContext,
				"dk_layout_progress_prefecture"));
		contentLayout= (FrameLayout) findView(ResourceUtil.getId(appContext,
				"bookstore_contentview"));
		// The spinner shows until the first page finishes or showNetError replaces it.
		showProgress();
		titleView = (TextView) findView(ResourceUtil.getId(appContext,
				"dk_tv_title"));
		closeView = (ImageView) findView(ResourceUtil.getId(appContext,
				"dk_payment_iv_close"));
		webView = (WebView) findView(ResourceUtil.getId(appContext,
				"dk_web_view_prefecture"));

		netErrorLayout = (LinearLayout) findView(ResourceUtil.getId(appContext,
				"dk_layout_net_error"));
		webView.getSettings().setJavaScriptEnabled(true);

		closeView.setOnClickListener(closeListener);
		titleView.setText(titleText);
		ImageView backImage = (ImageView) findView(ResourceUtil.getId(appContext,
				"dk_iv_payment_back"));
		LinearLayout backLayout = (LinearLayout) findView(ResourceUtil.getId(
				appContext, "dk_layout_payment_back"));
		backImage.setOnClickListener(backListener);
		backLayout.setOnClickListener(backListener);

		// Offline, the cookie, the page and the dialog are all skipped; the retry button runs
		// initViews again.
		if (!NetworkInfo.isAvailable()) {
			showNetError();
		} else {
			// The client and the local_obj interface are attached before loadUrl below, so the
			// first page already reports through them.
			setupWebView();

			String sessionId = Platform.getInstance().getUserManager().getCurrentUserId();
			UserInfo uInfo = Platform.getInstance().getUserManager()
					.getUser(sessionId);
			String bduss = uInfo.getBduss();
			String displayname = uInfo.getUserName();
			// Nulls become empty strings so isValid is never handed null; both values must pass
			// for the flow to start.
			if (bduss == null) {
				bduss = "";
			}
			if (displayname == null) {
				displayname = "";
			}
			if (Utils.isValid(bduss) && Utils.isValid(displayname)) {
				CookieSyncManager.createInstance(appContext);
				CookieManager manager = CookieManager.getInstance();
				// The fill page receives the stored BDUSS through this cookie; sync flushes it
				// before the load below.
				String str = "BDUSS=" + bduss + ";domain=baidu.com;path=/";
				manager.setCookie(SapiHelper.getInstance()
						.getSocialFillStartUrl(), str);
				CookieSyncManager.getInstance().sync();

				webView.loadUrl(SapiHelper.getInstance()
						.getSocialFillStartUrl());

				// The update_type preference picks the dialog shown over the page: true gives the
				// update-complete dialog, false the safety hint.
				if (PreferenceStore.getInstance(appContext).getBoolean(
						"update_type")) {
					startUpdateFlow();
				} else {
					startLoginFlow();
				}
			} else {
				// Neither the page nor a dialog appears in this case; only the toast is shown.
				Toast.makeText(appContext, "数据异常", Toast.LENGTH_LONG).show();
			}
		}
	}

	private void startUpdateFlow() {
		DialogManager.getInstance2().setActivity(Platform.getInstance().getController().getActivity());
		DialogManager.getInstance2().showUpdateCompleteDialog();
	}

	private void startLoginFlow() {
		DialogManager.getInstance2().setActivity(Platform.getInstance().getController().getActivity());
		DialogManager.getInstance2().showSafeHintDialog();
	}

	@Override
	public void onViewEvent(ViewEvent event, Object data) {

	}

	protected void onViewsReady() {
	}

	@Override
	protected void setViewType() {
		this.viewType = ViewType.VT_BDTYEPLAYERVIEW;
	}

	public View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Steps back through page history while there is any; with none left the whole
			// activity is finished.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				Platform.getInstance().getController().getActivity().finish();
			}
		}
	};

	private void setupWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setSaveFormData(false);
		// The WebView keeps no form data or passwords from this account flow.
		webView.getSettings().setSavePassword(false);

		ProfileHandler profileHandler = new ProfileHandler();
		InJavaScriptLocalObj jsLocalObj = new InJavaScriptLocalObj(
				profileHandler);
		// Called directly with null: if fillResultPage is still armed, it is disarmed and jsResult
		// reset to null without posting a message; otherwise it returns at once.
		jsLocalObj.showSource(null);
		webView.addJavascriptInterface(jsLocalObj, "local_obj");
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				showContent();
				// Matching is by substring, so a finish URL with extra query text still triggers
				// the read. The injected script passes the html element's innerHTML to showSource.
				if (url.contains(SapiHelper.getInstance()
						.getSocialFillFinishUrl())) {
					fillResultPage = true;
					view.loadUrl("javascript:window.local_obj.showSource("
							+ "document.getElementsByTagName('html')[0].innerHTML"
							+ ");");
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Only the fill-finish page's own onPageFinished can arm showSource; starting
				// another page disarms it.
				fillResultPage = false;
				showProgress();
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Any certificate error cancels that load instead of proceeding.
				handler.cancel();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A tap gives the WebView focus if it lacks it, so page fields can take typing.
				// Returning false still lets the WebView handle the touch.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				return false;
			}
		});
	}

	private void showNetError() {
		Button retryButton = (Button) findView(ResourceUtil.getId(appContext,
				"dk_btn_prefecture_retry"));

		webView.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		netErrorLayout.setVisibility(View.VISIBLE);

		retryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initViews();
			}
		});
	}

	private static void showProgress() {
		contentLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
	}

	private static void showContent() {
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// With no current user, resuming changes nothing.
		if (Platform.getInstance().getUserManager()
				.getCurrentUser() == null) {
			return;
		}
		// isCompleteLater acts once: when set, this resume only clears it, and the next resume
		// forces landscape and resumes UpdateManager.
		if (!DialogManager.getInstance2().isCompleteLater()) {
			OrientationHelper.getInstance().setForceLandscape(true);
			 UpdateManager.getInstance(appContext).resume();
		} else {
			DialogManager.getInstance2().setCompleteLater(false);
		}
	}

	/**
	 * 用正则取出html中指定tag包裹的文本
	 */
	private static String extractTagValue(String jsResult, String tagName) {
		// Non-greedy and unanchored, so the first pair wins. For tag bduss and text
		// <bduss>ab</bduss><bduss>cd</bduss> the result is ab. No pair, or a value with a line
		// break (which . does not match), gives null.
		Pattern pattern = Pattern.compile("\\<" + tagName + "\\>(.*?)\\</"
				+ tagName + "\\>");
		Matcher matcher = pattern.matcher(jsResult);
		String value = null;
		if (matcher.find()) {
			value = matcher.group(1);
		}
		return value;
	}

	/**
	 * Exposed to page script as local_obj; acts at most once per armed fill-finish page.
	 */
	final class InJavaScriptLocalObj implements DkNoProguard {

		ProfileHandler profileHandler;

		InJavaScriptLocalObj(ProfileHandler profileHandler) {
			this.profileHandler = profileHandler;
		}

		@JavascriptInterface
		public void showSource(String html) {
			// Drops calls unless the finish page armed the flag, then disarms it at once so a
			// repeat call is ignored.
			if (!fillResultPage) {
				return;
			}
			fillResultPage = false;
			// Stored even when null, but only a non-null page is parsed and posted.
			jsResult = html;
			if (null != html) {
				FillUProfileResponse response = SapiHelper.getInstance()
						.fillUProfileResult(html);

				// Posted rather than handled here because this runs on the bridge thread;
				// ProfileHandler is bound to the thread that ran setupWebView.
				Message message = new Message();
				message.obj = response;
				profileHandler.sendMessage(message);
			}
		}
	}

	/**
	 * Static, so it reaches the view only through the static fields.
	 */
	static class ProfileHandler extends Handler {
		public ProfileHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			FillUProfileResponse response = (FillUProfileResponse) msg.obj;
			if (null != response) {
				if (TryPlayerToCommonUserView.appContext == null) {
					return;
				}
				int code = response.getErrorCode();
				String msgStr = response.getErrorMsg();
				// On code 0 the name and BDUSS come from the same HTML that was parsed, not from
				// the response object.
				if (code == 0) {
					String displayName = extractTagValue(jsResult,
							"displayname");
					String bduss = extractTagValue(jsResult, "bduss");
					UserInfo userInfo = Platform.getInstance()
							.getUserManager().getUser(Platform.getInstance()
									.getUserManager().getCurrentUserId());
					userInfo.setUserName(displayName);
					userInfo.setLoginType(3);
					userInfo.setBduss(bduss);

					// Saved locally before the server call, so the stored user keeps these values
					// even if upgradeToRegular later fails.
					StoreProvider.getStore().saveUser(userInfo);

					// The user's bd user id fills the first parameter, named mobile in
					// upgradeToRegular.
					upgradeToRegular(userInfo.getBdUserId(), bduss, displayName);
				} else if (code == 119990) {
					// This code shows the server's own message; every other non-zero code shows a
					// fixed re-login message.
					Toast.makeText(TryPlayerToCommonUserView.appContext, msgStr,
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(TryPlayerToCommonUserView.appContext,
							"异常错误，请重新登录", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * 更新试玩用户流程的最后一步更新基线用户
	 * 
	 * @param displayName
	 * @param bduss
	 * @param mobile
	 */
	private static void upgradeToRegular(final String mobile,
			final String bduss, final String displayName) {

		// onFailure and onSuccess restore the content; onError does nothing.
		showProgress();

		// Tag 24 ties this body to the tag passed to request below.
		String postData= RequestProvider.getBuilderInstance().buildTag24Json(mobile, bduss, displayName);
		HttpClient.getInstance().request("https://gamesdk.example/gamesdk/visitorToRegular", 24, postData, new HttpCallback(){

			@Override
			public void onError(HttpError error, int requestId) {
			}

			@Override
			public void onFailure(int tag, int requestId, int code,
					String message) {
				showContent();
				// Codes 1001 and 504 show the localized dk_net_error text; any other code, say
				// 400, shows the message as the server sent it.
				Toast.makeText(appContext, code == 1001 || code == 504 ? appContext.getString(ResourceUtil
						.getStringId(appContext, "dk_net_error")) : message, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onProgress(long received, long total, int requestId) {
			}

			@Override
			public void onSuccess(int tag, BaseResponse2 response,
					int requestId) {
				try {
					showContent();

					// Ends the update flow before closing; controller and activity are each
					// null-checked before finish.
					UpdateManager.getInstance(appContext).finishUpdate();
					if (Platform.getInstance()
							.getController() != null) {
						if (Platform.getInstance().getController()
								.getActivity() != null) {
							Platform.getInstance().getController()
							.getActivity().finish();
						}
					}
				} catch (Exception e) {
					// Any exception while finishing is printed and otherwise dropped.
					e.printStackTrace();
				}
			}
		});
	}
}
