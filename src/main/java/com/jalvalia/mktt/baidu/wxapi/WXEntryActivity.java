/*
 * Receives WeChat's callback intent and finishes in every case. It forwards only a response's
 * errCode to Unity.
 */
package com.jalvalia.mktt.baidu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jalvalia.heroonline.GTMainActivity;
import com.jalvalia.heroonline.WXSharManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

// 微信回调：把分享结果（errCode）传给分享时指定的 Unity 对象和方法
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent hands the request or response in this intent to onReq or onResp below.
		WXAPIFactory.createWXAPI(this, WXSharManager.getAppId(this), false).handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// The code goes as text, so an errCode of 0 reaches Unity as "0".
		UnityPlayer.UnitySendMessage(GTMainActivity.PCallBackObj, GTMainActivity.Pmethod, String.valueOf(resp.errCode));
		finish();
	}
}
