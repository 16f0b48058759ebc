/*
 * Drives the pay flow's screens and reports order results back to the caller. begin stores the
 * caller's callback and decides between an update check and closing the current view. openView
 * maps a navigation event to the matching payment screen. onOrderStatus turns the order listener's
 * result into JSON for the callback stored by begin.
 */
package com.bridetra.platform.g;

import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.Platform;
import com.bridetra.platform.account.OrderStatusListener;
import com.bridetra.platform.controller.ViewEvent;
import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.view.common.UpdateManager;

public class PayController implements OrderStatusListener {

    /**
     * Written by begin and not read anywhere in this class.
     */
    private int updateType = 0;

    /**
     * Stays null until begin runs, so an order status that arrives earlier is dropped silently.
     */
    private IDKSDKCallBack callback;

    public PayController() {
        callback = null;
    }

    public void begin(final int type, IDKSDKCallBack callback) {

        this.callback = callback;
        updateType = type;
        // The update branch runs only for a trial account (regist type 2) whose current activity
        // was not opened with a true "updatejump" extra. Every other case closes the view.
        if (currentRegistType() == 2 && !Platform.getInstance().getController().getActivity().getIntent()
                .getBooleanExtra("updatejump", false)) {
            // Sets the "update_type" preference before the check starts, so it is already in place
            // while the update runs.
            PreferenceStore.getInstance(Platform.getInstance().getContext())
                    .putBoolean("update_type", true);
            UpdateManager.getInstance(Platform.getInstance().getContext()).checkUpdate();

        } else {
            Platform.getInstance().getController().closeView();
        }
    }

    // 当前用户的注册类型：2 为试玩账号
    private int currentRegistType() {
        // Looks up the current user id in the user manager and reads its regist type from the
        // stored UserInfo.
        return Platform
                .getInstance()
                .getUserManager()
                .getUser(Platform.getInstance().getUserManager().getCurrentUserId())
                .getRegistType();
    }

    public void openView(ViewType viewType, ViewEvent evt, Object source,
                         int evtType) {
        Logger.getLogger("PayController").d("viewType = " + viewType);
        // Only evt picks the screen. viewType is logged, evtType is ignored, and any event not
        // listed leaves the UI unchanged.
        switch (evt) {
            case ET_GoKubiPayUI:
                Platform.getInstance().getController()
                        .showView(ViewType.VT_PayKuBiView, source);
                break;
            case ET_GoAlipayUI:
                Platform.getInstance().getController()
                        .showView(ViewType.VT_PayAlipayView, source);
                break;
            case ET_GoTenpayUI:
                Platform.getInstance().getController()
                        .showView(ViewType.VT_PayTenPayView, source);
                break;
            case ET_GoDepositUI:
                Platform.getInstance().getController()
                        .showView(ViewType.VT_PayBankCardView, source);
                break;
            case ET_GoMO9PayUI:
                Platform.getInstance().getController()
                        .showView(ViewType.VT_PayMo9View, source);
                break;
            case ET_GoChargePayUI:
                Platform.getInstance().getController()
                        .showView(ViewType.VT_PayPhoneCardView, source);
                break;
            case ET_GoGamePayUI:
                Platform.getInstance().getController()
                        .showView(ViewType.VT_PayToyCardView, source);
                break;
            case ET_GoCreditPayUI:
                Platform.getInstance().getController()
                        .showView(ViewType.VT_PayCreditcardView, source);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderStatus(boolean needLookUp, String cpOrderId) {
        if (callback != null) {
            // When a lookup is needed, the callback gets code 0 with the merchant order id, so the
            // caller can query it. Otherwise it gets -1 with an empty id.
            if (needLookUp) {
                callback.onResponse(RequestProvider
                        .getBuilderInstance()
                        .buildErrorJson(
                                0,
                                "需要查询订单状态", cpOrderId));
            } else {
                callback.onResponse(RequestProvider
                        .getBuilderInstance()
                        .buildErrorJson(
                                -1,
                                "无需查询订单状态", ""));
            }

        }
    }
}
