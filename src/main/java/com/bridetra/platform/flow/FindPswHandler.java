/*
 * Starts password recovery for a phone number or account and turns the server's answer into a view
 * event. A flag of 1 sends the server's hint with ET_GOFindHint. A flag of 2, or any unlisted
 * error code, sends flag 2 with a customer-service phone number read from preferences, falling
 * back to a fixed number when that preference is empty. Network codes and 1011 (unknown user) show
 * a toast and dispatch ET_FindPwdFaild instead. mode is passed through to every dispatch.
 */
package com.bridetra.platform.flow;

import android.app.Activity;

import com.bridetra.platform.Platform;
import com.bridetra.platform.controller.ViewEvent;
import com.bridetra.platform.data.FindHintInfo;
import com.bridetra.platform.model.FlagPhoneResponse;
import com.bridetra.platform.service.AccountManagerHolder;
import com.bridetra.platform.service.ServiceApi;
import com.bridetra.platform.service.ServiceListener;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ToastUtil;

public class FindPswHandler {

	private String phoneNumber;
	/**
	 * One FindHintInfo is reused across calls, so each reply overwrites its flag and hint.
	 */
	private FindHintInfo hintInfo = new FindHintInfo();
	private RegisterCallback callback;
	private ServiceApi requestManager;

	public void requestFindPassword(String phoneNumber, RegisterCallback callback, final int mode){
		this.callback = callback;
		requestManager = AccountManagerHolder.getSession();
		this.phoneNumber = phoneNumber;
		requestManager.forgetPassword(new ServiceListener() {
			@Override
			public void onResult(int resultType, Object result) {
				FlagPhoneResponse response = (FlagPhoneResponse) result;
				int retFlag = response.getFlag();
				String hint = response.getHint();
				// Flags other than 1 and 2 dispatch no event.
				if (retFlag == 1) {
					hintInfo.setFlag(1);
					hintInfo.setHint(hint);
					Platform
							.getInstance()
							.getController()
							.dispatchEvent(
									ViewEvent.ET_GOFindHint,
									hintInfo, mode);
				} else if (retFlag == 2) {
					hintInfo.setFlag(2);
					Activity activity = Platform.getInstance().getActivity();
					String servicePhone = PreferenceStore
							.getInstance(activity).getString(
									"servicephonenum");
					if ("".equals(servicePhone)) {
						servicePhone = "4000-000-000";
					}
					hintInfo.setHint(servicePhone);
					Platform
							.getInstance()
							.getController()
							.dispatchEvent(
									ViewEvent.ET_GOFindHint,
									hintInfo, mode);
				}
			}

			@Override
			public void onStatus(int resultType, int responseCode, String message) {
				switch (responseCode) {
				case 504:
				case 1000:
				case 1001:
					ToastUtil.show(Platform.getInstance().getActivity(),
							"网络异常，请稍候重试！");
					Platform.getInstance().getController()
							.dispatchEvent(ViewEvent.ET_FindPwdFaild, null, mode);
					break;
				case 1011:
					ToastUtil.show(Platform.getInstance().getActivity(),
							"用户名不存在,请重新输入！");
					Platform.getInstance().getController()
							.dispatchEvent(ViewEvent.ET_FindPwdFaild, null, mode);
					break;
				// Unlisted error codes are handled like flag 2, pointing the user at the service
				// phone rather than reporting a failure.
				default:

					hintInfo.setFlag(2);
					Activity activity = Platform.getInstance().getActivity();
					String servicePhone = PreferenceStore
							.getInstance(activity).getString(
									"servicephonenum");
					if ("".equals(servicePhone)) {
						servicePhone = "4000-000-000";
					}
					hintInfo.setHint(servicePhone);
					Platform
							.getInstance()
							.getController()
							.dispatchEvent(
									ViewEvent.ET_GOFindHint,
									hintInfo,
									mode);
					break;
				}
			}
		}, this.phoneNumber);
	}
}
