package com.baidu.android.pay.task;

/**
 * 密码通知任务的结果回调
 */
public interface MessageListener {

}
