// Stand-in for the game platform's server (the /gamesdk/ API that com.bridetra.platform posts to), which can't be
// had here. It answers each request by the "tag" of its JSON body with the JSON that request.ResponseParser reads
// for that tag, and keeps accounts, sessions, verify codes, bound cards and orders in memory, one set per server.
// Payments stay unpaid: orders are placed and their status answers "not paid".
package server;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class PlatformApi {
	/** Key of the plain cipher (AES/ECB/PKCS5Padding, Base64) the Alipay payinfo's partner, seller and rsa_private arrive in. */
	public static final String PAY_INFO_KEY = "BridetraPayInfo!";

	static final int BAD_REQUEST = 1002, WRONG_PASSWORD = 1003, SESSION_INVALID = 1004, LOW_BALANCE = 1005,
			NOT_PAID = 1006, CODE_EXPIRED = 1008, NAME_TAKEN = 1010, NO_USER = 1011, PHONE_BOUND = 1012;
	/** Kubi a new account starts with (nothing else tops an account up: payments stay unpaid). */
	static final int START_KUBI = 100;
	private static final long CODE_LIFE = 10 * 60 * 1000L;
	private static final String GAME_COIN = "元宝";
	/** The online channels the pay views handle: Alipay, the wallet, Tenpay, UnionPay, one-key credit card, kubi. */
	private static final String[] ONLINE = { "101", "107", "102", "29", "30", "103" };
	private static final Map<String, String> NAMES = Map.of("101", "支付宝", "107", "百度钱包", "102", "财付通",
			"29", "银行卡", "30", "一键支付", "103", "酷币");
	/** Prepaid cards: specifictype (1-3 phone cards, 4-17 game cards), card number lengths, password lengths. */
	private static final String[][] CARDS = { { "1", "17", "18" }, { "2", "15", "19" }, { "3", "19", "18" },
			{ "4", "16", "16" }, { "5", "10,15", "8,15" }, { "6", "13", "10" }, { "7", "15", "15" } };
	private static final String[] AMOUNTS = { "10", "20", "30", "50", "100", "300", "500" };
	/** Pay methods that list no amounts: Tenpay (the player types one) and game card 7 (the order's amount is taken). */
	private static final Set<String> NO_AMOUNTS = Set.of("102", "7");
	private static final String[][] GIFTS = { { "新手礼包", "金币x1000，体力药水x5" }, { "每日登录礼包", "金币x200" },
			{ "开服纪念礼包", "纪念坐骑x1" } };
	private static final String[][] FAQ = { { "账号问题", "忘记密码怎么办？", "在登录界面点击“忘记密码”，按提示通过绑定的手机找回。" },
			{ "账号问题", "试玩账号会丢失吗？", "试玩账号只保存在本机，升级为正式账号后可在任意设备登录。" },
			{ "充值问题", "充值后没有到账怎么办？", "请保留订单号并联系客服，我们会尽快核实处理。" } };
	/** Bodies that aren't JSON (tags 45, 53 and 21 post the caller's string) are told by their path. */
	private static final Map<String, String> PATH_TAGS = Map.of("fastPlay", "53", "baiduToBridetraUser", "45",
			"bindPhoneNew", "21");
	/** Common request fields that never name an account. */
	private static final Set<String> COMMON = Set.of("tag", "version", "ua", "os", "gameversion", "channel",
			"connecttype", "imei", "appid", "appkey", "udid", "androidid", "ipaddress", "logintype", "postlogintype",
			"screenwidth", "screenheight", "sessionid");

	private static final class Failure extends Exception {
		final int code;

		Failure(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private static final class Account {
		String id, name, password, phone = "", bdUserId = "", bduss = "", bdpToken = "", token91, device, lastPay = "";
		int kubi = START_KUBI;
		boolean trial;
		final Map<String, JSONObject> cards = new LinkedHashMap<>();
		final List<JSONObject> history = new ArrayList<>();
	}

	private final String url;
	private final KeyPair rsa;
	private final Random random = new Random();
	private final List<Account> accounts = new ArrayList<>();
	private final Map<String, Account> sessions = new HashMap<>();
	private final Map<String, String[]> codes = new HashMap<>();
	private final Map<String, JSONObject> orders = new HashMap<>();
	private int cardSerial;

	private PlatformApi(String url) throws Exception {
		this.url = url;
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		rsa = generator.generateKeyPair();
	}

	/** Answers every path under /gamesdk/ on the given server. */
	public static void register(StandInServer server) {
		try {
			server.answer("/gamesdk/", new PlatformApi(server.url())::reply);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private synchronized String reply(String path, String request) throws Exception {
		JSONObject body;
		try {
			body = new JSONObject(request);
		} catch (JSONException notJson) {
			body = new JSONObject();
		}
		String tag = body.optString("tag", PATH_TAGS.getOrDefault(path.substring(path.lastIndexOf('/') + 1), ""));
		JSONObject out = new JSONObject();
		try {
			answer(tag, body, out);
			out.put("errorcode", 0).put("errormsg", "").put("accept_time", String.valueOf(System.currentTimeMillis()));
		} catch (Failure f) {
			out = new JSONObject().put("errorcode", f.code).put("errormsg", f.getMessage());
		}
		return out.toString();
	}

	private void answer(String tag, JSONObject b, JSONObject out) throws Exception {
		Account a;
		switch (tag) {
		case "50": // register
			String name = b.optString("username"), password = b.optString("password");
			if (name.isEmpty() || password.isEmpty()) {
				throw new Failure(BAD_REQUEST, "用户名和密码不能为空");
			}
			if (byName(name) != null) {
				throw new Failure(NAME_TAKEN, "用户名已被注册");
			}
			login(create(name, password, false), out, 1);
			break;
		case "4": // login with password
			a = byName(b.optString("username"));
			if (a == null) {
				throw new Failure(NO_USER, "用户名不存在");
			}
			if (a.password != null && !a.password.equals(b.optString("password"))) {
				throw new Failure(WRONG_PASSWORD, "用户名或密码错误");
			}
			login(a, out, b.optInt("logintype", 1));
			break;
		case "3": // auto login, 70 and 701 sync login: with the ids or the session saved at the last login
		case "70":
		case "701":
			a = identify(b);
			if (a == null && tag.equals("701")) {
				a = deviceAccount(b);
			}
			if (a == null) {
				throw b.optString("sessionid").isEmpty() ? new Failure(NO_USER, "用户不存在")
						: new Failure(SESSION_INVALID, "会话已失效，请重新登录");
			}
			login(a, out, b.optInt(tag.equals("70") ? "postlogintype" : "logintype", tag.equals("701") ? 2 : 1));
			break;
		case "53": // fast play: this device's trial account
			a = deviceAccount(b);
			if (a == null) {
				a = create(null, null, true);
				a.name = "guest" + a.id;
				a.device = device(b);
				a.bduss = newId(); // signed in to the sign-in service, which fills its profile on the upgrade (tag 24)
			}
			login(a, out, 0);
			break;
		case "45": // platform user from a sign-in account
			String bdUserId = b.optString("bduserid");
			if (bdUserId.isEmpty()) {
				throw new Failure(BAD_REQUEST, "缺少登录账号");
			}
			a = find(bdUserId);
			if (a == null) {
				a = find(b.optString("username"));
			}
			if (a == null) {
				String wanted = b.optString("username");
				a = create(wanted.isEmpty() || byName(wanted) != null ? "bd" + bdUserId : wanted, null, false);
			}
			a.bdUserId = bdUserId;
			a.bduss = b.optString("bduss", a.bduss);
			a.bdpToken = b.optString("bdptoken", a.bdpToken);
			login(a, out, 3);
			break;
		case "27": // forget password: the bound phone as a hint (flag 1), or none (flag 2)
			a = byName(b.optString("accountname"));
			if (a == null) {
				throw new Failure(NO_USER, "用户名不存在");
			}
			String phone = a.phone;
			out.put("flag", phone.isEmpty() ? 2 : 1).put("phonenumber",
					phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
			break;
		case "5": // modify password
			a = optSession(b);
			a = a != null ? a : find(b.optString("userid"));
			if (a == null) {
				throw new Failure(NO_USER, "用户不存在");
			}
			if (a.password != null && !a.password.equals(b.optString("oldpwd"))) {
				throw new Failure(WRONG_PASSWORD, "原密码错误");
			}
			if (b.optString("newpwd").isEmpty()) {
				throw new Failure(BAD_REQUEST, "新密码不能为空");
			}
			a.password = b.optString("newpwd");
			break;
		case "20": // a verify code to the phone to bind
			optSession(b);
			sendCode(b.optString("phonenumber"));
			break;
		case "22": // a verify code to the bound (old) phone
			a = session(b);
			if (a.phone.isEmpty()) {
				throw new Failure(BAD_REQUEST, "尚未绑定手机");
			}
			sendCode(a.phone);
			break;
		case "23": // check the old phone's code
			checkCode(session(b).phone, b.optString("verifycode"));
			break;
		case "21": // bind phone
			a = session(b);
			phone = b.optString("phonenumber");
			Account owner = byPhone(phone);
			if (owner != null && owner != a) {
				throw new Failure(PHONE_BOUND, "该手机号已绑定其他账号");
			}
			checkCode(phone, b.optString("verifycode"));
			a.phone = phone;
			break;
		case "24": // visitor to regular
			a = session(b);
			name = b.optString("username");
			if (!name.isEmpty() && !name.equals(a.name)) {
				if (byName(name) != null) {
					throw new Failure(NAME_TAKEN, "用户名已被注册");
				}
				a.name = name;
			}
			a.trial = false;
			a.device = null;
			a.bdUserId = b.optString("bduserid", a.bdUserId);
			a.bduss = b.optString("bduss", a.bduss);
			break;
		case "16": // gifts
			optSession(b);
			gifts(out);
			break;
		case "104": // a statistics event (status only)
			optSession(b);
			break;
		case "60": // help center
			optSession(b);
			Map<String, JSONArray> groups = new LinkedHashMap<>();
			for (String[] faq : FAQ) {
				groups.computeIfAbsent(faq[0], k -> new JSONArray()).put(new JSONObject().put("key", faq[1]).put("value", faq[2]));
			}
			JSONArray questions = new JSONArray(), types = new JSONArray();
			for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
				questions.put(new JSONObject().put("typename", group.getKey()).put("content", group.getValue()));
				types.put(new JSONObject().put("type", String.valueOf(types.length() + 1)).put("typename", group.getKey()));
			}
			out.put("question", questions).put("submit_question", types).put("my_question", new JSONArray());
			break;
		case "31": // pay methods for an order
			payMethods(optSession(b), b, out);
			break;
		case "32": // order, 42: order with a token
		case "42":
			order(tag, optSession(b), b, out);
			break;
		case "312": // pay status
			optSession(b);
			if (!orders.containsKey(b.optString("orderid"))) {
				throw new Failure(BAD_REQUEST, "订单不存在");
			}
			throw new Failure(NOT_PAID, "订单尚未支付");
		case "30": // exchange kubi for game coins
			a = session(b);
			int kubis = (int) number(b.optString("exchangekubis"));
			if (kubis <= 0) {
				throw new Failure(BAD_REQUEST, "兑换数量错误");
			}
			if (kubis > a.kubi) {
				throw new Failure(LOW_BALANCE, "余额不足");
			}
			a.kubi -= kubis;
			record(a, b.optString("orderid"), "103", String.valueOf(kubis)).put("state", "1");
			out.put("currentkubinum", String.valueOf(a.kubi));
			break;
		case "33": // kubi balance
			a = session(b);
			out.put("currentkubinum", String.valueOf(a.kubi)).put("remaintype", "1").put("currentnum", String.valueOf(a.kubi));
			break;
		case "34": // charge history
			a = session(b);
			out.put("remaintype", "1").put("currentnum", String.valueOf(a.kubi)).put("kubibalance", String.valueOf(a.kubi))
					.put("gamebiname", GAME_COIN).put("chargehistory", new JSONArray(a.history));
			break;
		case "35": // bound credit cards
			out.put("cardlist", new JSONArray(session(b).cards.values()));
			break;
		case "36": // pay by a new credit card: asks for a code, then binds the card and places the order
			a = session(b);
			String cardNo = b.optString("cardno");
			phone = b.optString("phone");
			if (cardNo.length() < 13 || phone.isEmpty()) {
				throw new Failure(BAD_REQUEST, "卡号或手机号错误");
			}
			if (verified(b, phone, out)) {
				String id = String.valueOf(++cardSerial);
				a.cards.put(id, new JSONObject().put("bindid", id).put("card_top", cardNo.substring(0, 6))
						.put("card_last", cardNo.substring(cardNo.length() - 4)).put("card_name", "信用卡")
						.put("expire", b.optString("validthru")).put("phone", phone));
				out.put("orderid", cardOrder(a, b));
			}
			break;
		case "38": // pay by a bound card
			a = session(b);
			JSONObject card = a.cards.get(b.optString("bindid"));
			if (card == null) {
				throw new Failure(BAD_REQUEST, "银行卡未绑定");
			}
			if (verified(b, card.getString("phone"), out)) {
				out.put("orderid", cardOrder(a, b));
			}
			break;
		case "37": // unbind a card
			String bindId = b.optString("bindid");
			if (session(b).cards.remove(bindId) == null) {
				throw new Failure(BAD_REQUEST, "银行卡未绑定");
			}
			out.put("bindid", bindId);
			break;
		case "311": // a new pay verify code, to the phone only (the verify_code its parser requires stays empty)
			card = session(b).cards.get(b.optString("bindid"));
			sendCode(card != null ? card.getString("phone") : b.optString("phone"));
			out.put("verify_code", "");
			break;
		default:
			throw new Failure(BAD_REQUEST, "不支持的请求: " + tag);
		}
	}

	/** Logs the account in with a new session and puts every field the login parsers read. */
	private void login(Account a, JSONObject out, int loginType) throws JSONException {
		String session = newId();
		sessions.put(session, a);
		out.put("sessionid", session).put("userid", a.id).put("username", a.name).put("registtype", a.trial ? 2 : 1)
				.put("logintype", loginType).put("loginstate", "1").put("phonenumber", a.phone)
				.put("currentkubinum", String.valueOf(a.kubi)).put("tips", new JSONArray())
				.put("identification", false).put("identifyname", "").put("identifynumber", "")
				.put("dkuserid", a.id).put("bduserid", a.bdUserId.isEmpty() ? a.id : a.bdUserId)
				.put("bduss", a.bduss).put("bdptoken", a.bdpToken).put("baidu91userid", a.id)
				.put("baidu91token", a.token91).put("baidu91sessionid", session).put("baidu91ramseckey", newId())
				.put("verifyiconurl", "").put("bdvcodestring", "").put("bdbdstoken", "").put("bdtime", "");
	}

	private Account create(String name, String password, boolean trial) {
		Account a = new Account();
		a.id = String.valueOf(100001 + accounts.size());
		a.name = name;
		a.password = password;
		a.trial = trial;
		a.token91 = newId();
		accounts.add(a);
		return a;
	}

	private Account byName(String name) {
		for (Account a : accounts) {
			if (a.name.equals(name)) {
				return a;
			}
		}
		return null;
	}

	private Account byPhone(String phone) {
		for (Account a : accounts) {
			if (!phone.isEmpty() && a.phone.equals(phone)) {
				return a;
			}
		}
		return null;
	}

	/** The account a value names: its user id, name, sign-in id or token. */
	private Account find(String value) {
		for (Account a : accounts) {
			if (!value.isEmpty() && (value.equals(a.id) || value.equals(a.name) || value.equals(a.bdUserId)
					|| value.equals(a.token91))) {
				return a;
			}
		}
		return null;
	}

	/** The account the request's own values name (ids first, then its session), for the logins without a password. */
	private Account identify(JSONObject b) {
		for (Iterator<String> keys = b.keys(); keys.hasNext();) {
			String key = keys.next(), value = b.optString(key);
			Account a = COMMON.contains(key) ? null : sessions.containsKey(value) ? sessions.get(value) : find(value);
			if (a != null) {
				return a;
			}
		}
		return sessions.get(b.optString("sessionid"));
	}

	private static String device(JSONObject b) {
		return b.optString("udid") + '|' + b.optString("imei") + '|' + b.optString("androidid");
	}

	private Account deviceAccount(JSONObject b) {
		for (Account a : accounts) {
			if (device(b).equals(a.device)) {
				return a;
			}
		}
		return null;
	}

	/** The logged-in account the request's session names, or null without a session; an unknown one answers 1004. */
	private Account optSession(JSONObject b) throws Failure {
		String id = b.optString("sessionid");
		if (!id.isEmpty() && !sessions.containsKey(id)) {
			throw new Failure(SESSION_INVALID, "会话已失效，请重新登录");
		}
		return sessions.get(id);
	}

	private Account session(JSONObject b) throws Failure {
		Account a = optSession(b);
		if (a == null) {
			throw new Failure(SESSION_INVALID, "请先登录");
		}
		return a;
	}

	/** Sends a new code to the phone (there is no SMS here: it goes to the log as "PlatformServer"). */
	private void sendCode(String phone) throws Failure {
		if (phone.isEmpty()) {
			throw new Failure(BAD_REQUEST, "手机号不能为空");
		}
		String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
		codes.put(phone, new String[] { code, String.valueOf(System.currentTimeMillis()) });
		Log.d("PlatformServer", "sms to " + phone + ": " + code);
	}

	/** A code must have been sent to the phone in the last ten minutes; a typed one must match it. Used once. */
	private void checkCode(String phone, String typed) throws Failure {
		String[] sent = codes.get(phone);
		if (sent == null || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFE
				|| typed != null && !typed.equals(sent[0])) {
			throw new Failure(CODE_EXPIRED, "验证码错误或已过期");
		}
		codes.remove(phone);
	}

	/** A card payment without a code asks for one (need_verify, the code sent); with the right code it goes on. */
	private boolean verified(JSONObject b, String phone, JSONObject out) throws Exception {
		String typed = b.optString("verify_code");
		if (typed.isEmpty()) {
			sendCode(phone);
			out.put("need_verify", true);
			return false;
		}
		checkCode(phone, typed);
		out.put("need_verify", false);
		return true;
	}

	private String cardOrder(Account a, JSONObject b) throws JSONException {
		String amount = number(b.optString("amount")) > 0 ? b.optString("amount") : b.optString("bankPayMoney");
		return place(a, b.optString("cp_order"), "30", money(number(amount)));
	}

	/** Places an unpaid order and enters it in the account's history; returns its id. */
	private String place(Account a, String cpOrder, String type, String amount) throws JSONException {
		String id = "DK" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + (orders.size() + 1);
		orders.put(id, record(a, cpOrder, type, amount));
		if (a != null) {
			a.lastPay = type;
		}
		return id;
	}

	private JSONObject record(Account a, String cpOrder, String type, String amount) throws JSONException {
		Date now = new Date();
		int card = type.matches("\\d{1,2}") ? Integer.parseInt(type) : 0;
		JSONObject entry = new JSONObject().put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now))
				.put("time", new SimpleDateFormat("HH:mm:ss", Locale.US).format(now))
				.put("specifictype", card >= 1 && card <= 17 ? (card <= 3 ? "充值卡" : "游戏卡") : NAMES.getOrDefault(type, type))
				.put("amount", amount).put("cporderid", cpOrder).put("state", "0");
		if (a != null) {
			a.history.add(0, entry);
		}
		return entry;
	}

	private void order(String tag, Account a, JSONObject b, JSONObject out) throws Exception {
		String type = b.optString("specifictype"), flag = b.optString("isfixedflag");
		if (!type.matches("\\d+")) {
			throw new Failure(BAD_REQUEST, "支付方式错误");
		}
		double amount = number(b.optString("amount"));
		double total = "0".equals(flag) || amount <= 0 ? number(b.optString("selectedamount")) : amount;
		if (total <= 0) {
			throw new Failure(BAD_REQUEST, "金额错误");
		}
		int code = Integer.parseInt(type);
		if (code >= 1 && code <= 17 && (b.optString("cardnum").isEmpty() || b.optString("password").isEmpty())) {
			throw new Failure(BAD_REQUEST, "请输入卡号和密码");
		}
		String appId = b.optString("appid"), id = place(a, b.optString("orderid"), type, money(total));
		if (tag.equals("42")) {
			out.put("tokenid", id).put("ten_bargainor_id", merchant("12", appId, 8));
			return;
		}
		double remain = "2".equals(flag) && a != null ? Math.max(total - a.kubi, 0) : total;
		out.put("duokuorderid", id).put("remainmoney", money(remain)).put("specifictype", type)
				.put("mo9_private_key", "").put("mo9_notify_url", url + "/gamesdk/notify/mo9");
		if (code == 101) {
			out.put("payinfo", new JSONObject().put("partner", encrypt(merchant("2088", appId, 12)))
					.put("seller", encrypt("pay" + appId + "@bridetra.example"))
					.put("rsa_private", encrypt(Base64.getEncoder().encodeToString(rsa.getPrivate().getEncoded())))
					.put("rsa_alipay_public", Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()))
					.put("alipay_plugin_name", "alipay_plugin.apk").put("server_notify_url", url + "/gamesdk/notify/alipay"));
		} else if (code == 107) {
			String fen = String.valueOf(Math.round(remain * 100)), spNo = merchant("1", appId, 9);
			String desc = b.optString("paydesc").isEmpty() ? GAME_COIN : b.optString("paydesc");
			Map<String, String> info = new TreeMap<>(Map.ofEntries(Map.entry("currency", "1"), Map.entry("extra", ""),
					Map.entry("goods_desc", desc), Map.entry("goods_name", desc), Map.entry("goods_url", ""),
					Map.entry("input_charset", "1"), Map.entry("order_no", id), Map.entry("pay_type", "2"),
					Map.entry("order_create_time", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())),
					Map.entry("return_url", url + "/gamesdk/notify/wallet"), Map.entry("service_code", "1"),
					Map.entry("sign_method", "1"), Map.entry("sp_no", spNo), Map.entry("total_amount", fen),
					Map.entry("transport_amount", "0"), Map.entry("unit_amount", fen), Map.entry("unit_count", "1"),
					Map.entry("version", "2")));
			StringBuilder signed = new StringBuilder();
			for (Map.Entry<String, String> e : info.entrySet()) {
				signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
			}
			byte[] md5 = MessageDigest.getInstance("MD5").digest((signed + "key=" + spNo).getBytes(StandardCharsets.UTF_8));
			info.put("sign", String.format("%032x", new java.math.BigInteger(1, md5)));
			info.put("goods_channel", "");
			info.put("goods_channel_sp", "");
			info.put("partnerid", spNo);
			info.put("key", fen);
			out.put("payinfo", new JSONObject(info));
		}
	}

	private void payMethods(Account a, JSONObject b, JSONObject out) throws JSONException {
		JSONArray methods = new JSONArray();
		for (String type : ONLINE) {
			methods.put(new JSONObject().put("specifictype", type).put("type", "1").put("quota", 5000)
					.put("seq", String.valueOf(methods.length() + 1)).put("avaliableamount", amounts(type)));
		}
		for (String[] card : CARDS) {
			methods.put(new JSONObject().put("specifictype", card[0]).put("type", Integer.parseInt(card[0]) <= 3 ? "2" : "3")
					.put("seq", String.valueOf(methods.length() + 1)).put("inputlen", new JSONArray().put(card[1]).put(card[2]))
					.put("avaliableamount", amounts(card[0])));
		}
		int kubi = a == null ? 0 : a.kubi;
		double need = "0".equals(b.optString("isfixedflag")) ? 0 : number(b.optString("amount"));
		String ratio = b.optString("ratio");
		out.put("paymethod", methods).put("activityhint", new JSONObject().put("activitytitle", "").put("activitycontent", "")
				.put("activitycontenttitle", "").put("activitycontenturl", ""))
				.put("currentkubinum", String.valueOf(kubi)).put("current91num", String.valueOf(kubi))
				.put("newkubinum", money(Math.max(kubi - need, 0))).put("needmoney", money(need))
				.put("exchangeratio", ratio.isEmpty() ? "10" : ratio).put("gamebiname", GAME_COIN)
				.put("lastpaymethod", a == null ? "" : a.lastPay).put("noticeinfo", "").put("haveactivity", false)
				.put("rechargeforprize", 0).put("prize", new JSONArray()).put("winneruser", new JSONArray())
				.put("winPrizeAmount", 0);
	}

	/** The amounts a pay method lists; null (the key left out) for those in NO_AMOUNTS. */
	private static JSONArray amounts(String type) {
		return NO_AMOUNTS.contains(type) ? null : new JSONArray(Arrays.asList(AMOUNTS));
	}

	private void gifts(JSONObject out) throws JSONException {
		JSONArray present = new JSONArray(), past = new JSONArray();
		for (int i = 0; i < GIFTS.length; i++) {
			boolean over = i == GIFTS.length - 1;
			Date until = new Date(System.currentTimeMillis() + (over ? -1 : 30) * 86400000L);
			(over ? past : present).put(new JSONObject().put("giftid", String.valueOf(i + 1)).put("giftname", GIFTS[i][0])
					.put("giftcontent", GIFTS[i][1]).put("giftleft", over ? "0" : "500").put("ispast", over ? "1" : "0")
					.put("abortdate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(until)));
		}
		out.put("buttonhint", "领取").put("tiphint", "礼包码可在游戏内兑换").put("assistanturl", url + "/gamesdk/assistant")
				.put("giftspresent", present).put("giftspast", past);
	}

	private static String encrypt(String plain) throws Exception {
		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PAY_INFO_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
		return Base64.getEncoder().encodeToString(aes.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
	}

	/** A merchant number of the app's account with a pay service: the prefix and digits drawn from the app id. */
	private static String merchant(String prefix, String appId, int digits) {
		return prefix + String.format(Locale.US, "%0" + digits + "d", Math.floorMod((long) appId.hashCode() * 7919, (long) Math.pow(10, digits)));
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String money(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value);
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
