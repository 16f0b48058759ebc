/*
 * Drives the SDK's screens under Robolectric against a StandInServer: the DKPaycenterActivity pay
 * center, the controller's routing of view types and events, and the DialogManager and
 * DialogBuilder dialogs. join swaps chosen ViewTypes for Probe screens through ViewController.join
 * and keeps the factory each one replaced, so stop can put it back. Every Probe built is appended
 * to shown in creation order, which is how the tests index them. openPayCenter starts a payment
 * through Platform.pay and builds the activity from the Intent it started, while answers collects
 * each string the SDK hands back to the game. The static helpers logIn, await, sms, code and post
 * are also used by other tests; logIn needs Platform to have been initialised first.
 */
package com.bridetra.platform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.Platform;
import com.bridetra.platform.controller.ViewController;
import com.bridetra.platform.controller.ViewEvent;
import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.db.StoreProvider;
import com.bridetra.platform.i.DialogBuilder;
import com.bridetra.platform.i.ProgressDialog;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.service.AccountManagerHolder;
import com.bridetra.platform.service.ServiceListener;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.ui.helper.DialogManager;
import com.bridetra.platform.ui.helper.ListUtils;
import com.bridetra.platform.ui.model.DrawConfig;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.BaseView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import server.StandInServer;

/** The SDK's container, controller and dialogs as the game opens them: the pay center for an order, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private StandInServer server;
    private Activity game;
    /**
     * Strings the SDK hands back to the game, in order; answer(i) parses one as JSON.
     */
    private final List<String> answers = new ArrayList<>();
    /**
     * Every activity built through open, destroyed in stop so none outlives its test.
     */
    private final List<ActivityController<DKPaycenterActivity>> opened = new ArrayList<>();
    /**
     * The factory each joined ViewType had before; stop hands these back to ViewController.join to
     * undo the swap.
     */
    private final Map<ViewType, Function<Activity, Object>> replaced = new EnumMap<>(ViewType.class);
    /**
     * Probes in creation order, so shown.get(i) is the i-th joined screen the controller opened.
     */
    private final List<Probe> shown = new ArrayList<>();

    /** A screen joined for the test: records the type it was shown as, its data and its events. */
    public static class Probe extends BaseView {
        ViewType shownAs;
        /**
         * Set by release, which lets a test check that a screen was closed.
         */
        boolean released;
        public final List<Object> events = new ArrayList<>();

        public Probe(Context context) {
            super(context);
        }

        @Override
        public void inflateView(Object extra) {
            // An empty FrameLayout is enough, since the tests inspect the Probe's own fields and
            // not its views.
            rootView = new FrameLayout(context);
        }

        @Override
        protected void setViewType() {
            // Every Probe reports VT_BDUserLoginView as its own type; the type it was joined for
            // is kept separately in shownAs.
            viewType = ViewType.VT_BDUserLoginView;
        }

        @Override
        public void onViewEvent(ViewEvent event, Object data) {
            // Only the data is recorded, not which event carried it.
            events.add(data);
        }

        @Override
        public void release() {
            released = true;
        }
    }

    @Before
    public void start() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Reports a connected Wi-Fi network before Platform.init, so the SDK sees a network when
        // it starts.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        Platform.getInstance().init(game, "1001", "key-1", "channel-9");
        server = StandInServer.start();
        HttpClient.setServer(server.url());
    }

    @After
    public void stop() {
        // Pay centers are destroyed first, then the original factories are restored, so later
        // tests build real screens again.
        opened.forEach(ActivityController::destroy);
        replaced.forEach(ViewController::join);
        server.stop();
    }

    private void join(ViewType... types) {
        for (ViewType type : types) {
            // The factory runs each time the controller shows the type, so showing it twice yields
            // two Probes.
            replaced.put(type, ViewController.join(type, host -> {
                Probe probe = new Probe(host);
                probe.shownAs = type;
                shown.add(probe);
                return probe;
            }));
        }
    }

    /**
     * Idles the main looper before each check and fails the test after 500 rounds of 10 ms, about
     * five seconds, instead of returning quietly.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Logs in through the account service: a registered account, or the device's trial account. */
    public static UserInfo logIn(String name) throws InterruptedException {
        // Any status callback fails the test at once with its message; success is detected by
        // polling for a current user rather than through onResult.
        ServiceListener listener = new ServiceListener() {
            @Override
            public void onResult(int resultType, Object result) {
            }

            @Override
            public void onStatus(int resultType, int code, String message) {
                fail(message);
            }
        };
        // A null name takes the trial account from fastPlay; any other name is registered with the
        // password pw.
        if (name == null) {
            AccountManagerHolder.getSession().fastPlay(listener,
                    RequestProvider.getBuilderInstance().buildTag53Json(), 0);
        } else {
            AccountManagerHolder.getSession().register(listener, name, "pw");
        }
        await(() -> Platform.getInstance().getUserManager().getCurrentUser() != null);
        return Platform.getInstance().getUserManager().getCurrentUser();
    }

    /** The stand-in's last SMS (to its log): "sms to <phone>: <code>". */
    public static String sms() {
        // The last entry logged under the PlatformServer tag; with nothing logged, get(-1) throws
        // IndexOutOfBoundsException.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PlatformServer");
        return logs.get(logs.size() - 1).msg;
    }

    /** The code the stand-in sent last. */
    public static String code() {
        // Everything after the last space, so a message "sms to 13800138000: 123456" gives
        // "123456".
        return sms().substring(sms().lastIndexOf(' ') + 1);
    }

    /** Posts straight to the platform server's stand-in, as the SDK would, and returns its answer. */
    public static JSONObject post(StandInServer server, JSONObject body) throws Exception {
        // The body is written as UTF-8, and the whole reply is read and parsed as one JSON object,
        // so a reply that is not JSON throws.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/gamesdk/test").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private DKPaycenterActivity open(Intent intent) {
        // setup takes the activity through create, start and resume before the test touches it;
        // each one is recorded so stop can destroy it.
        ActivityController<DKPaycenterActivity> activity = Robolectric.buildActivity(DKPaycenterActivity.class, intent)
                .setup();
        opened.add(activity);
        return activity.get();
    }

    private DKPaycenterActivity openPayCenter() {
        // Robolectric does not launch the activity that pay starts, so the Intent is taken from
        // the shadow application and built here by open.
        Platform.getInstance().pay("6", "CP1", "60元宝", answers::add);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DKPaycenterActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private static View view(Object parent, String id) {
        Context context = RuntimeEnvironment.getApplication();
        // Ids are resolved by name through ResourceUtil, and the lookup works on either a Dialog
        // or a View.
        return parent instanceof Dialog ? ((Dialog) parent).findViewById(ResourceUtil.getId(context, id))
                : ((View) parent).findViewById(ResourceUtil.getId(context, id));
    }

    private static String text(Object parent, String id) {
        return ((TextView) view(parent, id)).getText().toString();
    }

    private static Dialog latestDialog() {
        // Idles the main looper first so a dialog posted to it has been shown before ShadowDialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private JSONObject answer(int index) throws Exception {
        return new JSONObject(answers.get(index));
    }

    @Test
    public void payCenterListsTheOrdersChannelsAndATileOpensItsScreenUntilBack() throws Exception {
        logIn("payer1");
        join(ViewType.VT_PayAlipayView);
        DKPaycenterActivity center = openPayCenter();
        GridView grid = (GridView) view(center.getWindow().getDecorView(), "dk_grid_view_other");
        // The grid's adapter is set later than the activity's setup, so the test waits for it.
        await(() -> grid.getAdapter() != null);
        // The order's channel list gives 13 tiles; the first carries id 101 and its label.
        assertEquals(13, grid.getAdapter().getCount());
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals(101, tile.getId());
        assertEquals("支付宝", text(tile, "dk_tv_payment_text"));

        // Clicking the tile opens the joined VT_PayAlipayView probe, whose extra is a DrawConfig
        // of type "101".
        tile.performClick();
        Probe alipay = shown.get(0);
        assertSame(alipay, center.getCurrentScreen());
        assertEquals("101", ((DrawConfig) alipay.getViewExtra()).getType());
        ArrayList<DrawConfig> picked = new ArrayList<>();
        // addIfAbsent on an empty list adds the config once, leaving size 1.
        ListUtils.getInstance().addIfAbsent(picked, (DrawConfig) alipay.getViewExtra());
        assertEquals(1, picked.size());

        // The first back press releases the probe and returns to the same grid; the second
        // finishes the pay center and answers the game with state_code -1.
        center.onBackPressed();
        assertTrue(alipay.released);
        assertSame(grid, view(center.getWindow().getDecorView(), "dk_grid_view_other"));
        assertFalse(center.isFinishing());
        center.onBackPressed();
        assertTrue(center.isFinishing());
        assertEquals(-1, answer(0).getInt("state_code"));
    }

    @Test
    public void payControllerRoutesEachPayEventClosesOverTheCenterAndAnswersTheGame() throws Exception {
        logIn("payer2");
        ViewType[] types = { ViewType.VT_PayKuBiView, ViewType.VT_PayAlipayView, ViewType.VT_PayTenPayView,
                ViewType.VT_PayBankCardView, ViewType.VT_PayMo9View, ViewType.VT_PayPhoneCardView,
                ViewType.VT_PayToyCardView, ViewType.VT_PayCreditcardView };
        ViewEvent[] events = { ViewEvent.ET_GoKubiPayUI, ViewEvent.ET_GoAlipayUI, ViewEvent.ET_GoTenpayUI,
                ViewEvent.ET_GoDepositUI, ViewEvent.ET_GoMO9PayUI, ViewEvent.ET_GoChargePayUI,
                ViewEvent.ET_GoGamePayUI, ViewEvent.ET_GoCreditPayUI };
        join(types);
        DKPaycenterActivity center = openPayCenter();
        // A registered user leaves update_type false; the trial user in
        // aTrialUserIsAskedToUpgradeFirst sets it true.
        assertFalse(PreferenceStore.getInstance(center).getBoolean("update_type"));
        // Each of the eight events opens its matching pay type in order, so shown.get(i) must have
        // been shown as types[i].
        for (ViewEvent event : events) {
            Platform.getInstance().getController().dispatchEvent(event, null, 0);
        }
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], shown.get(i).shownAs);
        }

        // a regular user: begin closes every screen over the pay center
        Platform.getInstance().getController().getPayController().begin(0, answers::add);
        assertNull(center.getCurrentScreen());
        assertTrue(shown.get(0).released && shown.get(7).released);

        // With pay_state at 1, a successful result clears it to empty, finishes the center and
        // answers the game with state_code 0 and the order id CP1.
        PreferenceStore.getInstance(center).putString("pay_state", "1");
        center.onPayResult(true, true);
        assertTrue(center.isFinishing());
        assertEquals("", PreferenceStore.getInstance(center).getString("pay_state"));
        assertEquals(0, answer(0).getInt("state_code"));
        assertEquals("CP1", answer(0).getString("cp_order_id"));
    }

    @Test
    public void aTrialUserIsAskedToUpgradeFirst() throws Exception {
        // A trial account, registType 2, sets update_type when the pay center opens and shows the
        // VT_BDTYEPLAYERVIEW screen first.
        assertEquals(2, logIn(null).getRegistType());
        join(ViewType.VT_BDTYEPLAYERVIEW);
        DKPaycenterActivity center = openPayCenter();
        assertTrue(PreferenceStore.getInstance(center).getBoolean("update_type"));
        assertSame(shown.get(0), center.getCurrentScreen());
    }

    @Test
    public void eachDialogShowsItsTextAndItsButtonsAct() throws Exception {
        logIn("player4");
        join(ViewType.VT_BDUserLoginView);
        // With no container open, showView starts one; it is built here from the started Intent
        // and must show the probe.
        Platform.getInstance().getController().showView(ViewType.VT_BDUserLoginView, null);
        DKPaycenterActivity host = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertSame(shown.get(0), host.getCurrentScreen());
        DialogManager dialogs = DialogManager.getInstance2();

        dialogs.showProgress("请稍候", true);
        Dialog progress = latestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertEquals("请稍候", text(progress, "dk_tv_loading_msg"));
        dialogs.dismissProgress();
        assertFalse(progress.isShowing());
        // A second show and dismiss reuses the same ProgressDialog, so no newer dialog appears.
        dialogs.showProgress("请稍候", true);
        dialogs.dismissProgress();
        assertSame(progress, latestDialog());

        // A null title falls back to a default title text.
        Dialog message = dialogs.createMessageDialog(null, "内容", 0.8);
        assertEquals("提示", text(message, "dk_tv_dialog_tip_title"));
        assertEquals("内容", text(message, "dk_tv_dialog_tip_info"));

        boolean[] retried = { false };
        // confirmAction runs on the back button, while the cancel button gets its own label and
        // opens the Wi-Fi settings instead.
        dialogs.confirmAction = () -> retried[0] = true;
        dialogs.showNetworkErrorDialog("出错了", "网络不通", "重试");
        Dialog network = latestDialog();
        assertEquals("网络不通", text(network, "dk_tv_dialog_tip_info"));
        assertEquals("检查网络", text(network, "dk_btn_dialog_cancel"));
        view(network, "dk_btn_dialog_cancel").performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());
        view(network, "dk_btn_dialog_back").performClick();
        assertTrue(retried[0] && !network.isShowing());

        Platform.getInstance().getController().showView(ViewType.VT_BDUserLoginView, null);
        // A second probe sits over the first, and this dialog's cancel button only dismisses it,
        // leaving the second screen in place.
        Dialog payment = dialogs.showPaymentDialog(false, "支付失败", "请重试", "取消");
        view(payment, "dk_btn_dialog_cancel").performClick();
        assertFalse(payment.isShowing());
        assertSame(shown.get(1), host.getCurrentScreen());
        // A null cancel text hides that button and gives the back button a default label; back
        // returns to the first probe and releases the one on top.
        payment = dialogs.showPaymentDialog(false, "支付失败", "请重试", null);
        assertEquals(View.GONE, view(payment, "dk_btn_dialog_cancel").getVisibility());
        assertEquals("返回", text(payment, "dk_btn_dialog_back"));
        view(payment, "dk_btn_dialog_back").performClick();
        assertSame(shown.get(0), host.getCurrentScreen());
        assertTrue(shown.get(1).released);
        Platform.getInstance().getController().showView(ViewType.VT_BDUserLoginView, null);
        // ET_BackToLastView returns to the previous screen and hands it the data "1" through
        // onViewEvent.
        host.handleViewEvent(ViewType.VT_BDUserLoginView, ViewEvent.ET_BackToLastView, "1", null);
        assertSame(shown.get(0), host.getCurrentScreen());
        assertEquals("1", shown.get(0).events.get(0));

        // This hint dialog closes on its only button.
        dialogs.showSafeHintDialog();
        Dialog hint = latestDialog();
        assertEquals("账号安全升级", text(hint, "dk_tv_dialog_tip_title"));
        assertEquals("确定", text(hint, "dk_btn_dialog_back"));
        view(hint, "dk_btn_dialog_back").performClick();
        assertFalse(hint.isShowing());

        // The Intent that launch starts is drained here, so the next one read is the one the
        // update dialog starts.
        Platform.getInstance().launch(game, new Intent(game, DKPaycenterActivity.class), answers::add);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        dialogs.showUpdateCompleteDialog();
        Dialog upgrade = latestDialog();
        assertEquals("立即完善", text(upgrade, "dk_btn_dialog_back"));
        // The first button closes only the dialog; cancel below finishes the host, sets
        // isCompleteLater and starts an activity with updatejump true.
        view(upgrade, "dk_btn_dialog_back").performClick();
        assertFalse(upgrade.isShowing() || host.isFinishing());
        dialogs.showUpdateCompleteDialog();
        upgrade = latestDialog();
        assertEquals("以后再说", text(upgrade, "dk_btn_dialog_cancel"));
        view(upgrade, "dk_btn_dialog_cancel").performClick();
        assertTrue(host.isFinishing() && dialogs.isCompleteLater());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getBooleanExtra("updatejump", false));
    }

    @Test
    public void dialogsFollowTheGamesOrientation() throws Exception {
        DKPaycenterActivity host = open(new Intent(game, DKPaycenterActivity.class));
        // The same builder picks the portrait or landscape layout: in portrait the buttons sit in
        // a horizontal row.
        Dialog portrait = DialogBuilder.getInstance(host, "dk_payment_layout_dialog_portrait",
                "dk_payment_layout_dialog_landscape", -1).create();
        assertEquals(LinearLayout.HORIZONTAL,
                ((LinearLayout) view(portrait, "dk_btn_dialog_back").getParent()).getOrientation());

        RuntimeEnvironment.setQualifiers("+land");
        // After the qualifier change, a new game activity is built and Platform is initialised
        // with it before the builder runs again, which then gives vertical buttons.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        Platform.getInstance().init(game, "1001", "key-1", "channel-9");
        Dialog landscape = DialogBuilder.getInstance(host, "dk_payment_layout_dialog_portrait",
                "dk_payment_layout_dialog_landscape", -1).create();
        assertEquals(LinearLayout.VERTICAL,
                ((LinearLayout) view(landscape, "dk_btn_dialog_back").getParent()).getOrientation());
        // A ProgressDialog built directly shows itself through showMessage.
        ProgressDialog progress = new ProgressDialog(host);
        progress.showMessage("加载中");
        assertTrue(progress.isShowing());
        assertEquals("加载中", text(progress, "dk_tv_loading_msg"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsOutAndTellsTheGame() throws Exception {
        UserInfo user = logIn("payer5");
        // A session id the server never issued is saved over the real one, so opening the pay
        // center meets a rejected session.
        user.setSessionId("gone");
        StoreProvider.getStore().saveUser(user);
        DKPaycenterActivity center = openPayCenter();
        // Waits until a dialog other than the progress dialog is the latest one shown.
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", text(dialog, "dk_tv_dialog_tip_info"));
        // Confirming finishes the center, clears the current user and answers the game with
        // state_code 1004.
        view(dialog, "dk_btn_dialog_back").performClick();
        assertTrue(center.isFinishing());
        assertNull(Platform.getInstance().getUserManager().getCurrentUser());
        assertEquals(1004, answer(0).getInt("state_code"));
        // told, the game opens the login screen: a new container shows it, not the finishing one
        join(ViewType.VT_BDUserLoginView);
        Platform.getInstance().getController().showView(ViewType.VT_BDUserLoginView, null);
        DKPaycenterActivity login = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertSame(shown.get(0), login.getCurrentScreen());
    }
}
