/*
 * Drives the pay center's card channels under Robolectric against the StandInServer that
 * PayCenterTestBase starts. It covers new credit cards confirmed with an SMS code, bound cards and
 * their unbinding, phone recharge cards, game cards, and the offline retry. Each test opens an
 * order through pay or open and waits for the channel's screen. It then types into fields with
 * type, taps with click, and checks toasts, dialogs and the server's own records. It reads those
 * records with tag 34 for charge history and tag 35 for bound cards. The post helper reads the
 * session of the player the base class logged in, so it only works after that setup.
 */
package com.bridetra.platform.view.payment;

import static com.bridetra.platform.ui.ScreensTest.await;
import static com.bridetra.platform.ui.ScreensTest.code;
import static com.bridetra.platform.ui.ScreensTest.sms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridetra.platform.Platform;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.ui.ScreensTest;
import com.bridetra.platform.ui.helper.DecimalMath;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

/** Credit card, prepaid cards and bound cards as the game opens them: the pay center for an order, a tile, the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayCardsTest extends PayCenterTestBase {
    /**
     * Casts to EditText, so the id must name an input field; an id absent from parent makes the
     * lookup return null and setText throws a NullPointerException.
     */
    private static void type(Object parent, String id, String text) {
        ((EditText) view(parent, id)).setText(text);
    }

    /** Clicks after the pay buttons' 500 ms guard against double taps. */
    private static void click(Object parent, String id) throws InterruptedException {
        // The sleep is real time on the test thread; 600 ms leaves a 100 ms margin beyond the 500
        // ms guard, so a click made just before still falls outside it.
        Thread.sleep(600);
        view(parent, id).performClick();
    }

    /** Posts a request to the stand-in for the current user, as the SDK would. */
    private JSONObject post(JSONObject body) throws Exception {
        // Puts the session id into the caller's object, so a body that is posted again, as in
        // bindCard, already carries it; the id is read at call time, from whoever is current.
        body.put("sessionid", Platform.getInstance().getUserManager().getCurrentUser().getSessionId());
        return ScreensTest.post(server, body);
    }

    /**
     * Binds a card through the server without the UI, using tag 36 twice on the same JSONObject.
     * The first request carries number, phone and amount, and the second adds the SMS code. code()
     * is called only after the first request has gone out.
     */
    private void bindCard(String number, String phone) throws Exception {
        JSONObject card = new JSONObject().put("tag", "36").put("cardno", number).put("phone", phone).put("amount", "6");
        post(card);
        post(card.put("verify_code", code()));
    }

    /** Fills the new credit card form with the card number and the phone, date and CVV, and taps pay. */
    private void payWithNewCard(View form, String number) throws Exception {
        // Only the number varies between calls; phone, date and CVV are fixed, so a retry after a
        // refusal resends the same details.
        type(form, "dk_et_credit_number", number);
        type(form, "dk_et_credit_phone", "13800138000");
        type(form, "dk_et_credit_date", "1226");
        type(form, "dk_et_credit_code", "123");
        click(form, "dk_btn_intput_credit_pay");
    }

    @Test
    public void aNewCreditCardIsCheckedPaidWithTheSmsCodeAndPolledUntilTheStandInReportsItUnpaid() throws Exception {
        // Opens a 6 yuan order and taps tile 30; the credit form appears only after the channel
        // loads, hence the await on its number field.
        pay("6", 30);
        await(() -> screen("dk_et_credit_number") != null);
        View form = center.getWindow().getDecorView();
        assertEquals("应付金额：", text(form, "dk_tv_tip_select_title"));
        assertEquals("6元", text(form, "dk_tv_tip_select_content"));
        // A 10-digit number is shorter than the 13 to 19 digits the toast states, so the form
        // stays put and no code dialog opens.
        payWithNewCard(form, "6225880112");
        assertEquals("信用卡卡号为13到19位数字", ShadowToast.getTextOfLatestToast());

        // Only the number is retyped; the phone, date and CVV fields keep the values
        // payWithNewCard typed.
        type(form, "dk_et_credit_number", "6225880112345678");
        click(form, "dk_btn_intput_credit_pay");
        Dialog code = dialogWith("dk_et_bind_input_message");
        TextView resend = (TextView) view(code, "dk_dialog_btn_input_message");
        // The resend button starts disabled at 60, one idleFor second takes it to 59, and 60 more
        // seconds end the countdown and re-enable it.
        assertEquals("已发送(60)", resend.getText().toString());
        assertFalse(resend.isEnabled());
        // The main looper runs delayed messages only as idleFor advances its clock, so the
        // countdown follows simulated time rather than wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已发送(59)", resend.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", resend.getText().toString());
        assertTrue(resend.isEnabled());

        // Keeps the code issued before the resend; after the resend the server hands out a
        // different one, which the next assertion checks.
        String first = code();
        resend.performClick();
        // The resend goes through a request, so the tip only becomes visible later and the test
        // waits for it.
        await(() -> view(code, "dk_dialog_tv_tip_code").getVisibility() == View.VISIBLE);
        assertEquals("验证码已发送到银行预留手机", text(code, "dk_dialog_tv_tip_code"));
        assertFalse(resend.isEnabled());
        String second = code();
        assertFalse(first.equals(second));
        // the typed code goes with the payment and the stand-in checks it: the first one is stale
        type(code, "dk_et_bind_input_message", first);
        // The code dialog closes on submit whatever the outcome; the refusal arrives as a separate
        // tip dialog.
        view(code, "dk_dialog_btn_pay").performClick();
        assertFalse(code.isShowing());
        Dialog refused = dialogWith("dk_tv_dialog_tip_info");
        assertEquals("验证码错误或已过期", text(refused, "dk_tv_dialog_tip_info"));
        view(refused, "dk_btn_dialog_back").performClick();
        // Dismissing the refusal leaves the channel list, so tile 30 is tapped again and the form
        // is looked up anew.
        tap(30);
        await(() -> screen("dk_et_credit_number") != null);
        form = center.getWindow().getDecorView();
        payWithNewCard(form, "6225880112345678");
        Dialog again = dialogWith("dk_et_bind_input_message");
        // code() now yields the latest code, which the server accepts.
        type(again, "dk_et_bind_input_message", code());
        view(again, "dk_dialog_btn_pay").performClick();
        assertFalse(again.isShowing());

        // the stand-in binds the card, places the order and answers each status poll (every 5 s) "not paid"
        for (long end = System.currentTimeMillis() + 60000; !unpaidShown(); Thread.sleep(50)) {
            // The deadline is 60 s of wall time. Each pass idles the main looper so that callbacks
            // posted by background polls run. The real 50 ms sleep gives those requests time to
            // answer.
            assertTrue("no answer to the polls", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog unpaid = ShadowDialog.getLatestDialog();
        assertEquals("订单尚未支付", text(unpaid, "dk_tv_dialog_tip_info"));
        view(unpaid, "dk_btn_dialog_back").performClick();
        // After the unpaid notice is dismissed, the channel grid is shown again.
        assertTrue(screen("dk_grid_view_other").isShown());
        // Exactly one bound card is listed after the refused and the accepted attempts.
        assertEquals(1, post(new JSONObject().put("tag", "35")).getJSONArray("cardlist").length());
    }

    /**
     * Requires the latest dialog to be showing and to hold the tip text view. A progress dialog
     * showing in the meantime lacks that view, so the loop keeps polling.
     */
    private static boolean unpaidShown() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest.isShowing() && view(latest, "dk_tv_dialog_tip_info") != null;
    }

    @Test
    public void boundCardsAreListedOneIsPaidWithAndOneUnboundFromTheDialog() throws Exception {
        // With two cards bound before the center opens, the credit tile shows the bound-card list
        // instead of the new-card form.
        bindCard("6225880100001111", "13800138001");
        bindCard("6225880100002222", "13800138002");
        pay("6", 30);
        await(() -> screen("dk_list_view_bind_credit") != null);
        ListView list = (ListView) screen("dk_list_view_bind_credit");
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("信用卡 , 卡尾号(1111)", text(first, "dk_item_tv_credit_bind"));
        // Row 0's check box, its second child, is checked by default.
        assertTrue(((CheckBox) ((ViewGroup) first).getChildAt(1)).isChecked());

        // Clicking row 1 moves the check. Both rows are rebuilt with getView and a null
        // convertView, so the asserts read the selection the adapter holds, not stale views.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(((CheckBox) ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(1)).isChecked());
        assertFalse(((CheckBox) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1)).isChecked());
        // Paying with the selected card opens a dialog whose code field is GONE. The SMS went to
        // 13800138002, the phone of the second card, which confirms the selection was used.
        click(center.getWindow().getDecorView(), "dk_btn_credit_card_pay");
        Dialog code = dialogWith("dk_et_bind_mobile_message");
        assertTrue(sms().startsWith("sms to 13800138002"));
        assertEquals(View.GONE, view(code, "dk_et_bind_input_message").getVisibility());
        view(code, "dk_dialog_btn_cancel").performClick();

        // The manage dialog lists the same cards; in row 0 the third child, index 2, opens the
        // unbind confirmation.
        screen("dk_btn_bank_manage").performClick();
        Dialog manage = dialogWith("dk_dialog_list_view_bind_credit");
        ListView cards = (ListView) view(manage, "dk_dialog_list_view_bind_credit");
        View row = cards.getAdapter().getView(0, null, cards);
        assertEquals("尾号 1111", text(row, "dk_item_dialog_tv_credit_number"));
        ((ViewGroup) row).getChildAt(2).performClick();
        Dialog confirm = dialogWith("dk_btn_dialog_cancel");
        assertEquals("解绑后再用这张卡支付需要重新输入卡信息，确定解绑吗？", text(confirm, "dk_tv_dialog_tip_info"));
        // The confirmation's dk_btn_dialog_back button confirms; unbinding goes through a request,
        // so the test waits for the success toast.
        view(confirm, "dk_btn_dialog_back").performClick();
        await(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both the pay screen's list and the manage dialog's list drop to one row, 2222, and the
        // server's remaining card has bindid "2".
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, cards.getAdapter().getCount());
        assertEquals("信用卡 , 卡尾号(2222)", text(list.getAdapter().getView(0, null, list), "dk_item_tv_credit_bind"));
        assertEquals("2", post(new JSONObject().put("tag", "35")).getJSONArray("cardlist").getJSONObject(0)
                .getString("bindid"));
    }

    @Test
    public void phoneCardsShowTheirAmountsCheckLengthsAndAConfirmedOrderIsSubmitted() throws Exception {
        // Tile 2 shows 3 carrier tabs and 7 amount buttons ending at 500元; the tip confirms the
        // first tab, 移动, is selected.
        pay("6", 2);
        await(() -> screen("dk_layout_game_card_list") != null);
        ViewGroup cards = (ViewGroup) screen("dk_layout_game_card_list");
        ViewGroup amounts = (ViewGroup) screen("dk_layout_line_feed_panel");
        assertEquals(3, cards.getChildCount());
        assertEquals("联通", ((TextView) cards.getChildAt(1)).getText().toString());
        assertEquals(7, amounts.getChildCount());
        assertEquals("500元", ((TextView) amounts.getChildAt(6)).getText().toString());
        View form = center.getWindow().getDecorView();
        assertEquals("温馨提示：您选择的是移动，请使用全国通用的移动充值卡。", text(form, "dk_tv_tip_card_info"));

        // 移动: number and password lengths in pairs (17 and 18)
        type(form, "dk_et_card_number", "123");
        // A 3-digit number is rejected before the password is looked at. Once a 17-digit number
        // passes, the 1-character password draws the 18-digit message. So the number is checked
        // first, then the password.
        type(form, "dk_et_card_password", "1");
        click(form, "dk_btn_game_card_pay");
        assertEquals("卡号位数不正确", ShadowToast.getTextOfLatestToast());
        type(form, "dk_et_card_number", "12345678901234567");
        click(form, "dk_btn_game_card_pay");
        assertEquals("请输入移动充值卡密码，18位", ShadowToast.getTextOfLatestToast());

        // 联通: 15 digits, password 19
        cards.getChildAt(1).performClick();
        // Switching to the second tab changes the hint to the 15-digit rule.
        assertEquals("请输入15位卡号", ((EditText) screen("dk_et_card_number")).getHint().toString());
        // 14 digits fail that rule even with a 19-digit password.
        type(form, "dk_et_card_number", "12345678901234");
        type(form, "dk_et_card_password", "1234567890123456789");
        click(form, "dk_btn_game_card_pay");
        assertEquals("请输入15位卡号", ShadowToast.getTextOfLatestToast());
        type(form, "dk_et_card_number", "123456789012345");
        // Selects the first amount, 10元. The confirm dialog then shows a 10 yuan card against the
        // 6 yuan price, and 10 − 6 = 4 excess shown as "4.0".
        amounts.getChildAt(0).performClick();
        click(form, "dk_btn_game_card_pay");
        Dialog confirm = dialogWith("dk_tv_dialog_all_amount");
        assertEquals("充值卡面额：10元", text(confirm, "dk_tv_dialog_all_amount"));
        assertEquals("商品价格：6元", text(confirm, "dk_tv_dialog_good_price"));
        assertEquals("多出的4.0元将存为酷币", text(confirm, "dk_tv_dialog_kubi_save"));
        assertEquals(2.68, DecimalMath.round(2.675, 2, BigDecimal.ROUND_HALF_UP), 0);
        assertEquals(View.GONE, view(confirm, "dk_tv_dialog_kubi_ratio").getVisibility());
        view(confirm, "dk_btn_dialog_back").performClick();
        // The recorded order amount is "6", the order's price, not the 10 yuan card face.
        assertSubmitted("充值卡", "6");
    }

    /** The "submitted" dialog closes the payment, the game is told to look the order up, the stand-in holds it. */
    private void assertSubmitted(String kind, String amount) throws Exception {
        // Expects a dialog with one button and the submitted message, then checks three things.
        // The center finishes, the game's first answer has state_code 0, and the first
        // charge-history entry has the given type and amount.
        Dialog submitted = dialogWith("dk_btn_dialog_back");
        assertEquals("充值请求已提交，请稍后查看到账情况。", text(submitted, "dk_tv_dialog_tip_info"));
        view(submitted, "dk_btn_dialog_back").performClick();
        assertTrue(center.isFinishing());
        assertEquals(0, new JSONObject(answers.get(0)).getInt("state_code"));
        JSONObject order = post(new JSONObject().put("tag", "34")).getJSONArray("chargehistory").getJSONObject(0);
        assertEquals(kind, order.getString("specifictype"));
        assertEquals(amount, order.getString("amount"));
    }

    @Test
    public void gameCardsOfAFreeAmountOrderAreSubmittedAtOnce() throws Exception {
        // An order of "0" lets the player pick the amount; tile 5 shows 4 game-card tabs and the
        // 1元＝10元宝 ratio.
        pay("0", 5);
        await(() -> screen("dk_layout_game_card_list") != null);
        ViewGroup cards = (ViewGroup) screen("dk_layout_game_card_list");
        View form = center.getWindow().getDecorView();
        assertEquals(4, cards.getChildCount());
        assertEquals("已选骏网一卡通，请选择面额：", text(form, "dk_tv_tip_select_title"));
        assertEquals("(1元＝10元宝)", text(form, "dk_tv_tip_select_content"));

        cards.getChildAt(1).performClick();
        // The second tab accepts 10- or 15-character numbers; "SD12345678" is 10 characters with
        // letters and passes.
        assertEquals("请输入10位或15位游戏卡卡号", ((EditText) screen("dk_et_card_number")).getHint().toString());
        type(form, "dk_et_card_number", "SD12345678");
        type(form, "dk_et_card_password", "1234567");
        // A 7-character password fails the 8-or-15 rule; with 8 characters the order is submitted
        // without a confirm dialog and recorded at "50".
        click(form, "dk_btn_game_card_pay");
        assertEquals("请输入8位或15位密码", ShadowToast.getTextOfLatestToast());
        type(form, "dk_et_card_password", "12345678");
        click(form, "dk_btn_game_card_pay");
        assertSubmitted("游戏卡", "50");
    }

    @Test
    public void aCardThatListsNoAmountsIsTakenAtTheOrdersAmount() throws Exception {
        // Tab index 3 has no amounts, so the amount panel is empty and the confirm dialog takes
        // the order's 6 yuan.
        pay("6", 5);
        await(() -> screen("dk_layout_game_card_list") != null);
        ((ViewGroup) screen("dk_layout_game_card_list")).getChildAt(3).performClick(); // the stand-in lists none for it
        assertEquals(0, ((ViewGroup) screen("dk_layout_line_feed_panel")).getChildCount());
        View form = center.getWindow().getDecorView();
        type(form, "dk_et_card_number", "123456789012345");
        type(form, "dk_et_card_password", "123456789012345");
        click(form, "dk_btn_game_card_pay");
        Dialog confirm = dialogWith("dk_tv_dialog_all_amount");
        assertEquals("充值卡面额：6元", text(confirm, "dk_tv_dialog_all_amount"));
        view(confirm, "dk_btn_dialog_back").performClick();
        assertSubmitted("游戏卡", "6");
    }

    @Test
    public void offlineTheCardListOffersARetryThatReachesTheStandIn() throws Exception {
        // Opens without tapping so that the client can be cut off before the tile is tapped. Port
        // 1 on the loopback address and a null active network make the channel request fail.
        open("6");
        HttpClient.setServer("http://127.0.0.1:1");
        network(false);
        tap(30);
        Dialog offline = dialogWith("dk_btn_dialog_cancel");
        assertEquals("网络连接失败，请检查网络后重试", text(offline, "dk_tv_dialog_tip_info"));
        assertEquals("重新支付", text(offline, "dk_btn_dialog_back"));

        // Restores the server and the network before pressing retry, so the retry reaches the
        // credit form.
        HttpClient.setServer(server.url());
        network(true);
        view(offline, "dk_btn_dialog_back").performClick();
        await(() -> screen("dk_et_credit_number") != null);
    }
}
