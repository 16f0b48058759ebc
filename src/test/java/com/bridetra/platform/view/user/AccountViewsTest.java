/*
 * Tests, under Robolectric, the account screens that the platform's controller opens inside
 * DKPaycenterActivity, and the rows built by three list adapters. Before each test the network is
 * connected, Platform is initialised and a fresh StandInServer is started, with HttpClient pointed
 * at it. After each test the container is destroyed if one was built, and the server is stopped. A
 * screen is reached by asking the controller for a ViewType and then building the activity from
 * the intent the controller started. Web screens are driven by calling the WebView client's
 * callbacks and its JavaScript object by hand.
 */
package com.bridetra.platform.view.user;

import static com.bridetra.platform.ui.ScreensTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.sapi2.SapiHelper;
import com.bridetra.platform.Platform;
import com.bridetra.platform.adapter.CommonQuestionAdapter;
import com.bridetra.platform.adapter.PrivateQuestionAdapter;
import com.bridetra.platform.adapter.RechargeHistoryAdapter;
import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.model.ChargeHistoryItem;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.ui.ScreensTest;
import com.bridetra.platform.ui.model.AppSummary;
import com.bridetra.platform.ui.model.KeyValuePair;
import com.bridetra.platform.util.ResourceUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

/** The account screens as the controller opens them (web pages: what they do with the page's callbacks), and the lists' rows. */
@RunWith(RobolectricTestRunner.class)
public class AccountViewsTest {
    /**
     * Application context, used both for system services and for looking up resource ids by name.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Replaced before each test; its URL is handed to HttpClient, so the screens' requests go to
     * this server.
     */
    private StandInServer server;
    /**
     * Stays null until the first show or an explicit build. A test that destroys it itself must
     * set it back to null, or teardown would destroy it a second time.
     */
    private ActivityController<DKPaycenterActivity> host;

    @Before
    public void start() throws Exception {
        // The network is switched on before init so that everything starts connected; a test may
        // turn it off again with network(false).
        network(true);
        // init needs an Activity, so a throwaway one is built and set up only for this call.
        Platform.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), "1001", "key-1", "ch");
        server = StandInServer.start();
        HttpClient.setServer(server.url());
    }

    @After
    public void stop() {
        // Tests that never open a screen leave host null, so there is nothing to destroy.
        if (host != null) {
            host.destroy();
        }
        server.stop();
    }

    /**
     * When on, installs a connected Wi-Fi NetworkInfo as the active network; when off, installs
     * null, which the shadow reports as no active network.
     */
    private void network(boolean on) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Shows a screen through the controller, starting the container the first time. */
    private DKPaycenterActivity show(ViewType type, Object data) {
        // The controller call must come first: on the first call it starts the container, and the
        // build below takes that intent from the started-activity queue. Later calls reach the
        // already running activity, which switches to the new screen.
        Platform.getInstance().getController().showView(type, data);
        if (host == null) {
            host = Robolectric.buildActivity(DKPaycenterActivity.class, next()).setup();
        }
        return host.get();
    }

    /**
     * Pops the next started-activity intent from the application's queue, or returns null if none
     * is queued, so each call consumes one start.
     */
    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private View view(Object parent, String id) {
        // Accepts an Activity, which is searched from its window's decor view, or a View such as
        // an adapter row; any other object fails the cast.
        View root = parent instanceof Activity ? ((Activity) parent).getWindow().getDecorView() : (View) parent;
        // Ids are resolved by name at run time through ResourceUtil, not through a generated R
        // class.
        return root.findViewById(ResourceUtil.getId(app, id));
    }

    private String text(Object parent, String id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) view(parent, id)).getText().toString();
    }

    @Test
    public void bindPhonePageRetriesWithoutNetworkSendsLinksToTheirAppsGoesBackInThePageAndCloses() {
        // With no network, the bind page shows its error layout and hides the web view instead of
        // loading.
        network(false);
        DKPaycenterActivity activity = show(ViewType.VT_BDFixPswView, null);
        assertTrue(activity.getCurrentScreen() instanceof BDBindPhoneView);
        assertEquals("绑定手机", text(activity, "dk_tv_title"));
        WebView web = (WebView) view(activity, "dk_web_view_prefecture");
        assertEquals(View.VISIBLE, view(activity, "dk_layout_net_error").getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        network(true);
        // Retry is pressed after the network returns; the page now loads and the error layout is
        // hidden.
        view(activity, "dk_btn_prefecture_retry").performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://wappass.baidu.com/wp/security?"));
        assertEquals(View.GONE, view(activity, "dk_layout_net_error").getVisibility());
        // Robolectric's WebView renders nothing, so the finished callback must be delivered by
        // hand before the content view replaces the progress layout.
        WebViewClient page = shadowOf(web).getWebViewClient();
        page.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view(activity, "bookstore_contentview").getVisibility());
        assertEquals(View.GONE, view(activity, "dk_layout_progress_prefecture").getVisibility());

        // A tel: link is not loaded in the page; it becomes a dial intent carrying the same URI.
        page.shouldOverrideUrlLoading(web, "tel:10086");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        page.shouldOverrideUrlLoading(web, "mailto:help@example.com");
        // The mailto: link starts a wrapping intent; the SENDTO intent sits inside it under
        // EXTRA_INTENT.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());
        // Any other URL loads in the same WebView.
        page.shouldOverrideUrlLoading(web, "http://wappass.baidu.com/wp/bindmobile");
        assertEquals("http://wappass.baidu.com/wp/bindmobile", shadowOf(web).getLastLoadedUrl());

        // Two history entries make the page able to go back. Back therefore goes back once inside
        // the page and leaves the activity open, while close finishes it.
        shadowOf(web).pushEntryToHistory("http://wappass.baidu.com/wp/security");
        shadowOf(web).pushEntryToHistory("http://wappass.baidu.com/wp/bindmobile");
        view(activity, "dk_layout_payment_back").performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        view(activity, "dk_payment_iv_close").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPasswordPagesOpenForTheirAccountsAndCloseBackToThePreviousScreen() {
        // Opened with null data first, so that this screen is the one the forgot-password pages
        // sit above.
        DKPaycenterActivity activity = show(ViewType.VT_BDFixPswView, null);
        Object below = activity.getCurrentScreen();
        // Each row holds the data passed to the controller, the expected screen class, the URL it
        // loads, and the id of its close button. Data "1" and "2" select different classes with
        // different close ids.
        Object[][] pages = { { "1", BDForgetPswView.class, "http://wappass.baidu.com/passport/getpass?adapter=apps", "dk_close" },
                { "2", ForgetPsw91View.class, "https://aq.sj.91.com/web/getpassword.htm", "dk_close_container" } };
        for (Object[] forgot : pages) {
            show(ViewType.VT_BDFixPswView, forgot[0]);
            assertSame(forgot[1], activity.getCurrentScreen().getClass());
            assertEquals("找回密码", text(activity, "dk_titlebar_text"));
            assertEquals(View.VISIBLE, view(activity, "dk_login_bd_title").getVisibility());
            assertEquals(forgot[2], shadowOf((WebView) view(activity, "dk_web_view_prefecture")).getLastLoadedUrl());
            view(activity, (String) forgot[3]).performClick();
            // Closing returns to the very same screen object, not to a rebuilt one.
            assertSame(below, activity.getCurrentScreen());
        }
    }

    @Test
    public void aTrialUserPayingFillsTheProfileAndBecomesRegular() throws Exception {
        // Logging in with null gives a trial account, which has registType 2.
        UserInfo trial = ScreensTest.logIn(null);
        assertEquals(2, trial.getRegistType());

        // the pay center sends a trial user to the upgrade page (UpdateManager), signed in to the profile page
        Platform.getInstance().pay("6", "CP1", "60元宝", json -> { });
        // pay does not open the cashier for a trial user; it starts the container on the upgrade
        // screen, built here from that intent.
        host = Robolectric.buildActivity(DKPaycenterActivity.class, next()).setup();
        assertTrue(host.get().getCurrentScreen() instanceof TryPlayerToCommonUserView);
        WebView web = (WebView) view(host.get(), "dk_web_view_prefecture");
        String fill = SapiHelper.getInstance().getSocialFillStartUrl();
        assertEquals(fill, shadowOf(web).getLastLoadedUrl());
        // The cookie set for the fill URL carries the trial's BDUSS, so the page opens signed in.
        assertEquals("BDUSS=" + trial.getBduss(), CookieManager.getInstance().getCookie(fill));

        // the finish page hands its HTML to the page's script object
        WebViewClient page = shadowOf(web).getWebViewClient();
        // The page reports its HTML through the object registered under "local_obj"; the test
        // calls it directly, as the page's script would.
        TryPlayerToCommonUserView.InJavaScriptLocalObj script =
                (TryPlayerToCommonUserView.InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface("local_obj");
        page.onPageFinished(web, SapiHelper.getInstance().getSocialFillFinishUrl());
        script.showSource("<errno>119990</errno><errmsg>用户名已存在</errmsg>");
        // The toast is posted to the main looper, so the looper is drained before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());

        // the server refuses a name another account holds: the page says so and stays open
        ScreensTest.post(server, new JSONObject().put("tag", "50").put("username", "hero8").put("password", "x"));
        // A query appended to the finish URL is still treated as the finish page.
        page.onPageFinished(web, SapiHelper.getInstance().getSocialFillFinishUrl() + "?u=1");
        script.showSource("<errno>0</errno><displayname>hero8</displayname><bduss>BD-8</bduss>");
        // The refusal comes back from the server, so the test polls for the toast rather than
        // asserting at once.
        await(() -> "用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(host.get().isFinishing());

        page.onPageFinished(web, SapiHelper.getInstance().getSocialFillFinishUrl() + "?u=1");
        script.showSource("<errno>0</errno><displayname>hero9</displayname><bduss>BD-9</bduss>");
        // A free name finishes the activity. The stored user keeps its id but becomes regular
        // (registType 1, loginType 3) and takes the page's name and BDUSS.
        await(() -> host.get().isFinishing());
        UserInfo regular = Platform.getInstance().getUserManager().getUser(trial.getBdUserId());
        assertEquals(1, regular.getRegistType());
        assertEquals(3, regular.getLoginType());
        assertEquals("hero9", regular.getUserName());
        assertEquals("BD-9", regular.getBduss());
        // Logging in on the server with the new name returns the trial's user id, so the same
        // account was upgraded rather than a new one created.
        JSONObject login = ScreensTest.post(server, new JSONObject().put("tag", "4").put("username", "hero9").put("password", "x"));
        assertEquals(trial.getBdUserId(), login.getString("userid"));
        assertEquals(1, login.getInt("registtype"));
    }

    @Test
    public void aTrialPlayersPaymentClosedFromTheUpgradePageAnswersTheGame() throws Exception {
        ScreensTest.logIn(null);
        List<String> answers = new ArrayList<>();
        // Collects each answer string that pay delivers to the game.
        Platform.getInstance().pay("6", "CP1", "60元宝", answers::add);
        host = Robolectric.buildActivity(DKPaycenterActivity.class, next()).setup();
        assertTrue(host.get().getCurrentScreen() instanceof TryPlayerToCommonUserView);
        // Close is pressed and the container destroyed here; host is reset so teardown does not
        // destroy it again.
        view(host.get(), "dk_payment_iv_close").performClick();
        host.destroy();
        host = null;
        assertEquals(1, answers.size());
        // Closing from the upgrade page answers the game exactly once, with state_code -1.
        assertEquals(-1, new JSONObject(answers.get(0)).getInt("state_code"));
    }

    @Test
    public void eachListShowsItsItemsValues() {
        KeyValuePair faq = new KeyValuePair();
        faq.setKey("如何充值？");
        // Asks for the second of two items: the number shown is the position plus one, so "2".
        View row = new CommonQuestionAdapter(app, new ArrayList<>(Arrays.asList(faq, faq))).getView(1, null, null);
        assertEquals("2", text(row, "dk_tv_question_number"));
        assertEquals("如何充值？", text(row, "dk_tv_question_title"));

        ArrayList<AppSummary> mine = new ArrayList<>();
        // Two questions, one with a reply and one with an empty reply; the empty reply hides the
        // reply layout.
        for (String reply : new String[] { "已补发", "" }) {
            AppSummary question = new AppSummary();
            question.setContent("充值未到账");
            question.setSubmitTime("2014-05-01 10:00");
            question.setState("已处理");
            question.setReply(reply);
            mine.add(question);
        }
        BaseAdapter questions = new PrivateQuestionAdapter(app, mine);
        row = questions.getView(0, null, null);
        assertEquals("充值未到账", text(row, "dk_tv_my_question_title"));
        assertEquals("提问时间：2014-05-01 10:00", text(row, "dk_tv_my_question_time"));
        assertEquals("状态：已处理", text(row, "dk_tv_question_status"));
        assertEquals("已补发", text(row, "dk_tv_my_question_reply"));
        assertEquals(View.VISIBLE, view(row, "dk_layout_my_question_reply").getVisibility());
        // The first row is passed back as convertView, so the adapter must hide the reply layout
        // again on a recycled row.
        assertEquals(View.GONE, view(questions.getView(1, row, null), "dk_layout_my_question_reply").getVisibility());

        ArrayList<ChargeHistoryItem> records = new ArrayList<>();
        // Each row holds the state, the amount set, the amount shown, the state text and the flag
        // drawable's name. "10.0" shows as "10" while "10.5" stays as it is, so only a whole
        // amount loses its ".0".
        String[][] values = { { "1", "10.0", "10", "充值成功", "dk_ic_succeed_list_record" },
                { "2", "10.5", "10.5", "充值失败", "dk_ic_failed_list_record" },
                { "0", "30", "30", "正在充值", "dk_ic_submitted_list_record" } };
        for (String[] value : values) {
            ChargeHistoryItem record = new ChargeHistoryItem();
            record.setState(value[0]);
            record.setAmount(value[1]);
            record.setSpecificType("支付宝");
            record.setCpOrderId("DK" + value[0]);
            record.setDate("2014-05-01");
            records.add(record);
        }
        BaseAdapter history = new RechargeHistoryAdapter(app, records, "元宝");
        for (int i = 0; i < values.length; i++) {
            row = history.getView(i, null, null);
            assertEquals(values[i][2], text(row, "dk_tv_recharge_money"));
            assertEquals("元宝", text(row, "dk_tv_recharge_unit"));
            assertEquals("支付宝", text(row, "dk_tv_recharge_type"));
            assertEquals("DK" + values[i][0], text(row, "dk_tv_recharge_order_id"));
            assertEquals("2014-05-01", text(row, "dk_tv_recharge_date"));
            assertEquals(values[i][3], text(row, "dk_tv_recharge_state"));
            // Compares the resource id the flag's drawable was created from with the id looked up
            // by name.
            assertEquals(ResourceUtil.getDrawableId(app, values[i][4]),
                    shadowOf(((ImageView) view(row, "dk_image_view_flag")).getDrawable()).getCreatedFromResId());
        }
    }
}
