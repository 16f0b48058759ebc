/*
 * Auto-login screen that shows the saved account's name and a single button. A click clears
 * LoginManager.autoLoginPending and asks the Platform controller to show the login view. The
 * button is kept in a static field, where other code can reach it.
 */
package com.bridetra.platform.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bridetra.platform.Platform;
import com.bridetra.platform.controller.ViewEvent;
import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.data.AccountInfo;
import com.bridetra.platform.flow.LoginManager;
import com.bridetra.platform.util.ResourceUtil;

/**
 * 以保存的会话自动登录时显示的界面：账号名和“切换账号”按钮。登录请求发出前点按钮取消自动登录，转到登录界面；
 * 请求发出时 LoginManager 禁用该按钮
 */
public class AutoLoginView extends BaseUserView {

	/**
	 * Static, so it holds the button of the most recently inflated view, and nothing in this class
	 * clears it afterwards.
	 */
	public static Button loginButton;

	public AutoLoginView(Context context) {
		super(context);
	}

	@Override
	public void inflateView(Object extra) {
		rootView = (ViewGroup) View.inflate(context,
				ResourceUtil.getLayoutId(context, "dk_user_auto_login_dialog_progress"), null);
		TextView name = (TextView) findView(ResourceUtil.getId(context, "dk_user_auto_login_name"));
		// extra must be an AccountInfo: any other type throws ClassCastException, and null throws
		// NullPointerException.
		name.setText(((AccountInfo) extra).getUsername());
		loginButton = (Button) findView(ResourceUtil.getId(context, "dk_user_auto_login_btn"));
		loginButton.setOnClickListener(this);
	}

	@Override
	protected void setViewType() {
		viewType = ViewType.VT_AuToLoginView;
	}

	@Override
	public void onViewEvent(ViewEvent event, Object data) {
	}

	@Override
	public void onClick(View v) {
		LoginManager.autoLoginPending = false;
		Platform.getInstance().getController().showView(ViewType.VT_BDUserLoginView, null);
	}
}
