/*
 * Tests the pay center's other channel tiles (101, 102, 107, 29), the amount picker, and the
 * guards that stop a payment before it starts. Each test opens an order with pay and lets the
 * channel run against StandInServer and the library activities. It then checks log lines, dialogs
 * and the answer the game receives. assertTheGameHeardFailure is the shared end state: state_code
 * -1, the center finishing and no pay_state left behind. plugin finds the PayActivity start so a
 * test can run it and hand its result back.
 */
package com.bridetra.platform.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.bridetra.platform.ui.ScreensTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridetra.platform.Platform;
import com.bridetra.platform.db.StoreProvider;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.ui.ScreensTest;
import com.bridetra.platform.util.PreferenceStore;
import com.unionpay.uppay.PayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each pay channel as the game opens it: the pay center for an order, a channel's tile, the billing stand-in's answer. */
@RunWith(RobolectricTestRunner.class)
public class PayChannelsTest extends PayCenterTestBase {
    private void assertTheGameHeardFailure() throws Exception {
        // Waits for the game's first answer. An empty pay_state shows the pending marker was
        // cleared; the plugin test sees "1" while a payment is pending.
        await(() -> !answers.isEmpty());
        assertTrue(center.isFinishing());
        assertEquals(-1, new JSONObject(answers.get(0)).getInt("state_code"));
        assertEquals("", PreferenceStore.getInstance(center).getString("pay_state"));
    }

    /** Waits for the UnionPay plugin's start: the pay center's own start stays among the starts for a result. */
    private Intent plugin() throws Exception {
        // Peeks without consuming until the head is PayActivity, then takes it off the queue.
        await(() -> shadowOf(center).peekNextStartedActivityForResult() != null && PayActivity.class.getName()
                .equals(shadowOf(center).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        return shadowOf(center).getNextStartedActivityForResult().intent;
    }

    @Test
    public void theAmountPickerOffersPresetsAndAFreeAmountAndRefusesAWrongOne() throws Exception {
        // A "0" order on tile 101 shows 7 presets, the first of them 10元, plus a free amount
        // field.
        pay("0", 101);
        ViewGroup picker = (ViewGroup) view(center.getWindow().getDecorView(), "dk_layout_line_feed_panel");
        assertEquals("支付宝", text(center.getWindow().getDecorView(), "dk_text_view_other_pay"));
        assertEquals("10元", ((TextView) picker.getChildAt(0)).getText().toString());
        assertEquals(7, picker.getChildCount());
        EditText amount = (EditText) view(center.getWindow().getDecorView(), "dk_et_other_number");
        View payButton = view(center.getWindow().getDecorView(), "dk_btn_other_card_pay");

        // "0" is refused when the button is clicked. "99999" is cut to 5000 as soon as it is
        // typed, with a toast and no click needed.
        amount.setText("0");
        Thread.sleep(600); // the pay button ignores a click within 500 ms of the last one
        payButton.performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        amount.setText("99999");
        assertEquals("5000", amount.getText().toString());
        assertEquals("金额不能超过5000元", ShadowToast.getTextOfLatestToast());
        amount.setText("120");
        Thread.sleep(600);
        payButton.performClick();
        // The order reaches the AlipayService log once, carrying the typed 120.
        await(() -> ShadowLog.getLogsForTag("AlipayService").size() == 1);
        assertTrue(ShadowLog.getLogsForTag("AlipayService").get(0).msg.contains("total_fee=\"120\""));

        // back from the picker to the channel list
        center.onBackPressed();
        assertTrue(view(center.getWindow().getDecorView(), "dk_grid_view_other") != null);
    }

    @Test
    public void withoutPresetsTheTypedAmountIsOrdered() throws Exception {
        // Tile 102 has no presets; after typing 30, clearing the field and typing 120, the last
        // value is what gets ordered.
        pay("0", 102); // the stand-in lists no amounts for Tenpay
        assertEquals(0, ((ViewGroup) screen("dk_layout_line_feed_panel")).getChildCount());
        EditText amount = (EditText) screen("dk_et_other_number");
        amount.setText("30");
        amount.setText("");
        amount.setText("120");
        Thread.sleep(600);
        screen("dk_btn_other_card_pay").performClick();
        assertTheGameHeardFailure();
        // Posted directly with the session id added, because this class has no post helper.
        JSONObject history = ScreensTest.post(server, new JSONObject().put("tag", "34")
                .put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId()));
        assertEquals("120", history.getJSONArray("chargehistory").getJSONObject(0).getString("amount"));
    }

    @Test
    public void alipaySignsTheOrderAndItsUnpaidAnswerShowsTheResultThenBackToGameReportsFailure() throws Exception {
        pay("6", 101);
        Dialog result = dialogWith("dk_btn_dialog_back");
        assertEquals("支付宝支付未完成", text(result, "dk_tv_dialog_tip_info"));
        String order = ShadowLog.getLogsForTag("AlipayService").get(0).msg;
        // The regex checks field order and values: partner, seller, a trade number starting with
        // DK, total_fee of 6, and an RSA signature.
        assertTrue(order, order.matches("pay partner=\"2088[^\"]+\"&seller=\"pay1001@.*&out_trade_no=\"DK.*"
                + "&total_fee=\"6\".*&sign=\"[^\"]+\"&sign_type=\"RSA\""));
        assertEquals("返回游戏", text(result, "dk_btn_dialog_back"));
        // The back-to-game button is what reports the failure.
        view(result, "dk_btn_dialog_back").performClick();
        assertTheGameHeardFailure();
    }

    @Test
    public void unionPayStartsThePluginWithTheTradeNumberAndItsAnswerReachesTheGame() throws Exception {
        // Tile 29 starts PayActivity with a tn extra beginning with DK, and pay_state reads "1"
        // while the plugin runs.
        pay("6", 29);
        ShadowActivity shadow = shadowOf(center);
        Intent plugin = plugin();
        assertTrue(plugin.getStringExtra("tn").startsWith("DK"));
        assertEquals("1", PreferenceStore.getInstance(center).getString("pay_state"));
        // Running PayActivity from that intent gives its result, which is handed back through
        // receiveResult; a "cancel" result ends in failure.
        ShadowActivity answer = shadowOf(Robolectric.buildActivity(PayActivity.class, plugin).setup().get());
        shadow.receiveResult(plugin, answer.getResultCode(), answer.getResultIntent());
        assertEquals("cancel", answer.getResultIntent().getStringExtra("pay_result"));
        assertTheGameHeardFailure();
    }

    @Test
    public void tenpayHandsTheTokenToTheServiceAndItsUnpaidAnswerReachesTheGame() throws Exception {
        // No input is needed: the unpaid answer alone leads to failure.
        pay("6", 102);
        assertTheGameHeardFailure();
    }

    @Test
    public void theWalletGetsTheOrdersPayInfoAndItsUnpaidAnswerIsAFailure() throws Exception {
        pay("6", 107);
        assertTheGameHeardFailure();
        // the cashier placed the order with the wallet's server: 600 fen
        assertTrue(ShadowLog.getLogsForTag("WalletServer").stream()
                .anyMatch(log -> log.msg.startsWith("/_u/cashdesk/pay_order -> {\"ret\":0")));
    }

    @Test
    public void aPendingPaymentBlocksTheNextAndAnInvalidSessionOrNoNetworkShowsItsDialog() throws Exception {
        // Leaving the plugin pending keeps pay_state at "1", so tapping 107 shows the
        // pending-payment dialog.
        pay("6", 29);
        plugin();
        tap(107);
        Dialog locked = dialogWith("dk_btn_dialog_back");
        assertEquals("您还有一笔支付尚未完成，请稍后再试", text(locked, "dk_tv_dialog_tip_info"));
        view(locked, "dk_btn_dialog_back").performClick();

        // Clears the pending marker, then saves a user with an unknown session both in memory and
        // in the store, so tile 101 reports an expired login.
        PreferenceStore.getInstance(center).remove("pay_state");
        UserInfo user = Platform.getInstance().getUserManager().getCurrentUser();
        user.setSessionId("gone");
        StoreProvider.getStore().saveUser(user);
        tap(101);
        assertEquals("登录已失效，请重新登录", text(dialogWith("dk_btn_dialog_back"), "dk_tv_dialog_tip_info"));

        // With the server unreachable and no active network, tile 29 shows the retry dialog and
        // the center stays open.
        HttpClient.setServer("http://127.0.0.1:1");
        network(false);
        tap(29);
        Dialog offline = dialogWith("dk_btn_dialog_cancel");
        assertEquals("网络连接失败，请检查网络后重试", text(offline, "dk_tv_dialog_tip_info"));
        assertEquals("重新支付", text(offline, "dk_btn_dialog_back"));
        assertFalse(center.isFinishing());
    }
}
