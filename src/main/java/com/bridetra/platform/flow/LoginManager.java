/*
 * Drives the game's login flow. login registers the instance in current, stores the game's
 * RegisterCallback and picks a path. With auto login enabled it tries a local stored session, then
 * a shared one, showing the auto-login view and calling syncLogin after two seconds. Type 2 local
 * sessions go through quickLogin, and incomplete sessions fall back to autoLogin, which uses
 * remembered login sessions or shows the login view. Results reach the game as 1021 on success, or
 * 1022 or 1004 on failure, and each delayed login runs only while the static autoLoginPending flag
 * is still true.
 */
package com.bridetra.platform.flow;

import android.app.Activity;
import android.os.Handler;

import com.bridetra.platform.Platform;
import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.data.AccountInfo;
import com.bridetra.platform.data.LoginConfig;
import com.bridetra.platform.data.LoginSession;
import com.bridetra.platform.db.StoreProvider;
import com.bridetra.platform.device.DeviceInfo;
import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.model.DetailLoginResponse;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.service.AccountManagerHolder;
import com.bridetra.platform.service.ServiceApi;
import com.bridetra.platform.service.ServiceListener;
import com.bridetra.platform.session.SessionData;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.util.AccountStore;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view.AutoLoginView;

public class LoginManager implements HttpCallback {
	private boolean autoLogin = false;
	/**
	 * User name from the last stored session read by login, shown on the auto-login view.
	 */
	private String savedUserName = "";
	/**
	 * Parsed from the stored session's login flag, 0 when the flag is null; the shared-session
	 * delayed task reads it again when it fires.
	 */
	private int loginType;
	/**
	 * Bound to the looper of the thread that constructs this manager, so the two-second delayed
	 * logins run on that thread.
	 */
	private Handler handler = new Handler();
	private ServiceApi requestManager;
	private String savedAccount = null;
	private String savedPassword = null;

	/**
	 * Receives every login result; login and restoreLogin replace it, and loginFromView wraps it
	 * for a single result.
	 */
	private RegisterCallback callback;
	private boolean firstLaunch = true;
	private int loginState = 0;
	private boolean checkPending = true;
	/**
	 * Static, so it is shared by every instance. Each delayed auto-login checks it when it fires:
	 * true lets the login proceed, while false only sets it back to true. Clearing it within the
	 * two seconds therefore skips exactly one login.
	 */
	public static boolean autoLoginPending = true;
	private boolean showLoginView = true;
	private boolean autoLoginDone = false;
	private int retryCount = -1;

	/** 游戏最近一次调用 login 的登录：登录界面接着它登录 */
	public static LoginManager current;

	/**
	 * Re-logs a user from a saved LoginConfig. With rememberPassword true it does a session login
	 * from the stored ids, session id and token through loginWithAccount, which reports through
	 * the callback without touching views. Otherwise it sends the stored user name and password.
	 * It also sets requestManager, which loginWithPassword depends on.
	 */
	public void restoreLogin(LoginConfig config,
			RegisterCallback callback, int type) {
		requestManager = AccountManagerHolder.getSession();
		this.callback = callback;
		String dkUserId = config.getDkUserId();
		String bdUserId = config.getBdUserId();
		boolean rememberPassword = config.isRememberPassword();
		int loginType = config.getLoginType();
		String userName = config.getUserName();
		String password = config.getPassword();
		String sessionId = config.getSessionId();
		String baidu91Token = config.getBaidu91Token();
		String exInfo = config.getExInfo();
		if (rememberPassword) {
			loginWithAccount(dkUserId, bdUserId, loginType, sessionId,
					baidu91Token, type, exInfo);
		} else {
			loginWithPassword(userName, password, loginType,
					type);
		}
	}

	/**
	 * Sends a name and password login through requestManager, so login or restoreLogin must have
	 * set it first. Success reports 1021 with the returned user id, name, session id and accounts,
	 * echoing type.
	 */
	public void loginWithPassword(final String username,
			final String password, final int loginType, final int type) {

		requestManager.login(new ServiceListener() {

			@Override
			public void onResult(int resultType, Object result) {
				UserInfo clientInfo = (UserInfo) result;
				String userId = clientInfo.getBdUserId();
				String userName = clientInfo.getUserName();
				String sessionId = clientInfo.getSessionId();
				callback.onLoginResult(1021, userId,
						userName, sessionId, type, clientInfo.getAccounts());
			}

			@Override
			public void onStatus(int resultType, int responseCode, String message) {
				// Any failure clears the remembered-login preference before the toast, so the next
				// autoLogin will not reuse the stored session. Codes 1003 and 1011 show the same
				// wrong-credentials message, and 1022 is reported after every toast.
				Activity activity = Platform.getInstance().getActivity();
				PreferenceStore.getInstance(activity).putBoolean(
						"dk_remember_login_state", false);
				switch (responseCode) {
				case 504:
				case 1000:
				case 1001:
					ToastUtil.show(Platform.getInstance().getActivity(),
							"网络异常，请稍候重试！");
					break;
				case 1003:
					ToastUtil.show(Platform.getInstance().getActivity(),
							"用户名或密码错误，请重试！");
					break;
				case 1011:
					ToastUtil.show(Platform.getInstance().getActivity(),
							"用户名或密码错误，请重试！");
					break;
				default:
					ToastUtil.show(Platform.getInstance().getActivity(), "登录失败，请稍候重试");
				}
				callback.onLoginResult(1022, null, null,
						null, type, null);

			}
		}, username, password, loginType, "", "", "", "");
	}

	/**
	 * 登录界面输入的账号和密码登录：结果交给游戏交给 login 的回调，登录成功时关闭容器
	 */
	public void loginFromView(String username, String password) {
		// The game's callback is saved and swapped for a one-shot wrapper that restores the
		// original before forwarding, so later results go straight to the game. Only on 1021 is
		// the container activity finished first. The login is sent with loginType 1 and echoed
		// type 0.
		final RegisterCallback game = callback;
		callback = (code, userId, userName, sessionId, type, accounts) -> {
			callback = game;
			if (code == 1021) {
				Platform.getInstance().getController().getActivity().finish();
			}
			game.onLoginResult(code, userId, userName, sessionId, type, accounts);
		};
		loginWithPassword(username, password, 1, 0);
	}

	/**
	 * Session login used by the delayed task in autoLogin. On success it finishes the activity and
	 * closes all views before reporting 1021; the result carries type 0 whatever type is passed.
	 * On any error it resets the views and shows the login view again without calling the
	 * callback.
	 */
	public void loginWithSession(final String dkUserId,
			final String bdUserId, final int loginType,
			final String sessionId, final String baidu91Token, final int type,
			final String ramSecKey) {
		AccountManagerHolder.getSession().autoLogin(
				new ServiceListener() {

					@Override
					public void onResult(int resultType, Object result) {
						DetailLoginResponse clientInfo = (DetailLoginResponse) result;
						String userId = clientInfo.getBdUserId();
						String sessionId = clientInfo.getSessionId();
						String userName = Platform.getInstance().getUserManager().getCurrentUserName();
						Platform.getInstance().getController().getActivity().finish();
						Platform.getInstance().getController().closeAllViews();
						callback.onLoginResult(1021, userId,
								userName, sessionId, 0, clientInfo.getAccounts());
					}

					@Override
					public void onStatus(int resultType, int responseCode,
							String message) {
						// Codes 504, 1000 and 1001 differ only in toast text, and 1004 asks for a
						// fresh login. The default case shows the login view before its
						// network-error toast.
						switch (responseCode) {
						case 504:
							ToastUtil.show(Platform.getInstance().getActivity(),
									"网络请求超时，请稍候重试！");
							Platform.getInstance().getController().getActivity().resetViews();
							Platform.getInstance().getController()
									.showView(ViewType.VT_BDUserLoginView, null);
							break;
						case 1000:
							ToastUtil.show(Platform.getInstance().getActivity(),
									"服务异常，请稍候重试！");
							Platform.getInstance().getController().getActivity().resetViews();
							Platform.getInstance().getController()
									.showView(ViewType.VT_BDUserLoginView, null);
							break;
						case 1001:
							ToastUtil.show(Platform.getInstance().getActivity(),
									"网络异常，请稍候重试！");
							Platform.getInstance().getController().getActivity().resetViews();
							Platform.getInstance().getController()
									.showView(ViewType.VT_BDUserLoginView, null);
							break;
						case 1004:
							ToastUtil
									.show(
											Platform.getInstance().getActivity(),
											Platform.getInstance()
													.getActivity()
													.getString(
															ResourceUtil
																	.getStringId(Platform
																			.getInstance()
																			.getActivity(),
																			"dk_need_relogin")));
							Platform.getInstance().getController().getActivity().resetViews();
							Platform.getInstance().getController()
									.showView(ViewType.VT_BDUserLoginView, null);
							break;
						default:
							Platform.getInstance().getController().getActivity().resetViews();
							Platform.getInstance()
									.getController()
									.showView(ViewType.VT_BDUserLoginView,
											null);
							ToastUtil
									.show(
											Platform.getInstance().getActivity(),
											Platform
													.getInstance()
													.getActivity()
													.getString(
															ResourceUtil
																	.getStringId(Platform
																			.getInstance()
																			.getActivity(),
																			"dk_net_error")));
							break;
						}
					}
				}, dkUserId, bdUserId, loginType, sessionId, baidu91Token, ramSecKey);
	}

	/**
	 * Session login used by restoreLogin. It leaves views alone and reports every outcome, echoing
	 * type: 1021 on success, 1004 when the server asks for a fresh login, and 1022 for 504, 1000,
	 * 1001 and any other code. The user name comes from the user manager rather than from the
	 * reply.
	 */
	public void loginWithAccount(final String dkUserId,
			final String bdUserId, final int loginType,
			final String sessionId, final String baidu91Token, final int type,
			final String ramSecKey) {

		AccountManagerHolder.getSession().autoLogin(
				new ServiceListener() {

					@Override
					public void onResult(int resultType, Object result) {
						DetailLoginResponse clientInfo = (DetailLoginResponse) result;
						String userId = clientInfo.getBdUserId();
						String sessionId = clientInfo.getSessionId();
						String userName = Platform.getInstance().getUserManager().getCurrentUserName();
						callback.onLoginResult(1021, userId,
								userName, sessionId, type, clientInfo.getAccounts());
					}

					@Override
					public void onStatus(int resultType, int responseCode,
							String message) {
						switch (responseCode) {
						case 504:
							ToastUtil.show(Platform.getInstance().getActivity(),
									"网络请求超时，请稍候重试！");
							callback.onLoginResult(1022,
									null, null, null, type, null);
							break;
						case 1000:
							ToastUtil.show(Platform.getInstance().getActivity(), "服务异常，请稍候重试！");
							callback.onLoginResult(1022,
									null, null, null, type, null);
							break;
						case 1001:
							ToastUtil.show(Platform.getInstance().getActivity(), "网络异常，请稍候重试！");
							callback.onLoginResult(1022,
									null, null, null, type, null);
							break;
						case 1004:
							ToastUtil
									.show(
											Platform.getInstance().getActivity(),
											Platform.getInstance()
													.getActivity()
													.getString(
															ResourceUtil
																	.getStringId(Platform
																			.getInstance()
																			.getActivity(),
																			"dk_need_relogin")));
							callback.onLoginResult(
									1004,
									null, null, null, type, null);
							break;
						default:
							callback.onLoginResult(1022,
									null, null, null, type, null);
							ToastUtil
									.show(
											Platform.getInstance().getActivity(),
											Platform
													.getInstance()
													.getActivity()
													.getString(
															ResourceUtil
																	.getStringId(Platform
																			.getInstance()
																			.getActivity(),
																			"dk_net_error")));
							break;
						}

					}
				}, dkUserId, bdUserId, loginType, sessionId, baidu91Token, ramSecKey);
	}

	/**
	 * Fallback when no usable stored SessionData exists. With no remembered login it shows the
	 * login view; with a remembered login but no LoginSession it also clears the remembered flag
	 * first. Type 2 with a null baidu91SessionId shows the login view and clears the password. A
	 * session with both user ids shows the auto-login view and logs in after two seconds, and any
	 * other session shows the login view.
	 */
	public void autoLogin() {
		this.autoLogin = false;
		final Activity activity = Platform.getInstance().getActivity();
		rememberLogin = PreferenceStore
				.getInstance(activity).getBoolean("dk_remember_login_state");
		if (PreferenceStore.getInstance(activity).getBoolean(
				"changePassword")
				&& Platform.getInstance().getUserManager().getCurrentUser() != null) {
			// A pending password change clears the saved password of the current user id, so
			// stored credentials are not reused.
			String username = Platform.getInstance().getUserManager().getCurrentUserId();
			Platform.getInstance().getUserManager().clearPassword(username);
		}
		// Reset on every call, so a flagged password change clears the password only once.
		PreferenceStore.getInstance(activity).putBoolean("changePassword", false);
		if (rememberLogin) {
			autoLoginPending = true;
			String lastUserId = Platform.getInstance().getUserManager().getCurrentUserId();
			LoginSession session = Platform.getInstance().getUserManager().getLoginSession(lastUserId);
			if (session != null) {
				final String bdUserId = session.getBdUserId();
				final String dkUserId = session.getDkUserId();
				final int loginType = session.getLoginType();
				final String sessionId = session.getSessionId();
				final String baidu91Token = session.getBaidu91Token();
				final String ramSecKey = session.getBaidu91RamSecKey();
				final String baidu91SessionId = session.getBaidu91SessionId();
				if (loginType == 2
						&& baidu91SessionId == null) {
					Platform.getInstance().getController().showView(ViewType.VT_BDUserLoginView, null);
					if (Platform.getInstance().getUserManager().getCurrentUser() != null) {
						String username = Platform.getInstance().getUserManager().getCurrentUserId();
						Platform.getInstance().getUserManager().clearPassword(username);
					}
				} else if (bdUserId != null && dkUserId != null) {
					AccountInfo accountInfo = new AccountInfo();
					String username = Platform.getInstance().getUserManager().getCurrentUserName();
					int currentLoginType = Platform.getInstance().getUserManager().getCurrentLoginType();
					accountInfo.setUsername(username);
					accountInfo.setLoginType(currentLoginType);
					Platform.getInstance().getController()
							.showView(ViewType.VT_AuToLoginView, accountInfo);
					// Gives the user two seconds to cancel the automatic login.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// The auto-login button is disabled when the timer fires, whether or
							// not the login then runs.
							setLoginButtonEnabled(false);
							if (!autoLoginPending)
								autoLoginPending = true;
							else {
								loginWithSession(dkUserId, bdUserId, loginType,
										sessionId, baidu91Token, 0, ramSecKey);
							}
						}
					}, 2000L);
				} else {
					Platform.getInstance().getController().showView(ViewType.VT_BDUserLoginView, null);
				}
			} else if (session == null) {
				PreferenceStore.getInstance(activity).putBoolean(
						"dk_remember_login_state", false);
				Platform.getInstance().getController().showView(ViewType.VT_BDUserLoginView, null);
			}
		} else {
			Platform.getInstance().getController().showView(ViewType.VT_BDUserLoginView, null);
		}
	}

	/**
	 * Writes to a static button on AutoLoginView, so AutoLoginView.loginButton must be non-null
	 * whenever a delayed login fires.
	 */
	public void setLoginButtonEnabled(boolean isEnable) {
		AutoLoginView.loginButton.setEnabled(isEnable);
	}

	private boolean rememberLogin = false;

	/**
	 * Entry point called by the game. Registering as current lets the login view's loginFromView
	 * reach this instance. The callback and requestManager are set before any path runs. A local
	 * session is preferred over a shared one, and each path ends in a delayed syncLogin,
	 * quickLogin, autoLogin or the login view.
	 */
	public void login(RegisterCallback callback) {
		current = this;
		this.callback = callback;
		requestManager = AccountManagerHolder.getSession();
		Activity activity = Platform.getInstance().getActivity();
		if (StoreProvider.getStore().isAutoLoginEnabled()) {
			if (AccountStore.hasLocalSession()) {
				final SessionData session = AccountStore
						.getLocalSession();
				if (session != null) {
					String channel = session.getChannel();
					String packageName = session.getPackageName();
					String dkUserId = session.getDkUserId();
					String sessionId = session.getSessionId();
					String userName = session.getUserName();
					String loginFlag = session.getLoginFlag();
					savedUserName = userName;
					// A null login flag maps to 0, while a non-numeric flag makes parseInt throw
					// NumberFormatException.
					loginType = loginFlag == null ? 0 : Integer.parseInt(loginFlag);
					// Type 2 local sessions skip the completeness check and use quickLogin, which
					// needs only the stored name and key.
					if (loginType == 2) {
						quickLogin();
					} else {
						if (channel == null || packageName == null || dkUserId == null
								|| sessionId == null || userName == null || loginFlag == null) {
							autoLogin();
						} else {
							// The remembered-login flag is set before the attempt, and
							// loginCallback sets it again on failure, so both outcomes leave it
							// true.
							PreferenceStore.getInstance(activity).putBoolean(
									"dk_remember_login_state", true);
							autoLogin = true;
							AccountInfo accountInfo = new AccountInfo();
							accountInfo.setLoginType(loginType);
							accountInfo.setUsername(savedUserName);
							Platform.getInstance().getController()
									.showView(ViewType.VT_AuToLoginView, accountInfo);
							// The session captured here, not a fresh read, supplies the syncLogin
							// fields when the timer fires two seconds later.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									setLoginButtonEnabled(false);
									if (!autoLoginPending)
										autoLoginPending = true;
									else
										AccountManagerHolder
												.getSession()
												.syncLogin(
														session.getChannel(),
														session.getPackageName(),
														session.getUserName(),
														session.getDkUserId(),
														session.getSessionId(),
														session.getLoginFlag(),
														session.getBdUserId(),
														session.getBduss(),
														session.getBaidu91UserId(),
														session.getBaidu91Token(),
														loginCallback);
								}

							}, 2000L);
						}
					}
				} else {
					autoLogin();
				}

			} else if (AccountStore.hasSharedSession()) {
				final SessionData session = AccountStore
						.getSharedSession();
				if (session != null) {
					String channel = session.getChannel();
					String packageName = session.getPackageName();
					String dkUserId = session.getDkUserId();
					String sessionId = session.getSessionId();
					String userName = session.getUserName();
					String loginFlag = session.getLoginFlag();
					savedUserName = userName;
					loginType = loginFlag == null ? 0 : Integer.parseInt(loginFlag);
					// From a shared session, types 2 and 3 go straight to the login view instead
					// of logging in.
					if (loginType == 2) {
						Platform.getInstance().getController().showView(ViewType.VT_BDUserLoginView, null);
					} else if (loginType == 3) {
						Platform.getInstance().getController().showView(ViewType.VT_BDUserLoginView, null);
					} else if (channel == null || packageName == null || dkUserId == null
							|| sessionId == null || userName == null || loginFlag == null) {
						autoLogin();
					} else {
						PreferenceStore.getInstance(activity).putBoolean(
								"dk_remember_login_state", true);
						autoLogin = true;
						AccountInfo accountInfo = new AccountInfo();
						accountInfo.setLoginType(loginType);
						accountInfo.setUsername(savedUserName);
						Platform.getInstance().getController()
								.showView(ViewType.VT_AuToLoginView, accountInfo);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								setLoginButtonEnabled(false);
								if (!autoLoginPending)
									autoLoginPending = true;
								else {
									if (loginType == 3) {
										loginType = 1;
									}
									AccountManagerHolder
											.getSession()
											.syncLogin(
													session.getChannel(),
													session.getPackageName(),
													session.getUserName(),
													session.getDkUserId(),
													session.getSessionId(),
													String.valueOf(loginType),
													session.getBdUserId(),
													session.getBduss(),
													session.getBaidu91UserId(),
													session.getBaidu91Token(),
													loginCallback);

								}
							}

						}, 2000L);
					}
				} else {
					autoLogin();
				}
			} else {
				autoLogin();
			}
		} else {
			autoLogin();
		}
	}

	// Logs in with the stored device account (login type 2).
	private void quickLogin() {
		// The local session is read again here rather than passed in, and a missing user name or
		// key falls back to autoLogin. On success the auto-login view is shown and the login is
		// sent at once, with no two-second delay, using device ids and app credentials from
		// DeviceInfo.
		SessionData session = AccountStore.getLocalSession();
		if (session != null) {
			String userName = session.getUserName();
			String ramSecKey = session.getRamSecKey();
			if (userName != null && ramSecKey != null) {
				AccountInfo accountInfo = new AccountInfo();
				accountInfo.setUsername(userName);
				accountInfo.setLoginType(2);
				Platform.getInstance().getController()
						.showView(ViewType.VT_AuToLoginView, accountInfo);
				AccountManagerHolder.getSession().syncLogin91(
						DeviceInfo.getAppId(), DeviceInfo.getAppKey(),
						DeviceInfo.decode("C28454605B9312157C2F76F27A9BCA2349434E546A6E9C75"),
						DeviceInfo.getSdkVersion(), DeviceInfo.getChannel(),
						DeviceInfo.getImei(Platform.getInstance().getActivity()),
						DeviceInfo.getMacAddress(Platform.getInstance().getActivity()),
						"480", "800",
						DeviceInfo.getImsi(Platform.getInstance().getActivity()),
						userName, ramSecKey, loginCallback);
			} else {
				autoLogin();
			}
		} else {
			autoLogin();
		}
	}

	/**
	 * Shared by syncLogin and syncLogin91, and it reads the callback field when the reply arrives.
	 * Success finishes the activity and reports 1021 with type 0 and the returned accounts. Any
	 * failure code resets the views, sets the remembered-login flag to true and shows the login
	 * view, without calling the callback.
	 */
	private ServiceListener loginCallback = new ServiceListener() {

		@Override
		public void onResult(int resultType, Object result) {
			UserInfo clientInfo = (UserInfo) result;
			Platform.getInstance().getController().getActivity().finish();
			String userId = clientInfo.getBdUserId();
			String sessionId = clientInfo.getSessionId();
			String userName = clientInfo.getUserName();
			callback.onLoginResult(1021, userId,
					userName, sessionId, 0, clientInfo.getAccounts());
		}

		@Override
		public void onStatus(int resultType, int responseCode, String message) {
			Platform.getInstance().getController().getActivity().resetViews();
			PreferenceStore.getInstance(Platform.getInstance().getActivity()).putBoolean(
					"dk_remember_login_state", true);
			Platform.getInstance().getController()
					.showView(ViewType.VT_BDUserLoginView, null);
		}
	};

	/**
	 * These HttpCallback methods are empty; the logins here report through ServiceApi listeners
	 * instead.
	 */
	@Override
	public void onSuccess(int requestTag, BaseResponse2 response, int requestId) {
		
	}

	@Override
	public void onError(HttpError errorCode, int requestId) {
		
	}

	@Override
	public void onProgress(long loaded, long totalLength, int requestId) {
		
	}

	@Override
	public void onFailure(int requestTag, int requestId, int statusCode,
			String message) {
		
	}
}
