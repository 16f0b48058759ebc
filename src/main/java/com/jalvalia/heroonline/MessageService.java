/*
 * Service that, once created, runs a loop on its own thread that wakes every second and posts a
 * sound-playing notification whose text comes from getServerMessage; tapping it opens
 * GTMainActivity. onCreate builds the Notification, the manager and the PendingIntent before
 * starting the thread, which reads them. onDestroy only clears the volatile flag, so the loop ends
 * after its current sleep.
 */
package com.jalvalia.heroonline;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
* 定义消息Service
* 1. 继承Service.
* 2. 有消息到来的时候，在通知区域显示消息.
*/

public class MessageService extends Service
{
	// 1. 定义一个线程.
	class MessageThread extends Thread 
	{
		// 2. 正在执行.
		public volatile boolean isRunning = true;
		@Override
		public void run() 
		{
			while(isRunning) 
			{
				try
				{
					// 3. 休眠1秒.
					Thread.sleep(1000);
					// 4. 获得消息.
					String serverMessage = getServerMessage();
					// 5. 若是有消息，则显示.
					if (null != serverMessage && !"".equals(serverMessage)) 
					{
						// 6. 更新通知.
						messageNotification.setLatestEventInfo(MessageService.this,"알림", serverMessage, messagePendingIntent);
						// Each notify uses a new ID, counting up from 1000, so notifications stack
						// instead of replacing one another.
						messageNotificatioManager.notify(messageNotificationID, messageNotification);
						// 7. ID加1.
						messageNotificationID++;
					}
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	// 定义一个线程.
	private MessageThread messageThread = null;
	private Intent messageIntent = null;
	private PendingIntent messagePendingIntent = null;
	
	// 定义通知ID.
	private int messageNotificationID = 1000;
	private Notification messageNotification = null;
	private NotificationManager messageNotificatioManager = null; 
	
	@Override
	public IBinder onBind(Intent intent) 
	{
		// Returning null means the service can only be started, not bound.
		return null;
	}
	
	public void onCreate()
	{
		// 1. 实例化通知
		messageNotification = new Notification();
		messageNotification.icon  = R.drawable.icon;
		messageNotification.tickerText = "确定";
		messageNotification.defaults = Notification.DEFAULT_SOUND;

		// 2. 获得系统通知的管理者对象，其服务名称是NOTIFICATION_SERVICE
		messageNotificatioManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		// 3. 设定通知要带的内容.
		messageIntent = new Intent(this, GTMainActivity.class);
		// 4. 获得系统的PendingIntent
		messagePendingIntent = PendingIntent.getActivity(this, 0, messageIntent, 0);
		
		// 5. 实例化一个线程.
		messageThread = new MessageThread();
		// Set before start so the loop's first check sees true.
		messageThread.isRunning = true;
		messageThread.start();
		super.onCreate();
	}
	
	public void onDestroy()
	{
		// 6. 若是服务被删除了，理应停止
		messageThread.isRunning = false;
	}
	
	/**
	* 模拟有消息到来.
	* @return
	*/
	public String getServerMessage()
	{
		return "yes";
	}
}
