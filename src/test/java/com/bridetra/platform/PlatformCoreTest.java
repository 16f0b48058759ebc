/*
 * Checks the SDK's core pieces on a Robolectric device: what Platform.init keeps, the JSON body
 * JsonRequestBuilder makes for each tag, the model RequestDispatcher builds from a reply for each
 * tag, the user store with UserManager's view of it, and AccountStore's saved session. start()
 * runs before every test. It gives the device a known id, Android id and connected Wi-Fi network,
 * then calls init, so the common fields every request body carries have values the assertions can
 * name. Inside a test, each step reads what earlier steps saved through the same singletons:
 * Platform, StoreProvider's store and RequestProvider's builder.
 */
package com.bridetra.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static java.util.Arrays.asList;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bridetra.platform.data.LoginSession;
import com.bridetra.platform.db.Store;
import com.bridetra.platform.db.StoreProvider;
import com.bridetra.platform.entry.DkNewAppVersionInfo;
import com.bridetra.platform.model.*;
import com.bridetra.platform.request.JsonRequestBuilder;
import com.bridetra.platform.request.RequestDispatcher;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.session.SessionData;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.session.UserManager;
import com.bridetra.platform.ui.model.AppInfo;
import com.bridetra.platform.ui.model.ArticleListResponse;
import com.bridetra.platform.ui.model.ContactInfo;
import com.bridetra.platform.ui.model.PagedListResponse;
import com.bridetra.platform.util.AccountStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Date;
import java.util.function.Supplier;

/** Platform's start, the request builder, the reply dispatcher and the user store, as the SDK's callers use them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCoreTest {
    /**
     * Built fresh for each test and passed to init; the first test checks that Platform hands back
     * this exact object.
     */
    private Activity game;

    @Before
    public void start() {
        // setup() drives the activity through create, start and resume, so it has the system
        // services and content resolver the next lines configure.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The telephony device id every request body must carry as "imei" (see the loop in the
        // second test).
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
        // Stored as the secure ANDROID_ID setting; it comes back in each body as "androidid".
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "aid-1");
        // An active, connected TYPE_WIFI network; the bodies are expected to report connecttype
        // "wifi".
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // App id "1001", key "key-1" and channel "channel-9" are expected back from Platform's
        // getters and inside every request body.
        Platform.getInstance().init(game, "1001", "key-1", "channel-9");
    }

    /**
     * Lets reply text be written with single quotes inside Java strings: every apostrophe becomes
     * a double quote, so {'a':'b'} turns into {"a":"b"}. A value that itself holds an apostrophe
     * would be broken by this.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    /**
     * Builds a saved-user row; loginType picks the session list the row is filed under, and
     * loginTime decides which saved user the store treats as current.
     */
    private static UserInfo user(String id, String name, String session, int loginType, long loginTime) {
        UserInfo user = new UserInfo();
        user.setBdUserId(id);
        user.setUserName(name);
        user.setSessionId(session);
        // Every row made here starts in state 2; the store test later checks that logout moves a
        // user to 3.
        user.setUserState(2);
        user.setLoginType(loginType);
        user.setLastLoginTime(new Date(loginTime));
        return user;
    }

    @Test
    public void startGivesTheSdkTheGamesContextAndApp() {
        Platform platform = Platform.getInstance();
        // getActivity returns the very activity passed to init, while getContext returns its
        // application context instead.
        assertSame(game, platform.getActivity());
        assertSame(game.getApplicationContext(), platform.getContext());
        assertEquals("1001", platform.getAppId());
        assertEquals("key-1", platform.getAppKey());
        assertEquals("channel-9", platform.getChannel());
        assertEquals("com.jalvalia.mktt.baidu", platform.getPackageName());
        // The default Robolectric activity is in portrait, so isLandscape is expected to report
        // false.
        assertFalse(platform.isLandscape());
    }

    @Test
    public void eachSentTagCarriesTheCommonFieldsAndItsOwn() throws Exception {
        // One shared builder; each body it makes mixes the row's own fields with common fields
        // read from Platform, the device and the user store.
        JsonRequestBuilder b = RequestProvider.getBuilderInstance();
        // nobody logged in yet: the register body goes out with an empty session
        assertEquals("", new JSONObject(b.buildRegisterJson("neo", "pw")).getString("sessionid"));

        // From here the store holds a user with session "S-1". Bodies that take the session from
        // the store now carry "S-1", rows expecting "" send none, and tag 3 carries the "S-9"
        // passed to it.
        StoreProvider.getStore().saveUser(user("bd-1", "neo", "S-1", 1, 1000L));
        // Tag 4 appears twice: the login builder sends no session, the device-login builder sends
        // the stored one. Tag 53 checks "appid" as its own key, so its expected value equals the
        // common field.
        Object[][] rows = {
            // tag, body, own key, its value, session sent
            {50, (Supplier<String>) () -> b.buildRegisterJson("neo", "pw"), "password", "pw", ""},
            {4, (Supplier<String>) () -> b.buildBaiduLoginJson("neo", "pw", 1, "v", "t", "m", "code"), "verifycode", "code", ""},
            {4, (Supplier<String>) () -> b.buildDeviceLoginJson("neo", "pw", 2, "pk", "sg", "sa", "pf", "pt", "mac", "imsi", "480", "800", "i91"), "imei91", "i91", "S-1"},
            {3, (Supplier<String>) () -> b.buildBaiduTokenJson("dk", "bd", 1, "S-9", "t91", "rk"), "baidu91ramseckey", "rk", "S-9"},
            {27, (Supplier<String>) () -> b.buildAccountNameJson("neo"), "accountname", "neo", ""},
            {5, (Supplier<String>) () -> b.buildChangePasswordJson("bd-1", "old", "new"), "newpwd", "new", "S-1"},
            {20, (Supplier<String>) () -> b.buildBindCheckJson("139", "1", "t91", "c1", "0"), "phonenumber", "139", "S-1"},
            {21, (Supplier<String>) () -> b.buildPhoneBindJson("1", "bd", "dk", "139", "code", "c1", "c2", "0", "t91"), "verifycode", "code", "S-1"},
            {22, (Supplier<String>) () -> b.buildTag22Json("1", "t91"), "baidu91token", "t91", "S-1"},
            {23, (Supplier<String>) () -> b.buildVerifyCodeJson("code", "1", "t91"), "verifycode", "code", "S-1"},
            {24, (Supplier<String>) () -> b.buildTag24Json("bd", "bduss", "neo"), "bduss", "bduss", "S-1"},
            {45, (Supplier<String>) () -> b.buildBaiduUserInfoJson("dk", "bd", "bduss", "ptok", "3"), "bdptoken", "ptok", "S-1"},
            {53, (Supplier<String>) () -> b.buildTag53Json(), "appid", "1001", "S-1"},
            {16, (Supplier<String>) () -> b.buildTag16Json("", "dk"), "dkuserid", "dk", "S-1"},
            {60, (Supplier<String>) () -> b.buildTag60Json(), "appkey", "key-1", "S-1"},
            {31, (Supplier<String>) () -> b.buildFixedPayJson("1", "600", "10", "1", "t91", "s91", "bd"), "ratio", "10", "S-1"},
            {32, (Supplier<String>) () -> b.buildPayOrderJson("cp-1", "1", "600", "101", "6", "", "", "gold"), "orderid", "cp-1", "S-1"},
            {42, (Supplier<String>) () -> b.buildPayOrderExJson("cp-1", "1", "600", "102", "6", "", "", "gold", "kubi"), "duokudesc", "kubi", "S-1"},
            {30, (Supplier<String>) () -> b.buildExchangeJson("cp-1", "60", "10", "gold", "103", "t91", "bd"), "exchangekubis", "60", "S-1"},
            {35, (Supplier<String>) () -> b.buildTag35Json(), "channel", "channel-9", "S-1"},
            {36, (Supplier<String>) () -> b.buildCardPayJson("6222", "1230", "123", "139", "6", "cp-1", "", "1", "6", "gold"), "cvv2", "123", "S-1"},
            {37, (Supplier<String>) () -> b.buildBindIdJson("bind-1"), "bindid", "bind-1", "S-1"},
            {38, (Supplier<String>) () -> b.buildBindPayJson("bind-1", "6", "cp-1", "", "1", "ICBC", "6222", "6", "gold"), "bank_name", "ICBC", "S-1"},
            {311, (Supplier<String>) () -> b.buildBindPhoneJson("bind-1", "139", "6222", "ICBC", "6"), "card", "6222", "S-1"},
            {312, (Supplier<String>) () -> b.buildOrderQueryJson("q-1"), "orderid", "q-1", "S-1"},
            {70, (Supplier<String>) () -> b.buildPostJson("a", "k", "neo", "dk", "bd", "S-8", "1", "bduss", "u91", "t91"), "postlogintype", "1", "S-1"},
            {701, (Supplier<String>) () -> b.buildTag701Json("pk", "sg", "sa", "pf", "pt", "mac", "imsi", "480", "800", "i91", "neo", "rk"), "ramseckey", "rk", "S-1"},
        };
        // Each row is checked for its tag, its own key, its session and then the common fields,
        // with the tag in every failure message.
        for (Object[] row : rows) {
            // The suppressed warning covers the unchecked cast of the row's Object to
            // Supplier<String>.
            @SuppressWarnings("unchecked")
            JSONObject body = new JSONObject(((Supplier<String>) row[1]).get());
            String at = "tag " + row[0];
            // getString turns a number into text, so for tag 50 the check passes whether the body
            // holds "50" as a string or as a number.
            assertEquals(at, String.valueOf(row[0]), body.getString("tag"));
            // For example, the tag 36 row looks up "cvv2" and expects "123", the third argument
            // passed to buildCardPayJson.
            assertEquals(at, row[3], body.getString((String) row[2]));
            assertEquals(at, row[4], body.getString("sessionid"));
            assertEquals(at, "1001", body.getString("appid"));
            assertEquals(at, "key-1", body.getString("appkey"));
            assertEquals(at, "channel-9", body.getString("channel"));
            assertEquals(at, "imei-1", body.getString("imei"));
            assertEquals(at, "aid-1", body.getString("androidid"));
            assertEquals(at, "wifi", body.getString("connecttype"));
            assertEquals(at, "1.0", body.getString("gameversion"));
            // Only the length of udid is checked: 36 characters, the length of a hyphenated UUID
            // (32 hex digits plus 4 dashes).
            assertEquals(at, 36, body.getString("udid").length());
        }
    }

    @Test
    public void anErrorReplyComesBackAsSuchInTheModelEachCallerCastsTo() throws Exception {
        // Several tags share a model: 2 and 50 give LoginResponse, 17, 45 and 53 give
        // AccountResponse, 32 and 42 give PayOrderResponse, 36 and 38 give BindVerifyResponse, 70
        // and 701 give FullLoginResponse.
        Object[][] rows = {
            {1, BasicLoginResponse.class}, {2, LoginResponse.class}, {3, DetailLoginResponse.class}, {4, BindResponse.class},
            {5, ProfileRefreshResponse.class}, {7, PasswordResponse.class}, {8, ForgetResponse.class},
            {12, ArticleListResponse.class}, {13, KubiFlagResponse.class}, {16, PagedListResponse.class},
            {17, AccountResponse.class}, {20, ErrorOnlyResponse.class}, {21, AutoLoginResponse.class},
            {22, SendCodeResponse.class}, {23, CheckCodeResponse.class}, {24, CloseSessionResponse.class},
            {25, UnbindResponse.class}, {27, FlagPhoneResponse.class}, {29, AcceptTimeResponse.class},
            {30, KubiBalanceResponse.class}, {31, PayMethodListResponse.class}, {32, PayOrderResponse.class},
            {33, KubiQueryResponse.class}, {34, RemainKubiResponse.class}, {35, BankCardListResponse.class},
            {36, BindVerifyResponse.class}, {37, BindIdResponse.class}, {38, BindVerifyResponse.class},
            {40, DkNewAppVersionInfo.class}, {41, AccountRecordResponse.class}, {42, PayOrderResponse.class},
            {45, AccountResponse.class}, {47, BaseResponse2.class}, {50, LoginResponse.class},
            {51, PrizeListResponse.class}, {52, UserInfoResponse.class}, {53, AccountResponse.class},
            {60, QuestionResponse.class}, {61, ErrorStatusResponse.class}, {70, FullLoginResponse.class},
            {100, ProfileDraft.class}, {101, VerifyPhoneResponse.class}, {103, SmsChannelResponse.class},
            {104, StatisticsResponse.class}, {311, PayVerifyCodeResponse.class}, {312, AcceptResponse.class},
            {701, FullLoginResponse.class},
        };
        for (Object[] row : rows) {
            int tag = (Integer) row[0];
            // Every tag gets the same failure reply, code 1004 with a message, so a parser that
            // needs success-only fields would show up here.
            BaseResponse2 reply = RequestDispatcher.dispatch(tag, json("{'errorcode':1004,'errormsg':'session invalid'}"));
            // dispatch may return an anonymous subclass of a model; in that case its direct
            // superclass is compared, because that is the type callers cast to.
            Class<?> type = reply.getClass().isAnonymousClass() ? reply.getClass().getSuperclass() : reply.getClass();
            assertEquals("tag " + tag, row[1], type);
            assertEquals("tag " + tag, 1004, reply.getErrorCode());
            // The model for tag 40 keeps the error code but not the message, so only that tag
            // expects a null error string.
            assertEquals("tag " + tag, tag == 40 ? null : "session invalid", reply.getErrorString());
        }
        // Tag 15 has no model in the dispatcher, which returns null even for a success reply.
        assertNull(RequestDispatcher.dispatch(15, json("{'errorcode':0,'errormsg':''}")));
    }

    @Test
    public void loginRepliesGiveTheUserUnderTheNamesAccountManagerReads() throws Exception {
        String ids = "'tips':[{'name':'gift','url':'http://x'}],'currentkubinum':'12','bduserid':'bd-1','dkuserid':'dk-1',"
                + "'bduss':'bduss-1','bdptoken':'ptok','baidu91userid':'u91','baidu91token':'t91','baidu91sessionid':'s91',"
                + "'baidu91ramseckey':'rk','identification':true,'identifyname':'Neo','identifynumber':'42','registtype':1,"
                + "'sessionid':'S-1','phonenumber':'139','accept_time':'1700000000000','username':'neo','errorcode':0,'errormsg':''";
        // Tag 4 adds userid and sends logintype as the string '3'; tag 70 sends logintype as the
        // number 2.
        BindResponse login = (BindResponse) RequestDispatcher.dispatch(4, json("{" + ids + ",'userid':'bd-1',"
                + "'verifyiconurl':'','bdvcodestring':'','bdbdstoken':'','bdtime':'','logintype':'3'}"));
        FullLoginResponse sync = (FullLoginResponse) RequestDispatcher.dispatch(70, json("{" + ids + ",'logintype':2}"));
        // BindResponse returns the login type as text, while FullLoginResponse returns it as an
        // int.
        assertEquals("3", login.getLoginType());
        assertEquals(2, sync.getLoginType());
        // The single entry in tips is read into getAccounts, so the list has size 1.
        assertEquals(1, login.getAccounts().size());
        // Both models are read getter by getter against one list, which fixes the key each getter
        // reads: currentkubinum goes to getRemainKuBi, accept_time to getAcceptTime, identifyname
        // to getIdentifyName.
        for (Object[] r : new Object[][] {
                {login.getBdUserId(), login.getDkUserId(), login.getBduss(), login.getBdpToken(), login.getBaidu91UserId(),
                        login.getBaidu91Token(), login.getBaidu91SessionId(), login.getBaidu91RamSecKey(), login.getPhoneNumber(),
                        login.getRemainKuBi(), login.getUserName(), login.getAcceptTime(), login.getIdentifyName()},
                {sync.getBdUserId(), sync.getDkUserId(), sync.getBduss(), sync.getBdpToken(), sync.getBaidu91UserId(),
                        sync.getBaidu91Token(), sync.getBaidu91SessionId(), sync.getBaidu91RamSecKey(), sync.getPhoneNumber(),
                        sync.getRemainKuBi(), sync.getUserName(), sync.getAcceptTime(), sync.getIdentifyName()}}) {
            assertEquals(asList("bd-1", "dk-1", "bduss-1", "ptok", "u91", "t91", "s91", "rk", "139",
                    "12", "neo", "1700000000000", "Neo"), asList(r));
        }
        assertTrue(sync.getIdentification());

        DetailLoginResponse auto = (DetailLoginResponse) RequestDispatcher.dispatch(3, json("{" + ids + "}"));
        assertEquals("bd-1", auto.getBdUserId());
        assertEquals(1, auto.getAccounts().size());
        // currentkubinum and tips are optional
        auto = (DetailLoginResponse) RequestDispatcher.dispatch(3,
                json("{" + ids.substring(ids.indexOf("'bduserid'")) + "}"));
        // Without currentkubinum the balance is null; without tips the account list is empty
        // rather than null.
        assertNull(auto.getRemainKuBi());
        assertTrue(auto.getAccounts().isEmpty());

        FlagPhoneResponse forget = (FlagPhoneResponse) RequestDispatcher.dispatch(27,
                json("{'errorcode':0,'errormsg':'','accept_time':'1','flag':1,'phonenumber':'139****0000'}"));
        // Tag 27 reads flag as an int, and its phonenumber (already masked in the reply) comes
        // back through getHint.
        assertEquals(1, forget.getFlag());
        assertEquals("139****0000", forget.getHint());
    }

    @Test
    public void payRepliesGiveTheOrderUnderTheNamesThePayViewsRead() throws Exception {
        // Common order fields with a trailing comma, so each reply can append its specifictype and
        // payinfo.
        String order = "'errorcode':0,'errormsg':'','accept_time':'1','duokuorderid':'dk-order','remainmoney':'6.00',"
                + "'mo9_private_key':'','mo9_notify_url':'',";
        // A specifictype 101 reply whose nested payinfo object is read by the checks below.
        PayOrderResponse alipay = (PayOrderResponse) RequestDispatcher.dispatch(32, json("{" + order
                + "'specifictype':'101','payinfo':{'partner':'p','seller':'s','rsa_private':'rk','rsa_alipay_public':'pub',"
                + "'alipay_plugin_name':'plugin','server_notify_url':'http://notify'}}"));
        // Fixes which key each getter reads: duokuorderid is the trade number, remainmoney the
        // total fee, partner the partner id, server_notify_url the notify URL.
        assertEquals(asList("dk-order", "6.00", "p", "s", "rk", "pub", "plugin", "http://notify"),
                asList(alipay.getTradeNumber(), alipay.getTotalFee(), alipay.getPartnerId(),
                        alipay.getSellerId(), alipay.getRsaPrivateKey(), alipay.getRsaAlipayPublic(),
                        alipay.getAlipayPluginName(), alipay.getNotifyUrl()));

        String[] keys = {"total_amount", "sign_method", "sp_no", "transport_amount", "goods_desc", "goods_channel_sp",
                "extra", "goods_channel", "input_charset", "goods_name", "order_no", "version", "currency", "return_url",
                "sign", "goods_url", "partnerid", "order_create_time", "pay_type", "service_code", "unit_amount",
                "unit_count", "key"};
        JSONObject payInfo = new JSONObject();
        for (String key : keys) {
            payInfo.put(key, "v-" + key);
        }
        // The text from json(...) has a single closing brace, so replace inserts payinfo just
        // before it. payInfo is added after the quote conversion and already uses double quotes.
        AppInfo wallet = ((PayOrderResponse) RequestDispatcher.dispatch(32,
                json("{" + order + "'specifictype':'107'}").replace("}", ",\"payinfo\":" + payInfo + "}"))).getAppInfo();
        String[] read = {wallet.getTotalAmount(), wallet.getSignMethod(), wallet.getSpNo(), wallet.getTransportAmount(),
                wallet.getGoodsDesc(), wallet.getGoodsChannelSp(), wallet.getExtra(), wallet.getGoodsChannel(),
                wallet.getInputCharset(), wallet.getGoodsName(), wallet.getOrderNo(), wallet.getVersion(),
                wallet.getCurrency(), wallet.getReturnUrl(), wallet.getSign(), wallet.getGoodsUrl(), wallet.getSpKey(),
                wallet.getOrderCreateTime(), wallet.getPayTypeCode(), wallet.getServiceCode(), wallet.getUnitAmount(),
                wallet.getUnitCount(), wallet.getExpectedTotal()};
        // Pairs keys[i] with read[i]; this also fixes that "key" is read by getExpectedTotal and
        // "pay_type" by getPayTypeCode.
        for (int i = 0; i < keys.length; i++) {
            assertEquals("v-" + keys[i], read[i]);
        }

        PayOrderResponse tenpay = (PayOrderResponse) RequestDispatcher.dispatch(42,
                json("{'errorcode':0,'errormsg':'','tokenid':'tok-1','ten_bargainor_id':'bar-1'}"));
        // For tag 42 the trade number comes from tokenid, whereas for tag 32 it comes from
        // duokuorderid.
        assertEquals("tok-1", tenpay.getTradeNumber());
        assertEquals("bar-1", tenpay.getBargainorId());

        // The first pay method has inputlen and avaliableamount arrays and the second has neither;
        // activityhint is an object here.
        String methods = "{'errorcode':0,'errormsg':'','accept_time':'1','currentkubinum':'0','newkubinum':'0',"
                + "'exchangeratio':'10','gamebiname':'gold','needmoney':'6','lastpaymethod':'101','noticeinfo':'',"
                + "'current91num':'0','haveactivity':false,'rechargeforprize':0,'prize':[],'winneruser':[],'winPrizeAmount':0,"
                + "'activityhint':{'activitytitle':'','activitycontent':'','activitycontenttitle':'','activitycontenturl':''},"
                + "'paymethod':[{'specifictype':'4','type':'1','seq':'1','inputlen':['15','19'],'avaliableamount':['10','30']},"
                + "{'specifictype':'101','type':'','seq':'2'}]}";
        // Tag 31 parses into PayMethodListResponse.
        PayMethodListResponse channels = (PayMethodListResponse) RequestDispatcher.dispatch(31, json(methods));
        assertEquals(0, channels.getErrorCode()); // the second method has no inputlen nor avaliableamount
        // The lazy pattern runs from the activityhint object's opening brace to its first closing
        // brace and turns "'activityhint':{...}" into "'activityhint':''". It runs before json(),
        // so it still matches single quotes.
        assertEquals(0, RequestDispatcher.dispatch(31, json(methods.replaceFirst("\\{'activitytitle'.*?\\}", "''")))
                .getErrorCode()); // no activity: an empty hint

        BankCardListResponse cards = (BankCardListResponse) RequestDispatcher.dispatch(35, json("{'errorcode':0,'errormsg':'',"
                + "'accept_time':'1','cardlist':[{'bindid':'7','card_last':'1234','card_name':'ICBC','card_top':'6222',"
                + "'expire':'1230','phone':'139'}]}"));
        // Bound cards are read as ContactInfo: getId returns bindid, getCardLast card_last,
        // getCardName card_name.
        ContactInfo bound = cards.getCardList().get(0);
        assertEquals(asList("7", "1234", "ICBC"),
                asList(bound.getId(), bound.getCardLast(), bound.getCardName()));
        // Tag 36: need_verify is read by isVerifyCodeRequired, and orderid is read as the query
        // id.
        BindVerifyResponse verify = (BindVerifyResponse) RequestDispatcher.dispatch(36, json("{'errorcode':0,'errormsg':'',"
                + "'accept_time':'1','verify_code':'5678','need_verify':true,'orderid':'q-1'}"));
        assertTrue(verify.isVerifyCodeRequired());
        assertEquals("5678", verify.getVerifyCode());
        assertEquals("q-1", verify.getQueryId());
        // Tag 37 reads bindid.
        assertEquals("7", ((BindIdResponse) RequestDispatcher.dispatch(37,
                json("{'errorcode':0,'errormsg':'','accept_time':'1','bindid':'7'}"))).getBindId());
        // Tag 311 reads verify_code.
        assertEquals("5678", ((PayVerifyCodeResponse) RequestDispatcher.dispatch(311,
                json("{'errorcode':0,'errormsg':'','accept_time':'1','verify_code':'5678'}"))).getVerifyCode());
    }

    @Test
    public void theUserStoreKeepsUsersTheirSessionsAndTheCurrentOne() throws Exception {
        Store store = StoreProvider.getStore();
        UserManager users = Platform.getInstance().getUserManager();
        // With nothing saved, auto login is off and there is no current user.
        assertFalse(store.isAutoLoginEnabled());
        assertNull(users.getCurrentUser());

        // Three users with login types 1, 3 and 2 and login times 1000, 2000 and 1500; only the
        // first gets a 91 session id and only the second a bduss.
        UserInfo platformUser = user("bd-1", "neo", "S-1", 1, 1000L);
        platformUser.setBaidu91SessionId("s91");
        store.saveUser(platformUser);
        UserInfo baiduUser = user("bd-2", "trinity", "S-2", 3, 2000L);
        baiduUser.setBduss("bduss-2");
        store.saveUser(baiduUser);
        store.saveUser(user("bd-3", "morpheus", "S-3", 2, 1500L));

        // Saving any user turns auto login on.
        assertTrue(store.isAutoLoginEnabled());
        // bd-2 is current because it has the latest login time (2000), even though bd-3 was saved
        // after it.
        assertEquals("bd-2", users.getCurrentUser().getBdUserId());
        assertEquals("bd-2", users.getCurrentUserId());
        assertEquals("trinity", users.getCurrentUserName());
        assertEquals(3, users.getCurrentLoginType());
        assertEquals("bduss-2", users.getUser("bd-2").getBduss());
        // A field never set on the saved user reads back as null.
        assertNull(users.getUser("bd-1").getPhoneNumber());

        // sessions by login type
        assertEquals("bd-1", store.getPlatformSessions().get(0).getBdUserId());
        // Login type 1 files a user under platform sessions, 2 under 91 sessions and 3 under baidu
        // sessions, one row each here.
        assertEquals("bd-3", store.get91Sessions().get(0).getBdUserId());
        assertEquals("bd-2", store.getBaiduSessions().get(0).getBdUserId());
        // Reads the session id, 91 session id and login type back from bd-1's row.
        LoginSession session = users.getLoginSession("bd-1");
        assertEquals("S-1", session.getSessionId());
        assertEquals("s91", session.getBaidu91SessionId());
        assertEquals(1, session.getLoginType());

        // a newer login of the same user updates its row and makes it current
        store.saveUser(user("bd-1", "neo", "S-1b", 1, 3000L));
        // Saving the same bdUserId again updates its row, so the platform list still has one
        // entry.
        assertEquals(1, store.getPlatformSessions().size());
        // Login time 3000 now beats bd-2's 2000, so bd-1 becomes current with its new session.
        assertEquals("S-1b", users.getCurrentUser().getSessionId());
        // Clearing the password blanks the saved session id to "", not null.
        users.clearPassword("bd-1");
        assertEquals("", users.getLoginSession("bd-1").getSessionId());

        // Logout clears the current user; bd-2's state then reads 3 instead of the 2 it was saved
        // with.
        Platform.getInstance().logout();
        assertNull(users.getCurrentUser());
        assertEquals(3, users.getUser("bd-2").getUserState());

        // deleteUser returns the number of rows removed, and the user and its session are then
        // gone.
        assertEquals(1, store.deleteUser("bd-3"));
        assertNull(users.getUser("bd-3"));
        assertNull(users.getLoginSession("bd-3"));

        // a read on another thread while this one saves
        RuntimeException[] failed = {null};
        // Any RuntimeException on the reader thread is stored in a one-slot array, since the
        // lambda cannot assign a local, and checked after join.
        Thread reader = new Thread(() -> {
            try {
                for (int i = 0; i < 200; i++) {
                    store.getLastSession();
                }
            } catch (RuntimeException e) {
                failed[0] = e;
            }
        });
        reader.start();
        for (int i = 0; i < 200; i++) {
            // Each save has a new session id and a rising time (4000 + i), so every save is a
            // newer login of bd-1 while the reader runs.
            store.saveUser(user("bd-1", "neo", "S-" + i, 1, 4000L + i));
        }
        // join makes sure the reader has finished, and its write to failed[0] is visible, before
        // the check.
        reader.join();
        assertNull(failed[0]);
    }

    @Test
    public void theSavedSessionIsReadBackFromThePreferencesAndTheSharedFile() {
        // Nothing has been saved in this test yet.
        assertFalse(AccountStore.hasLocalSession());
        SessionData saved = new SessionData();
        saved.setChannel("channel-9");
        saved.setPackageName("com.jalvalia.mktt.baidu");
        saved.setUserName("neo");
        saved.setDkUserId("dk-1");
        saved.setSessionId("S-1");
        saved.setLoginFlag("1");
        saved.setBdUserId("bd-1");
        saved.setBduss("bduss-1");
        saved.setBaidu91UserId("u91");
        saved.setBaidu91Token("t91");
        saved.setRamSecKey("rk");
        // One save has to produce both copies checked next: the local one and the shared one.
        AccountStore.saveSession(saved);

        assertTrue(AccountStore.hasLocalSession());
        assertTrue(AccountStore.hasSharedSession());
        // Both copies must give back all eleven fields exactly as set.
        for (SessionData s : new SessionData[] {AccountStore.getLocalSession(), AccountStore.getSharedSession()}) {
            assertEquals(asList("channel-9", "com.jalvalia.mktt.baidu", "neo", "dk-1", "S-1", "1", "bd-1",
                    "bduss-1", "u91", "t91", "rk"), asList(s.getChannel(), s.getPackageName(),
                    s.getUserName(), s.getDkUserId(), s.getSessionId(), s.getLoginFlag(), s.getBdUserId(),
                    s.getBduss(), s.getBaidu91UserId(), s.getBaidu91Token(), s.getRamSecKey()));
        }
    }
}
