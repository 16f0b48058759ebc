package com.baidu.android.pay;

/**
 * 登录回调函数，当唤起登录页以后，会有相应的回调来告知登录结果。
 * 登录结果包含登录成功和用户取消。
 * 
 */
public interface LoginCallBack {
	/**
	 * 登录成功
	 * @param bduss 登录成功的bduss
	 */
	public void success(String bduss);
	/**
	 * 登录取消
	 */
	public void cancel();
}
