/*
 * Exercises the wallet's tasks, request builders and resource loader against a local StandInServer
 * under Robolectric. Each test gets a new server, base URLs pointed at it and an account holding
 * both tokens. Task replies reach a main-looper handler that copies each Message into got. next
 * and result pump the looper until a message arrives and check its what code. Tests that need a
 * bound card call bind first.
 */
package com.baidu.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.android.pay.cache.CacheRequest;
import com.baidu.android.pay.cache.RequestConfig;
import com.baidu.android.pay.cache.RequestManager;
import com.baidu.android.pay.cache.ResMethod;
import com.baidu.android.pay.cache.ResType;
import com.baidu.android.pay.cache.exception.CacheException;
import com.baidu.android.pay.cache.fetch.RequestParamsBuilder;
import com.baidu.android.pay.cache.fetch.ResourceLoader;
import com.baidu.android.pay.model.BaseResponse;
import com.baidu.android.pay.model.CheckMPwdResponse;
import com.baidu.android.pay.model.DirectPayContentResponse;
import com.baidu.android.pay.model.GetCardInfoResponse;
import com.baidu.android.pay.model.QueryTransResponse;
import com.baidu.android.pay.request.RequestFactory;
import com.baidu.android.pay.task.CardInfoTask;
import com.baidu.android.pay.task.DirectPayTask;
import com.baidu.android.pay.task.MobilePwdTask;
import com.baidu.android.pay.task.PayConfirmTask;
import com.baidu.android.pay.task.PayOrderTask;
import com.baidu.android.pay.task.PwdNotifyTask;
import com.baidu.android.pay.task.QueryTransTask;
import com.baidu.android.pay.task.UserQueryTask;
import com.baidu.android.pay.util.Account;
import com.baidu.android.pay.util.PasswordUtil;
import com.baidu.android.pay.util.codec.MD5;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	private static final String CARD = "6222020200112233";
	private StandInServer server;
	private Context ctx;
	/**
	 * Copies are stored because the looper recycles each Message after handleMessage returns; got
	 * keeps them in arrival order.
	 */
	private final List<Message> got = new ArrayList<>();
	private Handler handler;

	@Before
	public void start() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message m) {
				got.add(Message.obtain(m));
			}
		};
		server = StandInServer.start();
		RequestFactory.wwwBaseUrl = RequestFactory.secureBaseUrl = server.url();
		Account.getInstance(ctx).setToken(0, "user-1");
		Account.getInstance(ctx).setBfbToken("bfb-1");
	}

	@After
	public void stop() {
		server.stop();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Idles the main looper so that queued handler messages run. After 500 rounds of 10 ms,
		// about five seconds, the test fails if the condition still does not hold.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private Message next() throws InterruptedException {
		// Blocks until at least one message is queued, then removes the oldest.
		waitFor(() -> !got.isEmpty());
		return got.remove(0);
	}

	@SuppressWarnings("unchecked")
	private <T> T result(int requestId) throws InterruptedException {
		Message m = next();
		// Checks what against the expected request code, then returns the serialized extra
		// unchecked. A wrong type therefore fails only where the caller assigns it.
		assertEquals(requestId, m.what);
		return (T) m.getData().getSerializable("extra_pay_result");
	}

	/** Binds the card with the mobile password, as the wallet's bind screen sends it. */
	private void bind(String pwd) throws InterruptedException {
		// The one-slot array lets either listener callback store the reply or the exception;
		// either one ends the wait. The assert then requires the text to contain a zero ret, which
		// an exception's text fails.
		Object[] reply = new Object[1];
		new RequestManager(ctx).sendRequest(1, RequestFactory.buildCardBindRequest(CARD, "Li Lei", "110101199001011234",
				"13800001111", "123456", pwd, pwd, "1230", "123", null), new RequestManager.Listener() {
			public void onCacheSuccess(int id, CacheRequest r, Object response) {
				reply[0] = response;
			}

			public void onCacheFailed(int id, CacheRequest r, CacheException e) {
				reply[0] = e;
			}
		});
		waitFor(() -> reply[0] != null);
		assertTrue(String.valueOf(reply[0]).contains("\"ret\":0"));
	}

	/** The password as the wallet sends it: its seeded digest, the key's name and the encrypted seed. */
	private static String[] pwd(String pwd) {
		// A new seed is drawn on each call and feeds both the digest and the encrypted third
		// entry, so the three values are built and sent together.
		String seed = PasswordUtil.getSeed();
		return new String[] {PasswordUtil.handlePwd(pwd, seed), SafePay.getInstance().getpw(), SafePay.getInstance().encrypt(seed)};
	}

	private static boolean serverAnswered(String path, String part) {
		// Scans log lines under the WalletServer tag for one that starts with the path and
		// contains the text, for example a line starting with /_u/cashdesk/pwd_notify that holds
		// "ret":0.
		return ShadowLog.getLogsForTag("WalletServer").stream().anyMatch(l -> l.msg.startsWith(path) && l.msg.contains(part));
	}

	@Test
	public void directPayAndCardInfoShowTheCards() throws Exception {
		// The card bound here is what the direct-pay reply later shows as its phone and easypay
		// card number.
		bind("135790");
		new DirectPayTask(ctx).requestDirectPay("1", "pay-token", handler);
		DirectPayContentResponse direct = result(41217);
		assertEquals(0, direct.ret);
		assertEquals("13800001111", direct.content.user.phone_number);
		assertEquals(CARD, direct.content.pay.easypay.card_no);

		new CardInfoTask(ctx).requestCardInfo("r1", "pay-token", CARD, "ICBC", handler);
		GetCardInfoResponse card = result(41218);
		assertEquals("2", card.card_type);
		assertEquals("ICBC", card.bank_no);
	}

	@Test
	public void mobilePasswordIsVerifiedAndChecked() throws Exception {
		bind("135790");
		MobilePwdTask task = new MobilePwdTask(ctx);
		String[] right = pwd("135790");
		task.requestVerify(right[0], right[1], right[2], handler);
		assertEquals(0, this.<BaseResponse>result(40993).ret);
		// A password other than the bound one must come back with ret 5003 instead of 0.
		String[] wrong = pwd("000000");
		task.requestCheckMPwd(wrong[0], wrong[1], wrong[2], handler);
		CheckMPwdResponse checked = result(40994);
		assertEquals(5003, checked.ret);
	}

	@Test
	public void orderIsPlacedConfirmedAndStaysUnpaid() throws Exception {
		bind("135790");
		// Placing and confirming the order both answer ret 0. Paying with the mobile password
		// answers ret 5005, and the query then shows the order with pay_state 0.
		new PayOrderTask(ctx).payOrder("s1", "pt", "order-1", "600", "gems", "http://pay", "0", "", "1", handler);
		assertEquals(0, this.<BaseResponse>result(41001).ret);
		new PayConfirmTask(ctx).requestConfirm("s1", "pt", "order-1", "600", "gems", handler);
		assertEquals(0, this.<BaseResponse>result(41000).ret);
		String[] right = pwd("135790");
		new MobilePwdTask(ctx).requestPay(right[0], right[1], right[2], "order-1", "600", handler);
		assertEquals(5005, this.<BaseResponse>result(40995).ret);
		new QueryTransTask(ctx).query("s1", "1", handler);
		QueryTransResponse trans = result(40969);
		assertEquals("order-1", trans.order_no);
		assertEquals(0, trans.pay_state);

		// These two tasks get no handler, so their success is read from the server's log lines
		// instead.
		new PwdNotifyTask(ctx, null).requestPwdCheck("s1", "pt", "5003", "order-1");
		new UserQueryTask(ctx, null).request("s1", "game");
		waitFor(() -> serverAnswered("/_u/cashdesk/pwd_notify", "\"ret\":0") && serverAnswered("/_u/wireless/user_info/", "\"ret\":0"));
	}

	private static String param(RequestConfig config, String name) {
		for (NameValuePair p : config.params) {
			if (p.getName().equals(name)) {
				return p.getValue();
			}
		}
		return null;
	}

	@Test
	public void buildersGiveUrlMethodEncryptedFieldsCommonParamsAndSign() {
		RequestConfig config = RequestFactory.buildPayRequest("order_no=1", "pay_from_huafei");
		// The builder puts the query string after the base URL and the fixed path, and it uses
		// GET.
		assertEquals(server.url() + "/api/0/pay/0/wireless/0/reservable/0?order_no=1", config.url);
		assertEquals(ResMethod.get, config.method);
		assertTrue(RequestFactory.userInfoUrl.startsWith("https://"));
		config.requestTimes = 1;
		new RequestParamsBuilder().fillParams(ctx, config);
		assertEquals("gbk", param(config, "_ie"));
		// atbc decrypts to both tokens set in start, joined in the form shown.
		assertEquals("BDUSS=user-1;token=bfb-1", SafePay.getInstance().decrypt(param(config, "atbc")));
		List<String> signed = new ArrayList<>();
		// The expected sign is rebuilt from every other parameter. The name=value pairs are sorted
		// and joined with &, then &key= is appended, and the result is MD5-hexed and URL-encoded.
		// For example, b=2 and a=1 give "a=1&b=2&key=".
		for (NameValuePair p : config.params) {
			if (!p.getName().equals("sign")) {
				signed.add(p.getName() + "=" + p.getValue());
			}
		}
		Collections.sort(signed);
		assertEquals(URLEncoder.encode(MD5.md5Hex(String.join("&", signed) + "&key=")), param(config, "sign"));

		RequestConfig card = RequestFactory.buildCardInfoRequest("1", CARD, "", "0");
		// Card-info requests are POSTs and carry the card number encrypted.
		assertEquals(ResMethod.post, card.method);
		assertEquals(CARD, SafePay.getInstance().decrypt(param(card, "card_no")));
	}

	@Test
	public void resourceLoaderReadsTextAndImages() throws Exception {
		File text = File.createTempFile("api", null, ctx.getCacheDir());
		// The loader must return the file's text with its line breaks removed, so the two-line
		// file comes back as one line.
		Files.writeString(text.toPath(), "{\"ret\":0,\n\"msg\":\"\"}\n");
		assertEquals("{\"ret\":0,\"msg\":\"\"}", new ResourceLoader().load(ctx, new RequestConfig(ResType.api, ""), Uri.fromFile(text)));
		File png = File.createTempFile("img", ".png", ctx.getCacheDir());
		try (FileOutputStream out = new FileOutputStream(png)) {
			// An 8x4 PNG is written to the cache directory, and the loader must decode it into a
			// BitmapDrawable 8 pixels wide.
			Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		BitmapDrawable image = (BitmapDrawable) new ResourceLoader().load(ctx, new RequestConfig(ResType.image, ""), Uri.fromFile(png));
		assertEquals(8, image.getBitmap().getWidth());
	}

	@Test
	public void payTypeGivesItsJson() throws Exception {
		// PayType's toString must be JSON holding the number under type and the two strings under
		// parameter1 and parameter2.
		JSONObject json = new JSONObject(new PayType(2, "card", "6222").toString());
		assertEquals(2, json.getInt("type"));
		assertEquals("card", json.getString("parameter1"));
		assertEquals("6222", json.getString("parameter2"));
	}

	@Test
	public void failedRequestDeliversItsErrorCode() throws Exception {
		// With the server stopped the request cannot connect. The handler then gets a negative
		// what, the query's code 40969 in arg1 and 1001 in arg2.
		server.stop();
		new QueryTransTask(ctx).query("s1", "1", handler);
		Message m = next();
		assertEquals(-57345, m.what);
		assertEquals(40969, m.arg1);
		assertEquals(1001, m.arg2);
	}

	@Test
	public void replyThatDoesNotParseDeliversParseError() throws Exception {
		// The /broken route answers HTML to every request. With the secure base URL pointed at it,
		// the query's reply cannot be parsed and arrives as what -57348.
		server.answer("/broken", (path, request) -> "<html>busy</html>");
		RequestFactory.secureBaseUrl = server.url() + "/broken";
		new QueryTransTask(ctx).query("s1", "1", handler);
		Message m = next();
		assertEquals(-57348, m.what);
		assertEquals(40969, m.arg1);
	}
}
