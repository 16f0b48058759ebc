/*
 * Drives the SDK's account flows the way a game does, each against a fresh StandInServer:
 * register, restore login, auto login, the login screen, forgotten password, phone binding, gifts
 * and the help center. Inbox records every callback in arrival order; next() waits for the oldest
 * answer and removes it, so each step checks its own code before the next step starts. Screens
 * show inside a DKPaycenterActivity that openHost builds from the intent the controller started.
 * stop() destroys that activity when one was opened and always stops the server.
 */
package com.bridetra.platform.flow;

import static com.bridetra.platform.ui.ScreensTest.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import com.bridetra.platform.Platform;
import com.bridetra.platform.adapter.CommonQuestionAdapter;
import com.bridetra.platform.adapter.PrivateQuestionAdapter;
import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.data.BindPhoneData;
import com.bridetra.platform.data.Credentials;
import com.bridetra.platform.data.LoginConfig;
import com.bridetra.platform.model.AccountRecord;
import com.bridetra.platform.model.QuestionResponse;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.service.AccountManagerHolder;
import com.bridetra.platform.service.ServiceListener;
import com.bridetra.platform.session.SessionData;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.session.UserManager;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.ui.ScreensTest;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.ui.model.CategoryGroup;
import com.bridetra.platform.ui.model.ContactProfile;
import com.bridetra.platform.ui.model.PagedListResponse;
import com.bridetra.platform.ui.model.TextEntry;
import com.bridetra.platform.util.AccountStore;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.AutoLoginView;
import com.bridetra.platform.view.user.BDUserLoginView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The SDK's account flows as the game calls them, against the platform server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {
    private StandInServer server;

    /** Every answer the game gets, in order: onLoginResult's code and strings, onResult's state, request and data. */
    private static final class Inbox implements RegisterCallback, RequestCallback, ServiceListener {
        /**
         * Oldest answer first; next() removes answers from the front.
         */
        final List<Object[]> answers = new ArrayList<>();

        @Override
        public void onLoginResult(int code, String s1, String s2, String s3, int type, List<AccountRecord> records) {
            // Keeps the code and the three strings; the login type and the account records are
            // dropped.
            answers.add(new Object[] { code, s1, s2, s3 });
        }

        @Override
        public void onResult(int state, int request, Object data) {
            answers.add(new Object[] { state, request, data });
        }

        @Override
        public void onResult(int resultType, Object result) {
            // Puts 0 in the code slot, so a service result is checked with next(0).
            answers.add(new Object[] { 0, result });
        }

        @Override
        public void onStatus(int resultType, int code, String message) {
            // The status code comes first, so next(code) checks it.
            answers.add(new Object[] { code, message });
        }

        /**
         * Fails with "no answer" if nothing arrives within about five seconds.
         */
        Object[] next() throws InterruptedException {
            await(() -> !answers.isEmpty());
            return answers.remove(0);
        }

        /** The answer's code (or state), checked, and the answer. */
        Object[] next(int code) throws InterruptedException {
            Object[] answer = next();
            // On a mismatch, the message shows the whole answer.
            assertEquals(Arrays.toString(answer), code, answer[0]);
            return answer;
        }
    }

    private final Inbox game = new Inbox();

    /**
     * Sleeps 10 ms and idles the main looper each round so posted callbacks run. The final assert
     * makes a timeout of about five seconds fail the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    private final UserManager users = Platform.getInstance().getUserManager();
    /**
     * Set only by openHost, so stop() destroys an activity only when a test opened one.
     */
    private ActivityController<DKPaycenterActivity> host;

    @Before
    public void start() throws Exception {
        Platform.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), "1001", "key-1",
                "channel-9");
        // A new server for every test, and HttpClient points at it.
        server = StandInServer.start();
        HttpClient.setServer(server.url());
    }

    @After
    public void stop() {
        if (host != null) {
            host.destroy();
        }
        server.stop();
    }

    /**
     * Registers with password "pw1" and expects code 2001; callers read the user id at [1] and the
     * name at [2] of the returned answer.
     */
    private Object[] register(String name) throws InterruptedException {
        new RegisterTask().execute(new Credentials(name, "pw1"), game, 5);
        return game.next(2001);
    }

    /** The container the controller started to show a screen. */
    private DKPaycenterActivity openHost() {
        host = Robolectric.buildActivity(DKPaycenterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        return host.get();
    }

    @Test
    public void restoreLoginLogsInByPasswordOrBySavedAccount() throws Exception {
        // hero's saved row is kept for its dk and bd ids, used below.
        UserInfo hero = users.getUser((String) register("hero")[1]);
        // Registering "other" makes a different user current before hero's login is restored.
        register("other");
        LoginManager manager = new LoginManager();
        LoginConfig config = new LoginConfig();
        config.setLoginType(1);
        config.setUserName("hero");
        config.setPassword("wrong");
        // A wrong password answers 1022; "pw1" then answers 1021.
        manager.restoreLogin(config, game, 3);
        game.next(1022);
        config.setPassword("pw1");
        manager.restoreLogin(config, game, 3);
        Object[] login = game.next(1021);
        // subList(2, 4) takes the second and third strings: the user name and a session that must
        // equal the current user's.
        assertEquals(Arrays.asList("hero", users.getCurrentUser().getSessionId()), Arrays.asList(login).subList(2, 4));

        // "third" becomes current. The restore then goes by remembered password with hero's ids,
        // with the password still "pw1", and must make hero current again.
        register("third");
        config.setRememberPassword(true);
        config.setDkUserId(hero.getDkUserId());
        config.setBdUserId(hero.getBdUserId());
        manager.restoreLogin(config, game, 3);
        login = game.next(1021);
        assertEquals(Arrays.asList("hero", users.getCurrentUser().getSessionId()), Arrays.asList(login).subList(2, 4));
    }

    @Test
    public void loginWithASavedSessionShowsAutoLoginThenSyncLogsIn() throws Exception {
        register("hero");
        new LoginManager().login(game);
        DKPaycenterActivity container = openHost();
        // With a saved session, login shows AutoLoginView first and its button starts enabled.
        assertTrue(container.getCurrentScreen() instanceof AutoLoginView);
        assertTrue(AutoLoginView.loginButton.isEnabled());
        // After two seconds of looper time the button is disabled and the automatic login has
        // answered 1021.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(AutoLoginView.loginButton.isEnabled());
        Object[] login = game.next(1021);
        assertEquals(Arrays.asList("hero", users.getCurrentUser().getSessionId()), Arrays.asList(login).subList(2, 4));
        assertTrue(container.isFinishing());
    }

    /** The player registered on another device: the server knows the name, this install keeps nothing of it. */
    private void registerElsewhere(String name) throws Exception {
        // Posts a register body straight to the server, so the server knows the name but this
        // install stores no user or session for it.
        ScreensTest.post(server, new JSONObject(RequestProvider.getBuilderInstance().buildRegisterJson(name, "pw1")));
    }

    /** Types into the login screen's fields and taps the button. */
    private static void type(Activity screen, String name, String password, String button) {
        ((EditText) screen.findViewById(ResourceUtil.getId(screen, "bd_account_input_edit"))).setText(name);
        ((EditText) screen.findViewById(ResourceUtil.getId(screen, "bd_pwd_input_edit"))).setText(password);
        // Taps the button named by its resource name, e.g. "bd_btn_login" or "bd_btn_forgot_pwd".
        screen.findViewById(ResourceUtil.getId(screen, button)).performClick();
    }

    @Test
    public void aNewInstallLogsInOnTheLoginScreenAfterAWrongPassword() throws Exception {
        registerElsewhere("hero");
        new LoginManager().login(game);
        DKPaycenterActivity container = openHost();
        // With nothing saved locally, login goes straight to the login screen.
        assertTrue(container.getCurrentScreen() instanceof BDUserLoginView);
        type(container, "hero", "wrong", "bd_btn_login");
        game.next(1022);
        assertEquals("用户名或密码错误，请重试！", ShadowToast.getTextOfLatestToast());
        // A failed login shows a toast and leaves the container open for another try.
        assertFalse(container.isFinishing());
        type(container, "hero", "pw1", "bd_btn_login");
        Object[] login = game.next(1021);
        assertEquals(Arrays.asList("hero", users.getCurrentUser().getSessionId()), Arrays.asList(login).subList(2, 4));
        assertTrue(container.isFinishing());
    }

    @Test
    public void theLoginScreenShowsWhenTheSavedSessionFailsOrThePlayerSwitchesAccount() throws Exception {
        register("hero");
        // hero's saved session was made on the old server; the new one is fresh, so the automatic
        // login must end on the login screen.
        server.stop();
        server = StandInServer.start();
        HttpClient.setServer(server.url());
        new LoginManager().login(game);
        DKPaycenterActivity container = openHost();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> container.getCurrentScreen() instanceof BDUserLoginView);

        new LoginManager().login(game);
        // A second login with the saved session shows AutoLoginView again.
        assertTrue(container.getCurrentScreen() instanceof AutoLoginView);
        AutoLoginView.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(container.getCurrentScreen() instanceof BDUserLoginView);
        // Switching account shows the login screen without sending the game any answer.
        assertTrue(game.answers.isEmpty());

        // The local session is saved again with no login flag.
        SessionData noFlag = AccountStore.getLocalSession();
        noFlag.setLoginFlag(null);
        AccountStore.saveSession(noFlag);
        for (int local = 0; local < 2; local++) { // the saved session with no login flag, then another game's
            // Clears the container's screens so the check below sees the screen this login opened.
            container.resetViews();
            new LoginManager().login(game); // falls back to autoLogin, which offers the remembered account
            assertTrue(container.getCurrentScreen() instanceof AutoLoginView);
            // Removing the local session key makes the second pass find only the shared copy.
            PreferenceStore.getInstance(container).remove("dk_session");
        }
    }

    @Test
    public void forgotPasswordHintsTheBoundPhoneElseTheServiceNumber() throws Exception {
        register("hero");
        // Opens the login screen directly, with no login flow running.
        Platform.getInstance().getController().showView(ViewType.VT_BDUserLoginView, null);
        DKPaycenterActivity container = openHost();
        // An unknown name only shows a toast and the login screen stays.
        type(container, "nobody", "", "bd_btn_forgot_pwd");
        await(() -> "用户名不存在,请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(container.getCurrentScreen() instanceof BDUserLoginView);
        // hero has no bound phone yet, so the toast gives the service number.
        type(container, "hero", "", "bd_btn_forgot_pwd");
        await(() -> ShadowToast.getTextOfLatestToast().contains("4000-000-000"));

        // A verify code is requested first (answer 0); binding then uses the code from
        // ScreensTest.code() and answers 2003, and the forgot-password toast afterwards shows the
        // masked bound phone.
        AccountManagerHolder.getSession().getVerifyCode("13800138000", "1", "", "", "0", game);
        game.next(0);
        new BindPhoneHandler().bindPhone(new BindPhoneData("13800138000", "", code(), "", ""), game, 1);
        game.next(2003);
        type(container, "hero", "", "bd_btn_forgot_pwd");
        await(() -> "账号已绑定手机 138****8000，请用该手机找回密码".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerLogsTheNewNameInAndRefusesATakenOne() throws Exception {
        Object[] hero = register("hero");
        // Register's answer carries the new current user's id and name, and one registration
        // statistic is logged under "DKGameSDK" for app 1001.
        assertEquals(Platform.getInstance().getUserManager().getCurrentUserId(), hero[1]);
        assertEquals("hero", hero[2]);
        assertTrue(ShadowLog.getLogsForTag("DKGameSDK").stream()
                .anyMatch(event -> event.msg.equals("cp_regist_statistic x1 (app 1001)")));
        // Registering a taken name answers 2002.
        new RegisterTask().execute(new Credentials("hero", "pw2"), game, 5);
        game.next(2002);
    }

    @Test
    public void bindPhoneBindsTheCurrentUsersPhoneOnceOnly() throws Exception {
        register("hero");
        String dkUserId = users.getCurrentUser().getDkUserId();
        String phone = "13800138000";
        AccountManagerHolder.getSession().getVerifyCode(phone, "1", "", "", "0", game);
        game.next(0);
        // A wrong verify code answers 1008 and binds nothing.
        new BindPhoneHandler().bindPhone(new BindPhoneData(phone, "pw1", "wrong", "张三", "010-1"), game, 1);
        game.next(1008);
        new BindPhoneHandler().bindPhone(new BindPhoneData(phone, "pw1", code(), "张三", "010-1"), game, 1);
        // A successful bind answers 2003 with the real name, the user name and the last field of
        // BindPhoneData.
        assertEquals(Arrays.asList(2003, "张三", "hero", "010-1"), Arrays.asList(game.next()));
        // The bound phone is stored on the current user, whose dk id stays the same.
        assertEquals(Arrays.asList(phone, dkUserId), Arrays.asList(users.getCurrentUser().getPhoneNumber(),
                users.getCurrentUser().getDkUserId()));
        // Opens the SDK's dk_user.db directly; try-with-resources closes it after the check.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("dk_user.db").getPath(), null, 0)) {
            // No row in dk_user may be left with a null bduserid after the bind.
            assertEquals(0, DatabaseUtils.queryNumEntries(db, "dk_user", "bduserid is null"));
        }

        register("other");
        AccountManagerHolder.getSession().getVerifyCode(phone, "1", "", "", "0", game);
        game.next(0);
        // The phone is already bound to hero, so binding it to "other" answers 1012.
        new BindPhoneHandler().bindPhone(new BindPhoneData(phone, "pw1", "123456", "李四", "010-2"), game, 1);
        game.next(1012);
    }

    @Test
    public void giftsAndHelpCenterAnswerTheirLists() throws Exception {
        register("hero");
        new GiftsHandler().requestGift(game, 7);
        // The request number passed in (7) comes back as the answer's second element.
        Object[] gifts = game.next(0);
        assertEquals(7, gifts[1]);
        assertTrue(gifts[2] instanceof PagedListResponse);
        ContactProfile gift = ((PagedListResponse) gifts[2]).getCurrentGifts().get(0);
        assertEquals(Arrays.asList("1", "新手礼包", "金币x1000，体力药水x5", "500", "0"), Arrays.asList(gift.getGiftId(),
                gift.getGiftName(), gift.getGiftContent(), gift.getGiftLeft(), gift.getIsPast()));
        // The end date must have the form yyyy-MM-dd.
        assertTrue(gift.getAbortDate().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("开服纪念礼包", ((PagedListResponse) gifts[2]).getPastGifts().get(0).getGiftName());
        new CustomerHandler().requestHelpCenter(game, 8);
        Object[] help = game.next(0);
        assertEquals(8, help[1]);
        assertTrue(help[2] instanceof QuestionResponse);
        QuestionResponse questions = (QuestionResponse) help[2];
        CategoryGroup account = questions.getQuestions().get(0);
        assertEquals("账号问题", account.getName());
        assertEquals("试玩账号会丢失吗？", account.getItems().get(1).getKey());
        assertTrue(account.getItems().get(1).getValue().startsWith("试玩账号只保存在本机"));
        // The first category holds two questions, and its adapter shows both.
        assertEquals(2, new CommonQuestionAdapter(RuntimeEnvironment.getApplication(), account.getItems()).getCount());
        TextEntry topic = questions.getSubmitQuestions().get(1);
        assertEquals(Arrays.asList("2", "充值问题"), Arrays.asList(topic.getType(), topic.getTypeName()));
        // This user has submitted no questions, so the private question adapter is empty.
        assertEquals(0, new PrivateQuestionAdapter(RuntimeEnvironment.getApplication(), questions.getMyQuestions())
                .getCount());
    }
}
