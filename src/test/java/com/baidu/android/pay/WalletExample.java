/*
 * Runs one order and one transaction query against a local StandInServer under Robolectric and
 * prints what the main-looper handler receives. Before each request pending is set to 1.
 * waitForResult pumps the main looper until the handler brings pending down to zero, so the query
 * starts only after the order's reply.
 */
package com.baidu.android.pay;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.android.pay.model.BaseResponse;
import com.baidu.android.pay.model.QueryTransResponse;
import com.baidu.android.pay.request.RequestFactory;
import com.baidu.android.pay.task.PayOrderTask;
import com.baidu.android.pay.task.QueryTransTask;
import com.baidu.android.pay.util.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.StandInServer;

/** The wallet's start: points the wallet at the server stand-in, places an order and queries it, printing each result. */
@RunWith(RobolectricTestRunner.class)
public class WalletExample {
	private int pending;

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		StandInServer server = StandInServer.start();
		// Both base URLs point at the local server, so plain and secure requests both reach it.
		RequestFactory.wwwBaseUrl = RequestFactory.secureBaseUrl = server.url();
		Context context = RuntimeEnvironment.getApplication();
		Account.getInstance(context).setToken(0, "example-user");
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message m) {
				// A negative what marks a failure, with arg1 naming the request and arg2 giving an
				// error code. A what of 40969 carries the query result, and any other value is
				// read as the order reply.
				if (m.what < 0) {
					System.out.println("request " + m.arg1 + " failed: error " + m.what + ", code " + m.arg2 + ", " + m.obj);
				} else if (m.what == 40969) {
					QueryTransResponse trans = (QueryTransResponse) m.getData().getSerializable("extra_pay_result");
					System.out.println("query -> ret " + trans.ret + ", order " + trans.order_no + ", pay_state " + trans.pay_state + " (unpaid)");
				} else {
					BaseResponse order = (BaseResponse) m.getData().getSerializable("extra_pay_result");
					System.out.println("pay order -> ret " + order.ret + " " + order.msg);
				}
				pending--;
			}
		};
		pending = 1;
		new PayOrderTask(context).payOrder("session-1", "pay-token", "order-42", "600", "600 gems", "", "0", "", "1", handler);
		waitForResult();
		pending = 1;
		new QueryTransTask(context).query("session-1", "1", handler);
		waitForResult();
		server.stop();
	}

	private void waitForResult() throws InterruptedException {
		// Gives up after 1000 rounds of 10 ms, about ten seconds, even if pending is still above
		// zero, so a lost reply cannot hang the run.
		for (int i = 0; i < 1000 && pending > 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
