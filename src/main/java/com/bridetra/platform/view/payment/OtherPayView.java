/*
 * Builds and tracks the amount-selection panel. buildView inflates a layout chosen by orientation
 * into the container, adds one button per entry in amountOptions and preselects a default. It also
 * wires the free-amount field and the customer-service dialler. The selection lives in
 * selectedIndex, defaultIndex and selectedAmount, and button clicks, the text watcher and
 * selectAmount keep the highlighted button and selectedAmount in step. The setters must run before
 * buildView; validateAmount then checks only the typed amount against maxAmount.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.ui.helper.ListUtils;
import com.bridetra.platform.ui.helper.OrientationHelper;
import com.bridetra.platform.ui.helper.ViewRecycler;
import com.bridetra.platform.util.DeviceInfo;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view.common.DKFlowLayout;

import java.util.List;

/**
 * Description : 其它充值支付布局
 * <p>
 * Owns the amount picker for the non-card payment entries: a row of preset amount buttons plus
 * an optional free-amount field, with the chosen amount read back through getSelectedAmount.
 */
public class OtherPayView {

    protected Activity activity;

    protected EditText amountInput;

    protected TextView payDescText;

    protected Button payButton;

    protected LinearLayout payDescLayout;

    protected LinearLayout supportBankLayout;

    protected LinearLayout securityDescLayout;

    protected LinearLayout container;

    /**
     * Upper bound for a typed amount, used by validateAmount, by the watcher's clamp and by the
     * description text; setMaxAmount replaces it.
     */
    protected int maxAmount = 99999;

    /**
     * buildView replaces this with a freshly inflated layout, so a value given to setRootView does
     * not survive a build.
     */
    protected View rootView;

    /**
     * Used only to inflate the amount buttons; the panel itself is inflated with the activity's
     * own inflater.
     */
    protected LayoutInflater inflater;

    /**
     * Receives the container's current first child at the start of each buildView.
     */
    protected ViewRecycler backStack;

    /**
     * The values 28 and 30 change the default amount, the security notice and which title is shown
     * in portrait.
     */
    protected int payType;

    protected String otherPayTitle;

    protected String customerNumberHtml;

    protected TextView otherPayText;

    protected LinearLayout otherAmountLayout;

    protected DKFlowLayout amountFlowLayout;

    /**
     * The amount getSelectedAmount reports: either a preset's tag parsed as an int, or the typed
     * value.
     */
    private int selectedAmount = 0;

    /**
     * Position of the highlighted preset. Each button's id equals its position, so this value
     * serves both as a child index and as a view id.
     */
    private int selectedIndex = 0;

    /**
     * Button the selection falls back to when the typed amount is cleared: the preset selected by
     * default.
     */
    private int defaultIndex = 0;

    /**
     * Preset amounts as decimal strings; every entry must parse as an int, or building the buttons
     * throws.
     */
    protected List<String> amountOptions;

    public OtherPayView(Activity activity) {
        this.activity = activity;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setBackStack(ViewRecycler backStack) {
        this.backStack = backStack;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setContainer(LinearLayout container) {
        this.container = container;
    }

    public void setOtherPayTitle(String otherPayTitle) {
        this.otherPayTitle = otherPayTitle;
    }

    public void setAmountOptions(List<String> amountOptions) {
        this.amountOptions = amountOptions;
    }

    public void setCustomerNumberHtml(String customerNumberHtml) {
        this.customerNumberHtml = customerNumberHtml;
    }

    /**
     * Null until buildView has run.
     */
    public Button getPayButton() {
        return payButton;
    }

    /**
     * 显示其他金额的输入区域
     */
    public void showOtherAmount(boolean isShow) {
        if (isShow) {
            otherAmountLayout.setVisibility(View.VISIBLE);
        } else {
            otherAmountLayout.setVisibility(View.GONE);
        }
    }

    public void showPayDesc(boolean isShow) {
        if (isShow) {
            payDescLayout.setVisibility(View.VISIBLE);
            String descRes = activity.getString(ResourceUtil.getStringId(activity, "dk_tip_pay_desc"));
            // The text is formatted from maxAmount at call time, so setMaxAmount must come first,
            // and buildView must have created payDescText.
            payDescText.setText(String.format(descRes, new StringBuilder().append(maxAmount).toString()));
        } else {
            payDescLayout.setVisibility(View.GONE);
        }
    }

    public void showSupportBank(boolean isShow, View.OnClickListener listener) {
        if (isShow) {
            supportBankLayout.setVisibility(View.VISIBLE);
            supportBankLayout.setOnClickListener(listener);
        } else {
            supportBankLayout.setVisibility(View.GONE);
        }
    }

    public int getSelectedAmount() {
        return selectedAmount;
    }
    protected View.OnClickListener serviceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A stored service number wins; if that preference is empty, the number from the
            // bundled string resource is dialled instead.
            String number = PreferenceStore.getInstance(activity).getString("servicephonenum");
            if ("".equals(number)) {
                number = activity.getString(ResourceUtil.getStringId(activity, "dk_custom_service_dialnum"));
            }
            DeviceInfo.dial(activity, number);
        }
    };

    /**
     * Rebuilds the whole panel. backStack, container and inflater must be set first, and
     * amountOptions before this call to get buttons. Calling it again resets selectedIndex to 0
     * and recycles the old first child before clearing the container.
     */
    public void buildView() {
        selectedIndex = 0;
        // Only child 0 is recycled; removeAllViews then drops every child that remains.
        backStack.recycle(container.getChildAt(0));
        container.removeAllViews();

        // The portrait or landscape variant of the card layout is chosen from the current
        // orientation.
        int resourceId = OrientationHelper.getInstance().getLayoutResource(activity, "dk_payment_asyn_card_portrait", "dk_payment_asyn_card_landscape");
        rootView = activity.getLayoutInflater().inflate(resourceId, null);

        otherPayText = (TextView) rootView.findViewById(ResourceUtil.getId(activity, "dk_text_view_other_pay"));
        payDescText = (TextView) rootView.findViewById(ResourceUtil.getId(activity, "dk_text_view_pay_desc"));
        amountInput = (EditText) rootView.findViewById(ResourceUtil.getId(activity, "dk_et_other_number"));
        payButton = (Button) rootView.findViewById(ResourceUtil.getId(activity, "dk_btn_other_card_pay"));
        payDescLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(activity, "dk_layout_pay_desc"));
        otherAmountLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(activity, "dk_layout_other_amount"));
        supportBankLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(activity, "dk_layout_support_bank"));
        securityDescLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(activity, "dk_layout_security_desc"));
        amountFlowLayout = (DKFlowLayout) rootView.findViewById(ResourceUtil.getId(activity, "dk_layout_line_feed_panel"));

        if (otherPayTitle != null) {
            otherPayText.setText(otherPayTitle);
        }

        if (amountOptions != null) {
            addAmountButtons();
        }

        // The watcher is attached only when the field is visible in the inflated layout; a hidden
        // field never drives the selection.
        if (amountInput.getVisibility() == View.VISIBLE) {
            amountInput.addTextChangedListener(new AmountInputWatcher());
        }

        // 支付类型为30时在底部显示安全提示
        if (payType == 30) {
            securityDescLayout.setVisibility(View.VISIBLE);
        }

        TextView tvCustomPhone = (TextView) rootView.findViewById(ResourceUtil.getId(activity, "tv_customer_number"));
        LinearLayout baiduLogo = (LinearLayout) rootView.findViewById(ResourceUtil.getId(activity, "dk_layout_baidu_logo"));
        tvCustomPhone.setText(Html.fromHtml(customerNumberHtml));
        tvCustomPhone.setOnClickListener(serviceClickListener);

        // In portrait the logo also dials customer service, and payType 30 shows the credit title
        // instead of the other-pay title. In landscape neither title is touched.
        if (!OrientationHelper.getInstance().isLandscape()) {
            baiduLogo.setOnClickListener(serviceClickListener);

            View otherPayTitle = rootView.findViewById(ResourceUtil.getId(activity, "dk_layout_other_title"));
            View creditPayTitle = rootView.findViewById(ResourceUtil.getId(activity, "dk_layout_credit_title"));

            if (payType == 30) {
                otherPayTitle.setVisibility(View.GONE);
                creditPayTitle.setVisibility(View.VISIBLE);
            } else {
                otherPayTitle.setVisibility(View.VISIBLE);
                creditPayTitle.setVisibility(View.GONE);
            }
        }

        container.addView(rootView);
    }

    /**
     * 动态生成支付金额按钮
     */
    private void addAmountButtons() {
        if (amountOptions == null || amountOptions.size() == 0) {
            return;
        }

        boolean hasDefaultSet = false;

        for (int i = 0; i < amountOptions.size(); i++) {
            TextView amountText = (TextView) this.inflater.inflate(
                    ResourceUtil.getLayoutId(this.activity, "dk_payment_item_game_amount"), null, false);
            // The id equals the position i, which is what lets selectedIndex double as a child
            // index and an id.
            amountText.setId(i);
            amountText.setTag(amountOptions.get(i));
            // The tag keeps the raw amount string that clicks parse; only the displayed text adds
            // the 元 suffix.
            amountText.setText(amountOptions.get(i) + "元");
            amountText.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View arg0) {
                    // The loop only finds the child at selectedIndex to clear its highlight.
                    for (int i = 0; i < amountFlowLayout.getChildCount(); i++) {
                        if (i == selectedIndex) {
                            TextView tv = (TextView) amountFlowLayout.getChildAt(i);
                            tv.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_amount_no_selected_bg"));
                            break;
                        }
                    }

                    TextView tv = (TextView) arg0;
                    tv.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_amount_selected_bg"));
                    selectedIndex = tv.getId();
                    selectedAmount = Integer.valueOf(tv.getTag().toString());

                    // A preset overwrites the typed amount only when the field is visible and not
                    // empty. That setText fires the watcher, which calls selectAmount with the
                    // same value and highlights the same button again.
                    if (amountInput.getVisibility() == View.VISIBLE) {
                        if (!"".equals(amountInput.getText().toString().trim())) {
                            amountInput.setText(new StringBuilder().append(selectedAmount).toString());
                            amountInput.setSelection(amountInput.length());
                        }
                    }

                }
            });

            // The default preset is 10 for payType 28 and 50 for every other type.
            if (payType == 28) {
                if (10 == Integer.valueOf(amountOptions.get(i))) {
                    hasDefaultSet = true;
                    selectedIndex = i;
                    defaultIndex = i;
                    selectedAmount = Integer.valueOf(amountOptions.get(i));
                    amountText.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_amount_selected_bg"));
                }
            } else {
                if(50 == Integer.valueOf(amountOptions.get(i))) {
                    hasDefaultSet = true;
                    selectedIndex = i;
                    defaultIndex = i;
                    selectedAmount = Integer.valueOf(amountOptions.get(i));
                    amountText.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_amount_selected_bg"));
                }
            }
            // Each button is inserted at its own index in the freshly inflated flow layout, so
            // child i matches amountOptions.get(i).
            amountFlowLayout.addView(amountText, i);
        }

        // 没有默认选项
        if (!hasDefaultSet && amountFlowLayout != null) {
            // With no exact default, ListUtils.findClosestIndex picks the preset nearest to 50,
            // even when payType is 28; that preset becomes both the current and the fallback
            // selection.
            selectedIndex = ListUtils.getInstance().findClosestIndex(amountOptions, 50);
            defaultIndex = selectedIndex;
            selectedAmount = Integer.valueOf(amountFlowLayout.getChildAt(selectedIndex).getTag().toString());
            amountFlowLayout.getChildAt(selectedIndex).setBackgroundResource(
                    ResourceUtil.getDrawableId(activity, "dk_payment_amount_selected_bg"));
        }
    }

    /**
     * 只判断输入金额的边界
     */
    public boolean validateAmount() {
        // An empty field passes and leaves the preset selection to stand. Text that does not parse
        // as an int makes Integer.valueOf throw.
        String amount = amountInput.getText().toString().trim();
        if (!"".equals(amount)) {
            // This local shadows the field of the same name, so validation never changes the
            // selection.
            int selectedAmount = Integer.valueOf(amount);

            if (selectedAmount <= 0) {
                ToastUtil.show(activity, activity.getString(ResourceUtil.getStringId(activity, "dk_paycenter_tip_correct_amount")));
                return false;
            }

            if (selectedAmount > maxAmount) {
                // otherPayTitle is placed in front of the format string before maxAmount is filled
                // in.
                String messageRes = otherPayTitle
                        + activity.getString(ResourceUtil.getStringId(activity, "dk_toast_amount_max_title"));
                String message = String.format(messageRes, new StringBuilder().append(maxAmount).toString());
                ToastUtil.show(activity, message);
                return false;
            }
        }
        return true;
    }

    /**
     * 根据otherAmount重置金额
     */
    protected void selectAmount(int otherAmount) {
        // With no presets, the typed amount is taken directly and nothing is highlighted.
        if (amountOptions == null || amountOptions.size() == 0) {
            selectedAmount = otherAmount;
            return;
        }
        // 判断在不在已知的面额里
        int findIndex = 0;
        // findIndex ends equal to size when nothing matches. For example, with options 10, 50, 100
        // and an amount of 50, the loop stops at 1.
        for (; findIndex < amountOptions.size(); findIndex++) {
            if (otherAmount == Integer.valueOf(amountOptions.get(findIndex))) {
                break;
            }
        }

        if (findIndex != amountOptions.size()) {
            // On a match, the old highlight is cleared before child findIndex is highlighted; that
            // child's id equals findIndex.
            TextView tv = (TextView) amountFlowLayout.getChildAt(selectedIndex);
            tv.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_amount_no_selected_bg"));
            selectedIndex = amountFlowLayout.getChildAt(findIndex).getId();
            selectedAmount = Integer.valueOf(amountFlowLayout.getChildAt(findIndex).getTag().toString());
            amountFlowLayout.getChildAt(findIndex).setBackgroundResource(
                    ResourceUtil.getDrawableId(activity, "dk_payment_amount_selected_bg"));
        } else {
            // With no match, the highlight is cleared but selectedIndex is kept, so a later match
            // or an emptied field clears that same child.
            TextView tv = (TextView) amountFlowLayout.getChildAt(selectedIndex);
            tv.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_amount_no_selected_bg"));
            selectedAmount = otherAmount;
        }
    }
    /**
     * 其他金额输入监听
     */
    private class AmountInputWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String editStr = s.toString();
            if (!editStr.equals("")) {
                int editInt = Integer.valueOf(editStr);
                // An amount over maxAmount is replaced with maxAmount. The listener is removed
                // around setText so the replacement does not run this method again. For example,
                // with a maximum of 99999, typing 123456 leaves 99999 in the field and selects
                // 99999.
                if (editInt > maxAmount) {
                    amountInput.removeTextChangedListener(this);
                    amountInput.setText(new StringBuilder().append(maxAmount).toString());
                    amountInput.setSelection(amountInput.getText().length());
                    amountInput.addTextChangedListener(this);

                    selectAmount(maxAmount);

                    ToastUtil.show(activity, String.format(
                            activity.getString(ResourceUtil.getStringId(activity, "dk_tip_pay_desc_simple")),
                            new StringBuilder().append(maxAmount).toString()));
                } else {
                    selectAmount(editInt);
                }
            } else if (amountOptions == null || amountOptions.size() == 0) {
                selectedAmount = 0;
            } else {
                // Emptying the field with presets moves the highlight back to the default button
                // and restores its amount.
                TextView tv = (TextView) amountFlowLayout.getChildAt(selectedIndex);
                tv.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_amount_no_selected_bg"));
                selectedIndex = amountFlowLayout.getChildAt(defaultIndex).getId();
                selectedAmount = Integer.valueOf(amountFlowLayout.getChildAt(defaultIndex).getTag().toString());
                amountFlowLayout.getChildAt(defaultIndex).setBackgroundResource(
                        ResourceUtil.getDrawableId(activity, "dk_payment_amount_selected_bg"));
            }
        }
    }

}
