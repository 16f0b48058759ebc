/*
 * Shares web links and local image files to a WeChat chat through the WeChat SDK. The constructor
 * registers the app id read from a string resource. Each share first checks that WeChat is
 * installed and shows a dialog if it is not, then wraps the content in a media message and sends
 * it. Nothing is returned to the caller.
 */
package com.jalvalia.heroonline;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

// 微信分享：链接和图片，结果由 wxapi.WXEntryActivity 回传给 Unity
public class WXSharManager {
	private Activity mActivity;
	private IWXAPI mApi;

	public WXSharManager(Activity activity) {
		mActivity = activity;
		String appId = getAppId(activity);
		mApi = WXAPIFactory.createWXAPI(activity, appId, true);
		mApi.registerApp(appId);
	}

	// 微信 AppID，在资源 wx_app_id 中设置
	public static String getAppId(Activity activity) {
		// The id is looked up by name at run time, so a missing wx_app_id resource makes getString
		// throw; WXEntryActivity reads the same id.
		return activity.getString(activity.getResources().getIdentifier("wx_app_id", "string", activity.getPackageName()));
	}

	public void ShareWxMessage(String title, String description, String url) {
		if (!checkInstalled()) {
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		send("webpage", msg);
	}

	public void ShareWxImage(String path) {
		if (!checkInstalled()) {
			return;
		}
		// A null or missing path is only logged and skipped, without the dialog used when WeChat
		// is missing.
		if (path == null || !new File(path).exists()) {
			Log.i("LYX", "share image not found: " + path);
			return;
		}
		WXImageObject image = new WXImageObject();
		image.setImagePath(path);
		send("img", new WXMediaMessage(image));
	}

	private void send(String type, WXMediaMessage msg) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is the type prefix followed by the current millisecond time, which keeps
		// separate shares apart; WXSceneSession sends to a single chat.
		req.transaction = type + System.currentTimeMillis();
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		mApi.sendReq(req);
	}

	// 未安装微信时提示
	private boolean checkInstalled() {
		if (mApi.isWXAppInstalled()) {
			return true;
		}
		new AlertDialog.Builder(mActivity).setTitle(R.string.ShowWxTipsTitle)
				.setMessage(R.string.ShowWxTips)
				.setPositiveButton(R.string.determine, null).show();
		return false;
	}
}
