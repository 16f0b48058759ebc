/*
 * Registers an account through the session's ServiceApi and reports the outcome to a
 * RegisterCallback. execute stores the callback and credentials, then passes an anonymous
 * ServiceListener to register. On success it marks the login state to be remembered, forwards the
 * returned user fields with code 2001 and logs a statistics event; on failure it shows a toast
 * chosen by error code and forwards 2002 with null fields.
 */
package com.bridetra.platform.flow;

import com.bridetra.game.DKGameSDK;
import com.bridetra.platform.Platform;
import com.bridetra.platform.data.Credentials;
import com.bridetra.platform.service.AccountManagerHolder;
import com.bridetra.platform.service.ServiceApi;
import com.bridetra.platform.service.ServiceListener;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ToastUtil;

public class RegisterTask
{
  private RegisterCallback listener;
  private String password;
  private ServiceApi requester;
  private String username;

  /**
   * type is not used here except to be passed back unchanged in each onLoginResult call.
   */
  public void execute(Credentials credentials, RegisterCallback callback, final int type)
  {
    this.listener = callback;
    this.requester = AccountManagerHolder.getSession();
    this.username = credentials.getUsername();
    this.password = credentials.getPassword();
    this.requester.register(new ServiceListener()
    {
      @Override
      public void onResult(int resultType, Object result)
      {
        // The result must be a UserInfo; any other type throws ClassCastException.
        UserInfo userInfo = (UserInfo)result;
        PreferenceStore.getInstance(Platform.getInstance().getContext()).putBoolean("dk_remember_login_state", true);
        RegisterTask.this.listener.onLoginResult(2001, userInfo.getBdUserId(), userInfo.getUserName(), userInfo.getSessionId(), type, userInfo.getAccounts());
        DKGameSDK.onEvent(Platform.getInstance().getContext(), "cp_regist_statistic", PreferenceStore.getInstance(Platform.getInstance().getContext()).getString("mAppid"), 1, "a0d650b71b");
      }

      @Override
      public void onStatus(int resultType, int code, String message)
      {
        // Map the error code to a user-facing message
        String text;
        // Codes 504, 1017 and 1010 get their own messages, while 1001 and every unlisted code show
        // the default network-error text.
        switch (code)
        {
        default:
          text = "网络异常，请稍候重试！";
          break;
        case 504:
          text = "网络超时";
          break;
        case 1017:
          text = "数据解析异常";
          break;
        case 1001:
          text = "网络异常，请稍候重试！";
          break;
        case 1010:
          text = "用户名已被注册！";
        }
        ToastUtil.show(Platform.getInstance().getContext(), text);
        RegisterTask.this.listener.onLoginResult(2002, null, null, null, type, null);
      }
    }
    , this.username, this.password);
  }
}
