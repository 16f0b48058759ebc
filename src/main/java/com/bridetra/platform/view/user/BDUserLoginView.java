/*
 * Shows the login screen in a landscape or portrait layout and listens to its login and
 * forgot-password buttons. Login passes the typed account and password to LoginManager.
 * Forgot-password passes only the account to a new FindPswHandler, whose answer comes back later
 * through onViewEvent and is shown as a toast.
 */
package com.bridetra.platform.view.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bridetra.platform.Platform;
import com.bridetra.platform.controller.ViewEvent;
import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.data.FindHintInfo;
import com.bridetra.platform.flow.FindPswHandler;
import com.bridetra.platform.flow.LoginManager;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view.BaseUserView;

/**
 * 登录界面：输入的账号和密码经 LoginManager 登录；“找回密码”把账号交给 FindPswHandler，并显示它给出的提示
 * （绑定的手机或客服电话）
 */
public class BDUserLoginView extends BaseUserView {

	private EditText accountEdit;
	private EditText passwordEdit;

	public BDUserLoginView(Context context) {
		super(context);
	}

	@Override
	public void inflateView(Object extra) {
		// Both layouts must hold every id looked up below, because the found views are cast to
		// EditText or given listeners directly.
		rootView = (ViewGroup) View.inflate(context, ResourceUtil.getLayoutId(context,
				Platform.getInstance().isLandscape() ? "bd_user_login_landscape" : "bd_user_login"), null);
		accountEdit = (EditText) findView(ResourceUtil.getId(context, "bd_account_input_edit"));
		passwordEdit = (EditText) findView(ResourceUtil.getId(context, "bd_pwd_input_edit"));
		findView(ResourceUtil.getId(context, "bd_btn_login")).setOnClickListener(this);
		findView(ResourceUtil.getId(context, "bd_btn_forgot_pwd")).setOnClickListener(this);
	}

	@Override
	protected void setViewType() {
		viewType = ViewType.VT_BDUserLoginView;
	}

	@Override
	public void onViewEvent(ViewEvent event, Object data) {
		if (event == ViewEvent.ET_GOFindHint) {
			FindHintInfo hint = (FindHintInfo) data;
			// A flag of 1 picks the phone-hint format and any other value picks the service-hint
			// format; the hint text fills that format's argument.
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,
					hint.getFlag() == 1 ? "dk_find_pwd_hint_phone" : "dk_find_pwd_hint_service"), hint.getHint()));
		}
	}

	@Override
	public void onClick(View v) {
		String account = accountEdit.getText().toString();
		// Only two views get this listener, so any click that is not the login button comes from
		// the forgot-password button.
		if (v.getId() == ResourceUtil.getId(context, "bd_btn_login")) {
			LoginManager.current.loginFromView(account, passwordEdit.getText().toString());
		} else {
			new FindPswHandler().requestFindPassword(account, null, 0);
		}
	}
}
