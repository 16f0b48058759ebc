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

  public void execute(Credentials paramCredentials, RegisterCallback paramRegisterCallback, final int paramInt)
  {
    this.listener = paramRegisterCallback;
    this.requester = AccountManagerHolder.getSession();
    this.username = paramCredentials.getUsername();
    this.password = paramCredentials.getPassword();
    this.requester.register(new ServiceListener()
    {
      @Override
      public void onResult(int paramRequestId, Object paramObject)
      {
        UserInfo localUserInfo = (UserInfo)paramObject;
        PreferenceStore.getInstance(Platform.getInstance().getContext()).putBoolean("dk_remember_login_state", true);
        RegisterTask.this.listener.onLoginResult(2001, localUserInfo.getBdUserId(), localUserInfo.getUserName(), localUserInfo.getSessionId(), paramInt, localUserInfo.getAccounts());
        DKGameSDK.onEvent(Platform.getInstance().getContext(), "cp_regist_statistic", PreferenceStore.getInstance(Platform.getInstance().getContext()).getString("mAppid"), 1, "a0d650b71b");
      }

      @Override
      public void onStatus(int paramRequestId, int paramInt1, String paramString)
      {
        // Map the error code to a user-facing message
        String localObject;
        switch (paramInt1)
        {
        default:
          localObject = "网络异常，请稍候重试！";
          break;
        case 504:
          localObject = "网络超时";
          break;
        case 1017:
          localObject = "数据解析异常";
          break;
        case 1001:
          localObject = "网络异常，请稍候重试！";
          break;
        case 1010:
          localObject = "用户名已被注册！";
        }
        ToastUtil.show(Platform.getInstance().getContext(), localObject);
        RegisterTask.this.listener.onLoginResult(2002, null, null, null, paramInt, null);
      }
    }
    , this.username, this.password);
  }
}
