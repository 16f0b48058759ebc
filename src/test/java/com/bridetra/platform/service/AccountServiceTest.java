/*
 * Drives each account call of the ServiceApi from AccountManagerHolder.getSession() against a
 * StandInServer, under a Robolectric activity that reports a connected Wi-Fi network and a fixed
 * device id. Every call gets a fresh Answer listener. await pumps the main looper until that
 * listener is called, and ok or fails then checks the result type and code it recorded. Besides
 * the listener, the tests check the state shared through UserManager and AccountStore, so a login
 * must leave the current user and the locally saved session in step. start must point HttpClient
 * at the server before any call, and stop restores the timeout that one test lowers.
 */
package com.bridetra.platform.service;

import static com.bridetra.platform.ui.ScreensTest.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.bridetra.platform.Platform;
import com.bridetra.platform.data.LoginSession;
import com.bridetra.platform.device.DeviceInfo;
import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.model.BindResponse;
import com.bridetra.platform.model.DetailLoginResponse;
import com.bridetra.platform.model.FlagPhoneResponse;
import com.bridetra.platform.model.FullLoginResponse;
import com.bridetra.platform.model.PasswordResponse;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.request.JsonRequestBuilder;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.session.SessionData;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.session.UserManager;
import com.bridetra.platform.util.AccountStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.net.ServerSocket;

import server.StandInServer;

/** Each account call through AccountManagerHolder.getSession(), against the platform server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {
    /**
     * Started in start and stopped in stop; HttpClient is pointed at its url so every account call
     * reaches it.
     */
    private StandInServer server;
    private ServiceApi api;
    private UserManager users;
    /**
     * Builds the JSON bodies that fastPlay, baiduToBridetraUser and bindPhone take.
     */
    private final JsonRequestBuilder builder = RequestProvider.getBuilderInstance();

    /** One call's answer: onResult's type and object, or onStatus's type and code. */
    private static final class Answer implements ServiceListener {
        /**
         * code stays -1 until a callback arrives, which is how await tells a pending call from an
         * answered one; onResult sets it to 0, so a success and a status of 0 look the same.
         */
        int type, code = -1;
        Object result;

        @Override
        public void onResult(int resultType, Object result) {
            this.type = resultType;
            this.result = result;
            this.code = 0;
        }

        @Override
        public void onStatus(int resultType, int code, String message) {
            this.type = resultType;
            this.code = code;
        }
    }

    @Before
    public void start() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before Platform.init so that any read of the device id or network state during init
        // already sees these values.
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        Platform.getInstance().init(game, "1001", "key-1", "channel-9");
        server = StandInServer.start();
        // Must come before the first account call, or requests would not reach this test's server.
        HttpClient.setServer(server.url());
        api = AccountManagerHolder.getSession();
        users = Platform.getInstance().getUserManager();
    }

    @After
    public void stop() {
        server.stop();
        // noServerAnsweringAndATimeoutReachTheListener lowers the timeout to 300; restoring 20000
        // keeps that low value from leaking into the next test.
        HttpClient.setTimeout(20000);
    }

    /**
     * Waits at most 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds, and
     * returns early once code leaves -1. It never fails by itself, so an unanswered call shows up
     * as code -1 in the caller's assertEquals.
     */
    private static Answer await(Answer answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.code == -1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static <T> T ok(int type, Answer answer) throws InterruptedException {
        assertEquals(0, await(answer).code);
        assertEquals(type, answer.type);
        assertNotNull(answer.result);
        return (T) answer.result;
    }

    /**
     * Checks only the status code and the result type; the result object is not looked at.
     */
    private static void fails(int type, int code, Answer answer) throws InterruptedException {
        assertEquals(code, await(answer).code);
        assertEquals(type, answer.type);
    }

    /**
     * Expects result type 730 with a UserInfo. The tests rely on register also making the new user
     * current and saving its session.
     */
    private UserInfo register(String name, String password) throws InterruptedException {
        Answer a = new Answer();
        api.register(a, name, password);
        return ok(730, a);
    }

    @Test
    public void registerAndPasswordLoginSaveTheUserAndItsSession() throws Exception {
        UserInfo user = register("hero", "pw1");
        assertEquals("hero", users.getCurrentUser().getUserName());
        assertEquals(user.getSessionId(), AccountStore.getLocalSession().getSessionId());
        // Registering a taken name again, even with another password, must fail with 1010 under
        // the same type 730.
        Answer a = new Answer();
        api.register(a, "hero", "pw2");
        fails(730, 1010, a);

        // A password login, with 1 where the device login below passes 2, keeps the user id but
        // issues a new session id, and both the current user and the stored session must move to
        // it.
        api.login(a = new Answer(), "hero", "pw1", 1, "", "", "", "");
        UserInfo login = ok(704, a);
        assertEquals(user.getBdUserId(), login.getBdUserId());
        assertNotEquals(user.getSessionId(), login.getSessionId());
        assertEquals(login.getSessionId(), users.getCurrentUser().getSessionId());
        assertEquals(login.getSessionId(), AccountStore.getLocalSession().getSessionId());
        // A wrong password fails with 1003 under the login type 704.
        api.login(a = new Answer(), "hero", "wrong", 1, "", "", "", "");
        fails(704, 1003, a);
    }

    @Test
    public void aLoginReplyWithAnErrorCodeIsAFailureAndSavesNoSession() throws Exception {
        UserInfo user = register("hero", "pw1");
        // Each reply is fed straight into the service's HttpCallback under its tag, 4, 70 and 701.
        // Each must reach the listener as a failure of the matching type, 704, 734 or 750,
        // carrying the reply's error code.
        BaseResponse2[] replies = {new BindResponse(), new FullLoginResponse(), new FullLoginResponse()};
        int[] tags = {4, 70, 701};
        int[] types = {704, 734, 750};
        for (int i = 0; i < tags.length; i++) {
            Answer a = new Answer();
            int id = api.autoLogin(a, "", "", 1, "", "", ""); // a listener waiting under a request id
            HttpClient.getInstance().cancel(id);
            // Setting error code 1004 turns an otherwise empty reply into an error reply; the kind
            // of reply object depends on the tag.
            replies[i].setErrorCode(1004);
            ((HttpCallback) api).onSuccess(tags[i], replies[i], id);
            fails(types[i], 1004, a);
            // The session saved by register must survive every failed reply.
            assertEquals(user.getSessionId(), AccountStore.getLocalSession().getSessionId());
        }
    }

    @Test
    public void autoAndSyncLoginsUseTheSavedSession() throws Exception {
        UserInfo user = register("hero", "pw1");
        // The saved login session supplies every credential autoLogin takes, which checks that
        // what register stored is enough to log in again.
        LoginSession saved = users.getLoginSession(users.getCurrentUserId());
        Answer a = new Answer();
        api.autoLogin(a, saved.getBdUserId(), saved.getDkUserId(), saved.getLoginType(), saved.getSessionId(),
                saved.getBaidu91UserId(), saved.getBaidu91RamSecKey());
        // Auto login answers with type 728 and a DetailLoginResponse rather than a UserInfo, yet
        // it still moves the current user to the new session.
        DetailLoginResponse auto = ok(728, a);
        assertEquals(user.getBdUserId(), auto.getBdUserId());
        assertEquals(auto.getSessionId(), users.getCurrentUser().getSessionId());
        assertEquals("hero", users.getCurrentUserName());

        // syncLogin is fed only from the locally stored SessionData, and its new session replaces
        // the stored one.
        SessionData s = AccountStore.getLocalSession();
        api.syncLogin(s.getChannel(), s.getPackageName(), s.getUserName(), s.getDkUserId(),
                s.getSessionId(), s.getLoginFlag(), s.getBdUserId(), s.getBduss(), s.getBaidu91UserId(),
                s.getBaidu91Token(), a = new Answer());
        UserInfo sync = ok(704, a);
        assertEquals("hero", sync.getUserName());
        assertEquals(sync.getSessionId(), AccountStore.getLocalSession().getSessionId());

        // Re-read because syncLogin just replaced the stored session, so the user name and key
        // passed below are current.
        s = AccountStore.getLocalSession();
        // syncLogin91 takes the app and device identity from DeviceInfo plus two fixed strings; it
        // must resolve to the same user and switch the current login type to 2.
        api.syncLogin91(DeviceInfo.getAppId(), DeviceInfo.getAppKey(),
                DeviceInfo.decode("C28454605B9312157C2F76F27A9BCA2349434E546A6E9C75"), DeviceInfo.getSdkVersion(),
                DeviceInfo.getChannel(), DeviceInfo.getImei(Platform.getInstance().getActivity()),
                DeviceInfo.getMacAddress(Platform.getInstance().getActivity()), "480", "800",
                DeviceInfo.getImsi(Platform.getInstance().getActivity()), s.getUserName(), s.getRamSecKey(),
                a = new Answer());
        UserInfo sync91 = ok(704, a);
        assertEquals(user.getBdUserId(), sync91.getBdUserId());
        assertEquals(2, users.getCurrentUser().getLoginType());
    }

    @Test
    public void fastPlayDeviceLoginAndBaiduUserLogIn() throws Exception {
        Answer a = new Answer();
        // fastPlay creates a trial account without a caller-chosen name: registType 2, and it
        // becomes the current user at once.
        api.fastPlay(a, builder.buildTag53Json(), 0);
        UserInfo guest = ok(325, a);
        assertEquals(2, guest.getRegistType());
        assertEquals(guest.getBdUserId(), users.getCurrentUserId());

        // The trial account then logs in by device with login type 2 and an empty password,
        // keeping the same user id.
        api.login(a = new Answer(), guest.getUserName(), "", 2, "", "", "", "");
        UserInfo device = ok(704, a);
        assertEquals(guest.getBdUserId(), device.getBdUserId());
        assertEquals(2, device.getLoginType());

        // Exchanging the account JSON built under key-1 yields type 733 with login type 3, stores
        // its bduss on the current user and saves the new session locally.
        api.baiduToBridetraUser(a = new Answer(), "key-1", builder.buildBaiduUserInfoJson("", "bd-7", "bduss-7", "pt-7", "3"), 0);
        UserInfo baidu = ok(733, a);
        assertEquals(3, baidu.getLoginType());
        assertEquals("bduss-7", users.getCurrentUser().getBduss());
        assertEquals(baidu.getSessionId(), AccountStore.getLocalSession().getSessionId());
    }

    @Test
    public void passwordAndPhoneCalls() throws Exception {
        register("hero", "pw1");
        Answer a = new Answer();
        api.forgetPassword(a, "hero");
        // Before any phone is bound, forgetPassword answers with flag 2.
        assertEquals(2, ((FlagPhoneResponse) ok(715, a)).getFlag());
        // Acts on the current user; the login with pw2 below proves that the change took effect.
        api.modifyPassword("", "pw1", "pw2", a = new Answer());
        assertTrue(ok(727, a) instanceof PasswordResponse);
        api.login(a = new Answer(), "hero", "pw2", 1, "", "", "", "");
        ok(704, a);

        // The server logs the SMS it sends, and code() reads the code back from the latest log
        // entry, so bindPhone must come right after this call.
        api.getVerifyCode("13800138000", "1", "", "", "0", a = new Answer());
        ok(735, a);
        api.bindPhone(builder.buildPhoneBindJson("1", "", "", "13800138000", code(), "", "", "0", ""), a = new Answer());
        ok(725, a);
        // With a phone bound, the flag becomes 1 and the hint masks the number to its first three
        // and last four digits.
        api.forgetPassword(a = new Answer(), "hero");
        FlagPhoneResponse hint = ok(715, a);
        assertEquals(1, hint.getFlag());
        assertEquals("138****8000", hint.getHint());

        // The old-phone code is accepted once; checking the same code a second time fails with
        // 1008.
        api.sendCodeOldPhone("1", "", a = new Answer());
        ok(726, a);
        api.checkOldPhoneCode(code(), "1", "", a = new Answer());
        ok(732, a);
        api.checkOldPhoneCode(code(), "1", "", a = new Answer());
        fails(732, 1008, a);
    }

    @Test
    public void noServerAnsweringAndATimeoutReachTheListener() throws Exception {
        Answer a = new Answer();
        // A bound loopback socket with backlog 1 that the test never accepts on: the connect can
        // queue, but no answer ever comes, so the client times out and the listener sees 504.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            HttpClient.setTimeout(300);
            HttpClient.setServer("http://127.0.0.1:" + silent.getLocalPort());
            api.register(a, "hero", "pw1");
            fails(730, 504, a);
        }
        // Once the socket is closed, HttpClient still points at the dead port, and the refused
        // connection reports 1001, a different code from the 504 of a timeout.
        api.login(a = new Answer(), "hero", "pw1", 1, "", "", "", "");
        fails(704, 1001, a);
    }
}
