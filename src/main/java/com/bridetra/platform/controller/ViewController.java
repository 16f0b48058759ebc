/*
 * Maps each ViewType to a factory that builds its screen and, for payment screens, an entry method
 * that starts payment; the static block fills this registry once through join. An instance tracks
 * the single DKPaycenterActivity attached as host. showView goes straight to that host, or stores
 * the type and data and starts a new host, and attach shows the stored screen once the host
 * exists. detach clears the host only if it is the one attached. dispatchEvent hands payment
 * events to PayController and the rest to the current screen.
 */
package com.bridetra.platform.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.bridetra.platform.Platform;
import com.bridetra.platform.g.PayController;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.ui.model.DrawConfig;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.AutoLoginView;
import com.bridetra.platform.view.BaseView;
import com.bridetra.platform.view.payment.AlipayPayView;
import com.bridetra.platform.view.payment.BaiduPayView;
import com.bridetra.platform.view.payment.CreditPayView;
import com.bridetra.platform.view.payment.ExchangeView;
import com.bridetra.platform.view.payment.PayBaseView;
import com.bridetra.platform.view.payment.PrepaidCardPayView;
import com.bridetra.platform.view.payment.TenpayPayView;
import com.bridetra.platform.view.payment.UnionPayView;
import com.bridetra.platform.view.user.BDBindPhoneView;
import com.bridetra.platform.view.user.BDForgetPswView;
import com.bridetra.platform.view.user.BDUserLoginView;
import com.bridetra.platform.view.user.ForgetPsw91View;
import com.bridetra.platform.view.user.TryPlayerToCommonUserView;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * SDK界面的控制器：在容器 DKPaycenterActivity 中按 ViewType 显示界面（容器未显示时先启动它），关闭界面，
 * 分发界面事件（支付方式的事件交给 PayController）
 */
public class ViewController {

    /**
     * 各界面：ViewType 对应的界面类，其构造函数取容器（Activity 或 Context）。没有对应类的 ViewType 不显示任何界面
     */
    private static final Map<ViewType, Function<Activity, Object>> SCREENS =
            new EnumMap<ViewType, Function<Activity, Object>>(ViewType.class);

    /**
     * 支付方式的界面进入支付的方法（取该支付方式的磁贴）
     */
    private static final Map<ViewType, BiConsumer<PayBaseView, DrawConfig>> PAY_ENTRIES =
            new EnumMap<ViewType, BiConsumer<PayBaseView, DrawConfig>>(ViewType.class);

    // 加入一个界面即一行；支付方式的界面另给进入的方法
    static {
        // Each join replaces any earlier factory for the same type, so the last registration wins.
        join(ViewType.VT_BDTYEPLAYERVIEW, TryPlayerToCommonUserView::new);
        join(ViewType.VT_BDFixPswView, BDBindPhoneView::new);
        join(ViewType.VT_AuToLoginView, AutoLoginView::new);
        join(ViewType.VT_BDUserLoginView, BDUserLoginView::new);
        // Payment screens use the three-argument join, which also registers the entry that
        // enterPayView calls.
        join(ViewType.VT_PayAlipayView, AlipayPayView::new, AlipayPayView::showPayEntry);
        join(ViewType.VT_PayBankCardView, UnionPayView::new, UnionPayView::showPayEntry);
        join(ViewType.VT_PayTenPayView, TenpayPayView::new, TenpayPayView::showPayEntry);
        join(ViewType.VT_PayBaiduView, BaiduPayView::new, BaiduPayView::showPayEntry);
        join(ViewType.VT_PayCreditcardView, CreditPayView::new, CreditPayView::startPay);
        // The phone-card and game-card types share one screen class; the flag passed to
        // showCardView tells them apart.
        join(ViewType.VT_PayPhoneCardView, PrepaidCardPayView::new, (view, channel) -> view.showCardView(false));
        join(ViewType.VT_PayToyCardView, PrepaidCardPayView::new, (view, channel) -> view.showCardView(true));
        // 兑换的界面放在容器的界面之后
        join(ViewType.VT_PayKuBiView, host -> new ExchangeView(host,
                (LinearLayout) host.findViewById(ResourceUtil.getId(host, "dk_viewcontainer"))),
                ExchangeView::startPayment);
    }

    private final PayController payController = new PayController();
    /**
     * The attached host, or null when none is attached; set by attach and cleared by detach.
     */
    private DKPaycenterActivity activity;
    /**
     * Type and data waiting for a host started by showView; attach consumes them once.
     */
    private ViewType pendingType;
    private Object pendingData;

    /**
     * 让该 ViewType 显示 screen 建立的界面，返回原先的
     */
    public static Function<Activity, Object> join(ViewType type, Function<Activity, Object> screen) {
        return SCREENS.put(type, screen);
    }

    /**
     * 让该 ViewType 显示支付方式的界面：容器交给它订单后调用 entry
     */
    @SuppressWarnings("unchecked")
    public static <V extends PayBaseView> void join(ViewType type, Function<Activity, V> screen,
            BiConsumer<V, DrawConfig> entry) {
        // screen::apply widens the factory to Function<Activity, Object>; the entry casts the view
        // back to V unchecked, matching the type this screen builds.
        SCREENS.put(type, screen::apply);
        PAY_ENTRIES.put(type, (view, channel) -> entry.accept((V) view, channel));
    }

    /**
     * 支付方式的界面进入支付
     */
    public static void enterPayView(ViewType type, PayBaseView view, DrawConfig channel) {
        // Precondition: the type must have been joined with an entry; otherwise get returns null
        // and the call throws NullPointerException.
        PAY_ENTRIES.get(type).accept(view, channel);
    }

    /**
     * 为容器建立该 ViewType 的界面，没有时返回 null。三个网页同为 VT_BDFixPswView：数据 "1"、"2"（找回密码页返回时带回的，
     * 百度、91账号）打开该账号的找回密码页，其余打开绑定手机页
     */
    public static Object createScreen(ViewType type, Activity host, Object data) {
        Function<Activity, Object> screen = SCREENS.get(type);
        // Data "1" builds BDForgetPswView, "2" builds ForgetPsw91View, and null or "3" builds the
        // factory registered for the type.
        if (type == ViewType.VT_BDFixPswView && ("1".equals(data) || "2".equals(data))) {
            screen = "1".equals(data) ? BDForgetPswView::new : ForgetPsw91View::new;
        }
        // The static block joins neither VT_DeskToolsAccountView nor VT_PayMo9View, so those give
        // null unless joined later.
        return screen == null ? null : screen.apply(host);
    }

    public DKPaycenterActivity getActivity() {
        return activity;
    }

    public PayController getPayController() {
        return payController;
    }

    public void showView(ViewType type, Object data) {
        // 已结束（finish）的容器不再显示界面，即使它还没有销毁
        if (activity != null && !activity.isFinishing()) {
            activity.showView(type, data);
            return;
        }
        // Only the latest request is kept: a second call before the host attaches overwrites the
        // first.
        pendingType = type;
        pendingData = data;
        Context context = Platform.getInstance().getContext();
        // Starting an Activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, DKPaycenterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 关闭首页之上的界面
     */
    public void closeView() {
        if (activity != null) {
            // Does nothing while no host is attached.
            activity.handleBack(true);
        }
    }

    public void closeAllViews() {
        if (activity != null) {
            activity.resetViews();
        }
    }

    public void dispatchEvent(ViewEvent event, Object data, int mode) {
        if (activity == null) {
            return;
        }
        // Read before the switch so payment events can pass the current screen's type as their
        // source.
        BaseView screen = activity.getCurrentScreen();
        switch (event) {
            case ET_GoKubiPayUI:
            case ET_GoAlipayUI:
            case ET_GoTenpayUI:
            case ET_GoDepositUI:
            case ET_GoMO9PayUI:
            case ET_GoChargePayUI:
            case ET_GoGamePayUI:
            case ET_GoCreditPayUI:
                // Payment events stop here and never reach the current screen; with no current
                // screen the source type is null.
                payController.openView(screen == null ? null : screen.getViewType(), event, data, mode);
                return;
            case ET_BackToLastView:
                // The back step runs first, then the event goes to whichever screen is now on top.
                activity.handleBack(false);
                screen = activity.getCurrentScreen();
                break;
            default:
                break;
        }
        // Other events go to the current screen, or are dropped if there is none.
        if (screen != null) {
            screen.onViewEvent(event, data);
        }
    }

    /**
     * 容器建立后调用：显示启动容器时要显示的界面
     */
    public void attach(DKPaycenterActivity host) {
        activity = host;
        if (pendingType != null) {
            // Cleared before showing, so a stored screen is shown once even if attach runs again.
            ViewType type = pendingType;
            pendingType = null;
            host.showView(type, pendingData);
            pendingData = null;
        }
    }

    public void detach(DKPaycenterActivity host) {
        // The check stops a host that finishes after a newer one attached from clearing the newer
        // one.
        if (activity == host) {
            activity = null;
        }
    }
}
