package com.baidu.android.pay.task;

/**
 * 异步任务的返回结果
 */
public interface TaskResultListener {

}
