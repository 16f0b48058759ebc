/*
 * Binds a phone number to the current user by posting a JSON body built from the user's stored ids
 * and token, the entered number and the verify code. The asynchronous reply is turned into a code
 * for the caller's RegisterCallback. On success the cached verify-code preferences are cleared,
 * the number is stored on the user and saved, and 2003 is reported. On failure a toast is shown
 * and 2004, 1008 or 1012 is reported, depending on the server code. The callback and service
 * fields are overwritten by each call.
 */
package com.bridetra.platform.flow;

import android.app.Activity;

import com.bridetra.platform.Platform;
import com.bridetra.platform.data.BindPhoneData;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.service.AccountManagerHolder;
import com.bridetra.platform.service.ServiceApi;
import com.bridetra.platform.service.ServiceListener;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;

public class BindPhoneHandler {
	private RegisterCallback callback;
	private ServiceApi requestManager;
	/**
	 * dto must carry the phone number and verify code, and a current user must exist, because its
	 * fields are read before the request. realName and contactPhone are passed back only on
	 * success, in the callback's second and fourth slots. type is echoed unchanged in every
	 * outcome so the caller can tell which flow started the bind.
	 */
	public void bindPhone(BindPhoneData dto, RegisterCallback callback, final int type) {
		this.callback = callback;
		requestManager = AccountManagerHolder.getSession();
		final String phoneNumber = dto.getPhoneNumber();
		final String realName = dto.getRealName();
		final String contactPhone = dto.getContactPhone();
		final UserInfo user = Platform.getInstance().getUserManager().getCurrentUser();
		String postData = RequestProvider.getBuilderInstance().buildPhoneBindJson(
				String.valueOf(user.getLoginType()), user.getBdUserId(), user.getDkUserId(), phoneNumber,
				dto.getVerifyCode(), "", "", "0", user.getBaidu91Token());
		requestManager.bindPhone(postData, new ServiceListener() {

			@Override
			public void onResult(int resultType, Object result) {
				Activity activity = Platform.getInstance().getActivity();
				PreferenceStore manager = PreferenceStore
						.getInstance(activity);
				// All three verify-code keys are dropped so the next bind starts without the old
				// code, its timestamp or its number.
				manager.remove("dk_bind_phone_verifycode");
				manager.remove("dk_bind_phone_verifycode_last_accesstime");
				manager.remove("dk_bind_phone_verifycode_phone_number");
				user.setPhoneNumber(phoneNumber);
				requestManager.saveUser(user);
				final String userName = Platform.getInstance().getUserManager()
						.getCurrentUserName();
				ToastUtil.show(Platform.getInstance().getActivity(), Platform
						.getInstance()
						.getActivity()
						.getString(
								ResourceUtil.getStringId(Platform.getInstance()
										.getActivity(),
										"dk_bind_success")));
				callback.onLoginResult(2003, realName,
						userName, contactPhone, type, null);
			}

			@Override
			public void onStatus(int resultType, int responseCode,
					String message) {
				// Network codes 504, 1000 and 1001, the parse error 1017 and any unlisted code all
				// collapse to 2004. Only 1008 (expired code) and 1012 (number already bound) reach
				// the callback as themselves.
				switch (responseCode) {
				case 504:
				case 1000:
				case 1001:
					ToastUtil.show(Platform.getInstance().getActivity(),
							"网络异常，请稍候重试!");
					callback.onLoginResult(2004,
							null, null, null, type, null);
					break;
				case 1008:
					ToastUtil.show(Platform.getInstance().getActivity(),
							"手机验证码已过期!");
					callback.onLoginResult(1008,
							null, null, null, type, null);
					break;
				case 1012:
					ToastUtil
							.show(
									Platform.getInstance().getActivity(),
									Platform.getInstance().getActivity()
											.getResources()
											.getString(
													ResourceUtil.getStringId(
															Platform.getInstance().getActivity(),
															"dk_phonenum_had_bind")));
					callback.onLoginResult(
							1012,
							null, null, null, type, null);
					break;
				case 1017:
					ToastUtil.show(Platform.getInstance().getActivity(),
							"数据解析异常，请稍候重试!");
					callback.onLoginResult(2004,
							null, null, null, type, null);
					break;
				default:
					ToastUtil.show(Platform.getInstance().getActivity(),
							"手机绑定失败，请稍候重试!");
					callback.onLoginResult(2004,
							null, null, null, type, null);
					break;
				}
			}
		});
	}
}
