// Stand-in for the wallet's server (the paths RequestFactory's builders send to), which can't be had here.
// It keeps wallets (by the user's token in atbc) and orders in memory, one set per server, reads the encrypted
// fields with SafePay and answers ret and msg with each reply's fields. Every payment stays unpaid.
// Each answer is logged under the tag "WalletServer".
package server;

import android.util.Log;

import com.baidu.android.pay.SafePay;
import com.baidu.android.pay.util.codec.MD5;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class WalletApi {
	interface Reply {
		JSONObject answer(Map<String, String> request) throws Exception;
	}

	private static final class Wallet {
		String card;
		String phone;
		String password; // the password's simple digest
	}

	private static final class Order {
		String session;
		String amount;
	}

	private final Map<String, Wallet> wallets = new HashMap<>();
	private final Map<String, Order> orders = new LinkedHashMap<>();
	private final SafePay cipher = SafePay.getInstance();

	static void register(StandInServer server) {
		WalletApi api = new WalletApi();
		answer(server, "/_u/wireless/card_bind", api::cardBind);
		answer(server, "/_u/wireless/card_info/", api::cardInfo);
		answer(server, "/_u/wireless/mobile_password_verify", api::checkPassword);
		answer(server, "/_u/wireless/mobile_password_check", api::checkPassword);
		answer(server, "/_u/wireless/user_info/", r -> api.wallet(r) == null ? notLoggedIn() : ok());
		answer(server, "/_u/cashdesk/direct_pay", api::directPay);
		answer(server, "/_u/cashdesk/mobile_password_pay", api::pay);
		answer(server, "/_u/cashdesk/pay_order", api::placeOrder);
		answer(server, "/_u/cashdesk/pay_confirm", api::confirm);
		answer(server, "/_u/cashdesk/pwd_notify", r -> api.orders.containsKey(r.get("order_no")) ? ok() : noOrder());
		answer(server, "/_u/cashdesk/query_trans", api::queryTrans);
	}

	private static void answer(StandInServer server, String path, Reply reply) {
		server.answer(path, (p, request) -> {
			Map<String, String> fields = new HashMap<>();
			for (String pair : request.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					String charset = request.contains("_ie=gbk") ? "GBK" : "UTF-8";
					fields.put(URLDecoder.decode(pair.substring(0, eq), charset), URLDecoder.decode(pair.substring(eq + 1), charset));
				}
			}
			String answer = reply.answer(fields).toString();
			Log.d("WalletServer", p + " -> " + answer);
			return answer;
		});
	}

	/** The wallet of the user named by the token in atbc ("BDUSS=..." or "access_token=..."); null when none is given. */
	private Wallet wallet(Map<String, String> request) {
		String tokens = cipher.decrypt(request.get("atbc"));
		if (tokens == null || !(tokens.startsWith("BDUSS=") || tokens.startsWith("access_token="))) {
			return null;
		}
		return wallets.computeIfAbsent(tokens.split(";")[0], user -> new Wallet());
	}

	private JSONObject cardBind(Map<String, String> r) throws JSONException {
		Wallet wallet = wallet(r);
		if (wallet == null) {
			return notLoggedIn();
		}
		wallet.card = cipher.decrypt(r.get("card_no"));
		wallet.phone = cipher.decrypt(r.get("phone_number"));
		if (r.containsKey("mobile_pass")) {
			wallet.password = cipher.decrypt(r.get("mobile_pass"));
		}
		return ok();
	}

	private JSONObject cardInfo(Map<String, String> r) throws JSONException {
		String card = cipher.decrypt(r.get("card_no"));
		if (card == null || !card.matches("\\d{12,19}")) {
			return fail(5006, "card number invalid");
		}
		return ok().put("card_type", card.length() == 16 ? "2" : "1").put("bank_no", r.get("bank_no"));
	}

	/** mobile_pwd is the digest of the password's digest and the seed (sent encrypted). */
	private JSONObject checkPassword(Map<String, String> r) throws JSONException {
		Wallet wallet = wallet(r);
		if (wallet == null) {
			return notLoggedIn();
		}
		if (wallet.password == null) {
			return fail(5002, "no mobile password set");
		}
		String seed = cipher.decrypt(r.get("seed"));
		return MD5.md5Hex(wallet.password + seed).equals(r.get("mobile_pwd")) ? ok() : fail(5003, "wrong mobile password");
	}

	private JSONObject directPay(Map<String, String> r) throws JSONException {
		Wallet wallet = wallet(r);
		if (wallet == null) {
			return notLoggedIn();
		}
		JSONObject pay = new JSONObject();
		if (wallet.card != null) {
			pay.put("easypay", new JSONObject().put("card_no", cipher.encrypt(wallet.card)));
		}
		JSONObject user = new JSONObject().put("phone_number", wallet.phone == null ? "" : cipher.encrypt(wallet.phone));
		return ok().put("content", new JSONObject().put("user", user).put("pay", pay));
	}

	private JSONObject pay(Map<String, String> r) throws JSONException {
		JSONObject checked = checkPassword(r);
		if (checked.getInt("ret") != 0) {
			return checked;
		}
		return orders.containsKey(r.get("order_no")) ? fail(5005, "payment not completed") : noOrder();
	}

	private JSONObject placeOrder(Map<String, String> r) throws JSONException {
		Order order = new Order();
		order.session = r.get("session_id");
		order.amount = r.get("total_amount");
		orders.put(r.get("order_no"), order);
		return ok();
	}

	private JSONObject confirm(Map<String, String> r) throws JSONException {
		Order order = orders.get(r.get("order_no"));
		return order != null && order.amount.equals(r.get("total_amount")) ? ok() : noOrder();
	}

	private JSONObject queryTrans(Map<String, String> r) throws JSONException {
		String found = null;
		for (Map.Entry<String, Order> order : orders.entrySet()) {
			if (order.getValue().session.equals(r.get("session_id"))) {
				found = order.getKey();
			}
		}
		return found == null ? noOrder() : ok().put("order_no", found).put("pay_state", 0);
	}

	private static JSONObject fail(int ret, String msg) throws JSONException {
		return new JSONObject().put("ret", ret).put("msg", msg);
	}

	private static JSONObject ok() throws JSONException {
		return fail(0, "");
	}

	private static JSONObject notLoggedIn() throws JSONException {
		return fail(5001, "not logged in");
	}

	private static JSONObject noOrder() throws JSONException {
		return fail(5004, "no such order");
	}
}
