/*
 * Hosts the SDK screens in one container view and, when started with an order id, runs the pay
 * center for that order. The pay center fetches payment methods from the server and shows them as
 * tiles, and a tile click opens a payment screen through the controller's events or through
 * showView. replaceContent swaps screens, either pushing the old view onto backStack or releasing
 * it, and handleBack pops views again. closePayment finishes the activity and reports the order's
 * result to the pay controller once, however many paths reach it.
 */
package com.bridetra.platform.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.Platform;
import com.bridetra.platform.adapter.PaymentCardAdapter;
import com.bridetra.platform.controller.ViewController;
import com.bridetra.platform.controller.ViewEvent;
import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.model.PayMethod;
import com.bridetra.platform.model.PayMethodListResponse;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.ui.helper.ConfigStore;
import com.bridetra.platform.ui.helper.DialogManager;
import com.bridetra.platform.ui.helper.ListUtils;
import com.bridetra.platform.ui.helper.ViewRecycler;
import com.bridetra.platform.ui.model.DrawConfig;
import com.bridetra.platform.util.Constants;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.BaseView;
import com.bridetra.platform.view.payment.PayBaseView;
import com.bridetra.platform.view.payment.PrepaidCardPayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SDK各界面的容器：游戏按订单打开时是支付中心（列出服务器给出的支付方式），账号等界面也显示在这里。
 * 界面由 Platform.getInstance().getController() 按 ViewType 显示，返回键回到上一个界面。
 */
public class DKPaycenterActivity extends Activity implements HttpCallback {

    /**
     * Intent extras read here: the amount text, where "0" gives fixed flag 0; the order id, whose
     * presence turns on the pay center; and the item description.
     */
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_ORDER_ID = "orderid";
    public static final String EXTRA_DESCRIPTION = "paydesc";

    /**
     * Sent through HttpClient, so a configured server replaces its scheme and host.
     */
    private static final String PAY_METHODS_URL = "https://gamesdk.example/gamesdk/getPayMethod";

    /** 显示中的界面，支付方式的界面也往里放 */
    private LinearLayout container;
    /** 被盖住的界面，返回时依次取回 */
    private final ViewRecycler backStack = new ViewRecycler();
    /**
     * Maps each view that came from a BaseView to that screen, so replaceContent can resume it and
     * release can free it; pay-center and payment views have no entry.
     */
    private final Map<View, BaseView> screens = new HashMap<View, BaseView>();

    private String orderId;
    /**
     * Becomes true once any payment method reports success; closePayment reports this value to the
     * game.
     */
    private boolean paySubmitted;
    /**
     * Empty until the method list arrives, so tile clicks before then do nothing.
     */
    private ArrayList<DrawConfig> channels = new ArrayList<DrawConfig>();
    /** 服务器给出的支付方式及兑换比例、游戏币名称 */
    private PayMethodListResponse payMethods;
    private GridView channelGrid;
    /**
     * Id of the latest method request; it is 0 before any request, which cancel in onDestroy
     * matches to nothing because HttpClient ids start at 1.
     */
    private int requestId;

    /**
     * 点击支付方式的磁贴（view id 为支付方式）：打开该支付方式的界面
     */
    public View.OnClickListener paymentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tile's view id is its payment type, compared as text with each channel's type.
            // For example, id 5 maps to the game-card event and is dispatched once for each
            // channel of type "5". Types with no event other than 107, such as 37, do nothing.
            ViewEvent event = eventOf(v.getId());
            for (DrawConfig channel : channels) {
                if (event != null && String.valueOf(v.getId()).equals(channel.getType())) {
                    Platform.getInstance().getController().dispatchEvent(event, channel, 0);
                } else if (v.getId() == 107 && "107".equals(channel.getType())) {
                    // 百度钱包没有界面事件，直接显示
                    showView(ViewType.VT_PayBaiduView, channel);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "dk_container"));
        container = (LinearLayout) findViewById(ResourceUtil.getId(this, "dk_viewcontainer"));
        // The dialog manager and the controller are bound before showPayCenter, which shows a
        // progress dialog and starts a request from this activity.
        DialogManager.getInstance2().setActivity(this);
        Platform.getInstance().getController().attach(this);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Without an order id the activity only hosts other screens and no payment is started.
        if (orderId != null) {
            showPayCenter();
            Platform.getInstance().getController().getPayController().begin(0,
                    Platform.getInstance().getPendingRequest().getListener());
        }
    }

    /**
     * 银联支付插件的结果 pay_result：success、fail 或 cancel
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; only a case-insensitive success counts as submitted, and
        // fail or cancel still close the payment.
        if (data != null && data.getStringExtra("pay_result") != null) {
            onPayResult("success".equalsIgnoreCase(data.getStringExtra("pay_result")), true);
        }
    }

    @Override
    public void onBackPressed() {
        handleBack(false);
    }

    /**
     * 容器结束时支付还未应答（如升级页关闭了容器），像关闭按钮一样应答游戏；已由新容器接手时不应答
     */
    @Override
    protected void onDestroy() {
        // Cancelling makes a late reply skip its callbacks instead of reaching this finished
        // activity.
        HttpClient.getInstance().cancel(requestId);
        // closePayment may already have run; its cleared orderId keeps the game from getting a
        // second answer.
        if (Platform.getInstance().getController().getActivity() == this) {
            closePayment(paySubmitted);
        }
        Platform.getInstance().getController().detach(this);
        super.onDestroy();
    }

    /**
     * 显示该 ViewType 的界面，盖住当前界面
     */
    public void showView(ViewType type, Object data) {
        // Results that are neither a BaseView nor a PayBaseView are ignored.
        Object screen = ViewController.createScreen(type, this, data);
        if (screen instanceof BaseView) {
            View view = ((BaseView) screen).createView(data);
            screens.put(view, (BaseView) screen);
            // The current view is pushed onto backStack so back returns to it.
            replaceContent(view, true);
        } else if (screen instanceof PayBaseView) {
            // 支付方式的界面：交给它容器、返回栈和订单，再进入支付
            PayBaseView pay = (PayBaseView) screen;
            String amount = getIntent().getStringExtra(EXTRA_AMOUNT);
            pay.setContainer(container);
            pay.setInflater(getLayoutInflater());
            pay.setBackStack(backStack);
            pay.setOrderNumber(orderId);
            pay.setAmount(amount);
            // Amount "0" gives recharge false and fixed flag 0; any other value, including a
            // missing extra, gives true and 1.
            pay.setRecharge(!"0".equals(amount));
            pay.setFixedFlag("0".equals(amount) ? "0" : "1");
            pay.setPayDesc(getIntent().getStringExtra(EXTRA_DESCRIPTION));
            pay.setCustomerNumberHtml(serviceLine());
            // Before the method list arrives, these stay unset on the payment view.
            if (payMethods != null) {
                pay.setExchangeRatio(payMethods.getExchangeRatio());
                pay.setCurrencyName(payMethods.getGameBiName());
                pay.setBalance(payMethods.getCurrent91Num());
            }
            if (pay instanceof PrepaidCardPayView) {
                // Card payment needs payMethods from onSuccess to split the cards.
                handCards((PrepaidCardPayView) pay);
            }
            ViewController.enterPayView(type, pay, (DrawConfig) data);
        }
    }

    /**
     * 服务器给出的充值卡（1-3）、游戏卡（4-17）和卡的名称交给卡支付的界面
     */
    private void handCards(PrepaidCardPayView view) {
        LinkedHashMap<Integer, PayMethod> normal = new LinkedHashMap<Integer, PayMethod>();
        LinkedHashMap<Integer, PayMethod> extend = new LinkedHashMap<Integer, PayMethod>();
        for (PayMethod method : payMethods.getPayMethods()) {
            // cardId must be a decimal integer or parseInt throws. Types 1-3 and 4-17 go to the
            // two maps and any other type is left out; LinkedHashMap keeps server order, and a
            // repeated type keeps its first position but holds the later method.
            int type = Integer.parseInt(method.getCardId());
            if (type >= 1 && type <= 3) {
                normal.put(type, method);
            } else if (type >= 4 && type <= 17) {
                extend.put(type, method);
            }
        }
        view.setNormalCards(normal);
        view.setExtendCards(extend);
        view.setAmountLabels(Constants.PAY_ARRAY_CHARGE_GAME_CARD);
        view.setSingleCardList(true);
    }

    /**
     * 支付界面底部的客服电话（HTML）
     */
    private String serviceLine() {
        String number = PreferenceStore.getInstance(this).getString("servicephonenum");
        // An empty stored number falls back to the bundled string; the result is the title
        // followed by the number in a blue font tag.
        if ("".equals(number)) {
            number = getString(ResourceUtil.getStringId(this, "dk_customer_service_number"));
        }
        return getString(ResourceUtil.getStringId(this, "dk_customer_service_title"))
                + "<font color='#0066cc'>" + number + "</font>";
    }

    /**
     * 当前显示的 BaseView 界面，没有时为 null
     */
    public BaseView getCurrentScreen() {
        // An empty container gives a null child, which maps to no screen.
        return screens.get(container.getChildAt(0));
    }

    /**
     * 界面发出的事件（如 ET_BackToLastView 带回上一个界面要显示的数据）
     */
    public void handleViewEvent(ViewType from, ViewEvent event, Object data, Object extra) {
        Platform.getInstance().getController().dispatchEvent(event, data, 0);
    }

    /**
     * 返回：firstTip 时回到首页，否则回到上一个界面；已在首页且非 firstTip 时结束
     */
    public void handleBack(boolean firstTip) {
        // With nothing to go back to, a plain back closes the payment while firstTip does nothing.
        if (backStack.isPoolEmpty()) {
            if (!firstTip) {
                closePayment(paySubmitted);
            }
            return;
        }
        View previous = backStack.obtain();
        // firstTip keeps popping and releasing views until backStack is empty, so the last view
        // popped is shown; a plain back pops one.
        while (firstTip && !backStack.isPoolEmpty()) {
            release(previous);
            previous = backStack.obtain();
        }
        // The view being left is released, not pushed, so back cannot return to it.
        replaceContent(previous, false);
    }

    /**
     * 关闭所有界面
     */
    public void resetViews() {
        // Releases the shown view, then each view obtained from backStack, and stops when obtain
        // yields null.
        for (View view = container.getChildAt(0); view != null; view = backStack.obtain()) {
            release(view);
        }
        container.removeAllViews();
    }

    private void replaceContent(View next, boolean keepCurrent) {
        View current = container.getChildAt(0);
        // Going forward keeps the old view for back; going back or replacing frees its screen.
        if (current != null && keepCurrent) {
            backStack.recycle(current);
        } else if (current != null) {
            release(current);
        }
        container.removeAllViews();
        container.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        BaseView screen = screens.get(next);
        if (screen != null) {
            // Screens are resumed both when first shown and when returned to through back.
            screen.onResume();
        }
    }

    private void release(View view) {
        BaseView screen = screens.remove(view);
        if (screen != null) {
            screen.release();
        }
    }

    private void showPayCenter() {
        String description = getIntent().getStringExtra(EXTRA_DESCRIPTION);
        // The order id and description are kept in the shared ConfigStore as well.
        ConfigStore.getInstance().setOrderId(orderId);
        ConfigStore.getInstance().setDescription(description);
        View center = View.inflate(this, ResourceUtil.getLayoutId(this, "dk_payment_centre"), null);
        ((TextView) center.findViewById(ResourceUtil.getId(this, "dk_tv_title"))).setText(
                ResourceUtil.getStringId(this, "dk_pay_centre"));
        ((TextView) center.findViewById(ResourceUtil.getId(this, "dk_tv_merchandise_name"))).setText(description);
        ((TextView) center.findViewById(ResourceUtil.getId(this, "dk_tv_merchandise_money"))).setText(getString(
                ResourceUtil.getStringId(this, "dk_money_payable"), getIntent().getStringExtra(EXTRA_AMOUNT)));
        center.findViewById(ResourceUtil.getId(this, "dk_iv_payment_back")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pay center is shown with keepCurrent false on an empty backStack, so
                        // back from it closes the payment.
                        handleBack(false);
                    }
                });
        center.findViewById(ResourceUtil.getId(this, "dk_payment_iv_close")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closePayment(paySubmitted);
                    }
                });
        channelGrid = (GridView) center.findViewById(ResourceUtil.getId(this, "dk_grid_view_other"));
        // The grid must exist before the request starts, since onSuccess fills it.
        replaceContent(center, false);
        requestChannels();
    }

    /**
     * 向服务器取该订单可用的支付方式（tag 31）
     */
    private void requestChannels() {
        String amount = getIntent().getStringExtra(EXTRA_AMOUNT);
        // Needs a logged-in user, since its login type, tokens and bdUserId go into the request
        // body.
        UserInfo user = Platform.getInstance().getUserManager().getCurrentUser();
        // The fixed flag is "0" when the amount is "0" and "1" otherwise, the same rule the
        // payment views get.
        String body = RequestProvider.getBuilderInstance().buildFixedPayJson("0".equals(amount) ? "0" : "1", amount,
                "", String.valueOf(user.getLoginType()), user.getBaidu91Token(), user.getBaidu91SessionId(), user.getBdUserId());
        DialogManager.getInstance2().showProgress(
                getString(ResourceUtil.getStringId(this, "dk_tip_progress_get_info")), true);
        // Tag 31 tells RequestDispatcher which response type to parse; onSuccess casts the result
        // to PayMethodListResponse.
        requestId = HttpClient.getInstance().request(PAY_METHODS_URL, 31, body, this);
    }

    @Override
    public void onSuccess(int tag, BaseResponse2 response, int requestId) {
        DialogManager.getInstance2().dismissProgress();
        ArrayList<DrawConfig> tiles = new ArrayList<DrawConfig>();
        payMethods = (PayMethodListResponse) response;
        for (PayMethod method : payMethods.getPayMethods()) {
            // Each tile's icon comes from its card type; an unknown type gets an empty resource
            // name.
            tiles.add(new DrawConfig(method,
                    ResourceUtil.getDrawableId(this, iconOf(Integer.parseInt(method.getCardId())))));
        }
        // 按服务器的顺序排列，上次用过的支付方式放在最前
        ListUtils.getInstance().sortByPriority(tiles);
        // The last used method, if it is in the list, is taken out and reinserted at index 0.
        DrawConfig last = ListUtils.getInstance().removeLastUsed(tiles);
        if (last != null) {
            tiles.add(0, last);
        }
        channels = tiles;
        channelGrid.setAdapter(new PaymentCardAdapter(this, tiles));
    }

    @Override
    public void onFailure(int tag, int requestId, int code, String message) {
        DialogManager dialogs = DialogManager.getInstance2();
        dialogs.dismissProgress();
        // Code 1004 shows the session dialog with no retry; other codes offer a retry that sends
        // the request again.
        if (code == 1004) {
            dialogs.showSessionInvalidDialog();
            return;
        }
        dialogs.confirmAction = new DialogManager.ConfirmAction() {
            @Override
            public void onConfirm() {
                requestChannels();
            }
        };
        // Network and timeout failures show a fixed tip; other codes, including server codes and
        // 1017, show the message text.
        dialogs.showNetworkErrorDialog(null, code == 1001 || code == 504
                ? getString(ResourceUtil.getStringId(this, "dk_tip_payment_network_error")) : message,
                getString(ResourceUtil.getStringId(this, "dk_retry")));
    }

    @Override
    public void onProgress(long received, long total, int requestId) {
    }

    /**
     * Left empty: every failure also arrives through onFailure, which HttpClient calls right after
     * onError.
     */
    @Override
    public void onError(HttpError error, int requestId) {
    }

    /**
     * 支付方式报告的结果：成功即已提交订单；dismiss 时结束支付
     */
    public void onPayResult(boolean success, boolean dismiss) {
        // Once true it stays true through later results; only setPaySubmitted can clear it.
        paySubmitted |= success;
        if (dismiss) {
            closePayment(paySubmitted);
        }
    }

    public void setPaySubmitted(boolean submitted) {
        paySubmitted = submitted;
    }

    /**
     * 结束支付：清除支付方式设下的支付状态，关闭容器，告诉游戏订单是否需要查询（每个订单只应答一次）
     */
    public void closePayment(boolean submitted) {
        // Finishes first, then answers the order; setting orderId to null makes any later call
        // skip the answer, so the close button followed by onDestroy reports only once.
        finish();
        if (orderId != null) {
            // The pay_state preference is cleared before the controller hears the outcome.
            PreferenceStore.getInstance(this).remove("pay_state");
            Platform.getInstance().getController().getPayController().onOrderStatus(submitted, orderId);
            orderId = null;
        }
    }

    /**
     * 支付方式（specifictype）对应的界面事件
     */
    private static ViewEvent eventOf(int type) {
        // Card types 1-3 and 4-17 share one event each, 29 and 106 share the deposit screen, and
        // 107 and 37 have icons but no event.
        if (type >= 1 && type <= 3) {
            return ViewEvent.ET_GoChargePayUI;
        } else if (type >= 4 && type <= 17) {
            return ViewEvent.ET_GoGamePayUI;
        }
        switch (type) {
            case 28:
                return ViewEvent.ET_GoMO9PayUI;
            case 29:
            case 106:
                return ViewEvent.ET_GoDepositUI;
            case 30:
                return ViewEvent.ET_GoCreditPayUI;
            case 101:
                return ViewEvent.ET_GoAlipayUI;
            case 102:
                return ViewEvent.ET_GoTenpayUI;
            case 103:
                return ViewEvent.ET_GoKubiPayUI;
            default:
                return null;
        }
    }

    /**
     * 支付方式的图标
     */
    private static String iconOf(int type) {
        // Uses the same ranges as eventOf; any type not listed gets an empty name.
        if (type >= 1 && type <= 3) {
            return "dk_img_chongzhika";
        } else if (type >= 4 && type <= 17) {
            return "dk_img_youxika";
        }
        switch (type) {
            case 28:
                return "dk_img_mo9";
            case 29:
            case 106:
                return "dk_img_yinhangka";
            case 30:
                return "dk_img_credit";
            case 101:
                return "dk_img_zhifubao";
            case 102:
                return "dk_img_caifutong";
            case 103:
                return "dk_img_kubi";
            case 107:
                return "dk_img_baifu";
            case 37:
                return "dk_img_91";
            default:
                return "";
        }
    }
}
