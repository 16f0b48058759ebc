/*
 * Builds and runs a prepaid-card payment panel inside the inherited container. showCardView
 * inflates a portrait or landscape layout and lists the cards from normalCards or extendCards.
 * Each card gets a CardSelectListener, which refreshes the info text, the input hints
 * (updateHints) and the amount chips (fillAmounts). The shared fields selectedCardIndex,
 * selectedAmountIndex, selectedCardType, cardNumberLengths and cardPasswordLengths are written
 * along that path. The pay button reads them through validateInput, then calls submitOrder
 * directly or only after showConfirmDialog. submitOrder looks up the chosen card and amount views
 * by index, sends the order and reports the outcome in dialogs that can close the whole payment
 * flow.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.model.PayMethod;
import com.bridetra.platform.model.PayOrderResponse;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.net.NetworkInfo;
import com.bridetra.platform.request.RequestProvider;
import com.bridetra.platform.ui.helper.ClickThrottle;
import com.bridetra.platform.ui.helper.ConfigStore;
import com.bridetra.platform.ui.helper.DecimalMath;
import com.bridetra.platform.ui.helper.DialogManager;
import com.bridetra.platform.ui.helper.ListUtils;
import com.bridetra.platform.ui.helper.OrientationHelper;
import com.bridetra.platform.util.PreferenceStore;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view.common.DKFlowLayout;
import com.bridetra.platform.view.common.DKLineFeedLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Relies on inherited state (activity, inflater, container, isRecharge, amount, token, fixedFlag,
 * centerActivity and others). The card data and labels must be set through the setters before
 * showCardView runs, because showCardView reads them straight away.
 */
public class PrepaidCardPayView extends PayBaseView {

    /** 是否只显示单一卡列表（否则显示tab） */
    private boolean singleCardList = true;

    /** 卡列表面板 */
    private ViewGroup cardListLayout;

    /**
     * Set to true only in the order request's success callback, and then handed to
     * centerActivity.setPaySubmitted.
     */
    private boolean paySubmitted = false;

    /** 请求订单号的requestId */
    private int orderRequest = 0;

    /** 选中卡 索引 */
    private int selectedCardIndex = 0;

    /** 选中金额 索引 */
    private int selectedAmountIndex = 0;

    /**
     * Splits length entries that hold several choices; for example "15,17" becomes ["15","17"],
     * while "16" has no comma and is kept as one value.
     */
    private final String separator = ",";

    /**
     * Looked up again on every showCardView. fillAmounts rewrites its text whenever the amounts
     * are rebuilt or an amount is clicked, so showCardView must have run before fillAmounts is
     * called.
     */
    private TextView kubiInfoText;

    /** 卡列表宽度 */
    private int itemWidth = 0;

    /** 列数为3 */
    private int columnCount = 3;

    /** 充值卡集合 */
    private LinkedHashMap<Integer, PayMethod> normalCards;

    /** 游戏卡集合 */
    private LinkedHashMap<Integer, PayMethod> extendCards;

    /** 卡号长度 */
    private String[] cardNumberLengths;

    /** 卡密码长度 */
    private String[] cardPasswordLengths;

    /** 卡名称标签 */
    private String[] amountLabels;

    /** 选中卡的名称 */
    private String selectedCardType;

    public PrepaidCardPayView(Activity activity) {
        super(activity);
    }

    /**
     * Read only inside showCardView. true uses the plain LinearLayout card list; false shows the
     * game or charge tab header with its DKLineFeedLayout list. It must be set before
     * showCardView.
     */
    public void setSingleCardList(boolean single) {
        singleCardList = single;
    }

    /**
     * Indexed by the numeric card id of each PayMethod, so the array needs at least (largest card
     * id + 1) entries; for example, card id "3" is shown as amountLabels[3].
     */
    public void setAmountLabels(String[] labels) {
        amountLabels = labels;
    }

    /**
     * Map listed when showCardView(false) runs. Its iteration order becomes the display order.
     */
    public void setNormalCards(LinkedHashMap<Integer, PayMethod> cards) {
        normalCards = cards;
    }

    /**
     * Map listed when showCardView(true) runs, and the cards are then treated as extend cards
     * throughout.
     */
    public void setExtendCards(LinkedHashMap<Integer, PayMethod> cards) {
        extendCards = cards;
    }

    /**
     * 填充数据后显示游戏卡支付面板
     */
    public void showCardView(boolean isGame) {

        // Hands the current first child (null when the container is empty) to backStack
        // before clearing. That way the back stack still holds the old panel after removeAllViews
        // detaches it.
        backStack.recycle(container.getChildAt(0));
        container.removeAllViews();

        // OrientationHelper chooses between the portrait and the landscape layout names, so both
        // layouts must contain every id looked up below.
        int rslt = OrientationHelper.getInstance().getLayoutResource(activity,
                "dk_payment_game_card",
                "dk_payment_game_card_landscape");
        View alertView = inflater.inflate(rslt, null);

        kubiInfoText = (TextView) alertView.findViewById(ResourceUtil.getId(
                activity, "dk_tv_tip_kubi_pay_info"));
        // 默认卡面版
        TextView cardTitleTv = (TextView) alertView.findViewById(ResourceUtil
                .getId(activity, "dk_tv_tip_select_title"));
        TextView showInfoTv = (TextView) alertView.findViewById(ResourceUtil
                .getId(activity, "dk_tv_tip_select_content"));
        TextView cardInfoTv = (TextView) alertView.findViewById(ResourceUtil.getId(
                activity, "dk_tv_tip_card_info"));
        final EditText cardNumberView = (EditText) alertView
                .findViewById(ResourceUtil.getId(activity,
                        "dk_et_card_number"));
        final EditText cardPasswordView = (EditText) alertView
                .findViewById(ResourceUtil.getId(activity,
                        "dk_et_card_password"));
        Button payConfirmBtn = (Button) alertView.findViewById(ResourceUtil.getId(
                activity, "dk_btn_game_card_pay"));

        // 显示商品价格／快币剩余信息
        if (isRecharge) {
            // In recharge mode, the layout's own text is wrapped in red parentheses through
            // Html.fromHtml. In any other mode the label is hidden.
            String kubi = "<Html><font color = \"#ff3300\">(</font></Html>"
                    + kubiInfoText.getText()
                    + "<Html><font color = \"#ff3300\">)</font></Html>";
            kubiInfoText.setText(Html.fromHtml(kubi));
            kubiInfoText.setVisibility(View.VISIBLE);
        } else {
            kubiInfoText.setVisibility(View.GONE);
        }

        // Non-game cards accept only the ten digits, and the phone input type brings up a numeric
        // keypad. Game cards keep whatever input the layout defines, so letters can be typed.
        if (!isGame) {
            cardNumberView.setKeyListener(new NumberKeyListener() {
                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_PHONE;
                }

                @Override
                protected char[] getAcceptedChars() {
                    // Only membership matters here; NumberKeyListener drops any typed character
                    // not in this array.
                    return new char[] { '9', '8', '7', '6', '5',
                            '4', '3', '2', '1', '0' };
                }
            });
            cardPasswordView.setKeyListener(new NumberKeyListener() {
                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_PHONE;
                }

                @Override
                protected char[] getAcceptedChars() {
                    return new char[] { '9', '8', '7', '6', '5',
                            '4', '3', '2', '1', '0' };
                }
            });
        }

        // validateInput paints error backgrounds on the inputs; gaining focus puts the normal
        // selector back. Losing focus changes nothing.
        cardNumberView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cardNumberView.setBackgroundResource(ResourceUtil
                            .getDrawableId(activity,
                                    "dk_payment_edittext_selector"));
                }
            }
        });
        cardPasswordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cardPasswordView.setBackgroundResource(ResourceUtil
                            .getDrawableId(activity,
                                    "dk_payment_edittext_selector"));
                }
            }
        });

        // 单一卡列表面板
        if (singleCardList) {
            cardListLayout = (LinearLayout) alertView
                    .findViewById(ResourceUtil.getId(activity,
                            "dk_layout_game_card_list"));
        } else {
            // tab处理
            LinearLayout topGameCard = (LinearLayout) alertView.findViewById(ResourceUtil.getId(activity, "dk_layout_top_game_card"));
            LinearLayout topChargeCard = (LinearLayout) alertView.findViewById(ResourceUtil.getId(activity, "dk_layout_top_charge_card"));
            // In tab mode only the header that matches isGame is shown. cardListLayout is pointed
            // at the matching list, and submitOrder later reads the selected card from that same
            // field.
            if (isGame) {
                topGameCard.setVisibility(View.VISIBLE);
                topChargeCard.setVisibility(View.GONE);
                cardListLayout = (DKLineFeedLayout) alertView.findViewById(ResourceUtil.getId(activity, "dk_layout_game_card_list"));
            } else {
                topGameCard.setVisibility(View.GONE);
                topChargeCard.setVisibility(View.VISIBLE);
                cardListLayout = (DKLineFeedLayout) alertView.findViewById(ResourceUtil.getId(activity, "dk_layout_charge_card_list"));
            }
        }

        // 金额选择
        LinearLayout amountSelectLayout = (LinearLayout) alertView
                .findViewById(ResourceUtil.getId(activity,
                        "dk_layout_amout_select_panel"));
        // 面板内容 dkFlowLayout
        final DKFlowLayout amountFlowLayout = (DKFlowLayout) alertView
                .findViewById(ResourceUtil.getId(activity,
                        "dk_layout_line_feed_panel"));

        // 显示商品比例
        showInfoTv.setText("(1元＝" + exchangeRatio + currencyName + ")");
        // 初始客服电话
        TextView serviceNumberTv = (TextView) alertView
                .findViewById(ResourceUtil.getId(activity,
                        "tv_customer_number"));
        LinearLayout logoLayout = (LinearLayout) alertView
                .findViewById(ResourceUtil.getId(activity,
                        "dk_layout_baidu_logo"));
        // customerNumberHtml is rendered as HTML. Taps on it, and on the logo in portrait only, go to
        // the inherited serviceClickListener.
        serviceNumberTv.setText(Html.fromHtml(customerNumberHtml));
        serviceNumberTv.setOnClickListener(serviceClickListener);
        if (!OrientationHelper.getInstance().isLandscape()) {
            logoLayout.setOnClickListener(serviceClickListener);
        }

        // Final copy of isGame, so the anonymous listeners and CardSelectListener below can
        // capture it.
        final boolean isExtendCard = isGame;

        // Both indexes are reset because the card at position 0 is preselected below. A value left
        // over from an earlier show would otherwise point at the wrong child.
        selectedCardIndex = 0;
        selectedAmountIndex = 0;
        // The chosen map must be non-null. The order of a LinkedHashMap is insertion order, and it
        // sets each card's position, tag and default selection.
        final LinkedHashMap<Integer, PayMethod> dataSource = isExtendCard ? extendCards : normalCards;

        int index = 0;
        for (Map.Entry<Integer, PayMethod> entry : dataSource.entrySet()) {
            String cardId = entry.getValue().getCardId();

            // The card id must parse as an int inside the bounds of amountLabels; otherwise
            // NumberFormatException or ArrayIndexOutOfBoundsException stops the whole panel build.
            final String showName = amountLabels[Integer.valueOf(cardId)];
            // 保存该种卡的密码／卡号位数
            ArrayList<String> cardLengthList = (ArrayList<String>) entry
                    .getValue().getLengthList();
            // The length list is read by position: element 0 holds the card-number lengths and
            // element 1 the password lengths, each possibly comma-separated. The amount list feeds
            // the chips built by fillAmounts.
            ArrayList<String> cardMountList = (ArrayList<String>) entry
                    .getValue().getAmountList();
            final TextView gameCardView = (TextView) inflater.inflate(
                    ResourceUtil.getLayoutId(activity,
                            "dk_payment_item_game_card"),
                    null, false);
            // The tag is the display position, read back as selectedCardIndex. The view id is the
            // numeric card id that submitOrder sends, so neither may be reused for anything else.
            gameCardView.setTag(index);
            gameCardView.setText(showName);
            gameCardView.setId(Integer.valueOf(cardId));

            // In tab mode each card registers a one-shot layout listener that sets its width to a
            // third of the list width; for example, 900 px gives 300 px per card. The listener
            // removes itself after the first layout pass.
            if (!singleCardList) {
                cardListLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Every card's listener writes the same list width into this
                                // shared field, so the last one to run simply overwrites it with
                                // an equal value.
                                itemWidth = cardListLayout.getWidth();
                                gameCardView.setWidth(itemWidth / columnCount);

                                cardListLayout
                                        .getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                        });
            }

            // Each card gets its own listener holding that card's amount list and length list. A
            // click swaps both into the shared views.
            gameCardView
                    .setOnClickListener(new CardSelectListener(alertView,
                            isExtendCard, cardTitleTv, cardInfoTv, cardListLayout,
                            amountFlowLayout, cardNumberView, cardPasswordView,
                            cardMountList, cardLengthList));

            // Only the first card is styled as selected here and drives the initial title, info
            // text, amounts and hints. The other cards are just added.
            if (0 == index) {
                gameCardView.setTextColor(Color.WHITE);
                gameCardView
                        .setBackgroundResource(ResourceUtil
                                .getDrawableId(activity,
                                        "dk_selector_info"));
                // Recharge mode shows the card name in the title and the balance below it. The
                // balance is the order's amount, replaced by token when token is non-empty; for example,
                // amount "20" with token "35" shows "35元".
                if (isRecharge) {
                    cardTitleTv
                            .setText(String.format(
                                    activity.getString(ResourceUtil.getStringId(
                                            activity,
                                            "dk_tip_current_amount")),
                                    showName));
                    showInfoTv.setText(amount + "元");
                    if (token != null && !"".equals(token)) {
                        showInfoTv.setText(token + "元");
                    }

                } else {
                    // Outside recharge mode only the title prompt changes; showInfoTv keeps the
                    // ratio text set earlier.
                    String tip = String.format(activity
                            .getString(ResourceUtil
                                    .getStringId(activity,
                                            "dk_tip_game_card_please_select")),
                            showName);
                    cardTitleTv.setText(tip);
                }

                // 显示游戏／联通／移动卡提示信息
                String tempCardName = gameCardView.getText().toString();
                // Seeds selectedCardType for the first card. validateInput compares it with "移动"
                // to pick its matching rules.
                selectedCardType = tempCardName;
                String mobile = activity
                        .getString(ResourceUtil
                                .getStringId(activity,
                                        "dk_tip_card_info_extend_mobile"));
                String unicom = activity
                        .getString(ResourceUtil
                                .getStringId(activity,
                                        "dk_tip_card_info_extend_unicom"));
                // Extend cards get their name plus "。". For a normal card, a name equal to "移动"
                // gets the mobile tip and any other name gets the unicom tip. CardSelectListener
                // builds this same text, but it also has a special-card branch for extend cards.
                String cardDesc = tempCardName + (isExtendCard ? "。" : (tempCardName
                        .equals("移动") ? mobile : unicom));
                String text = String.format(
                        activity.getString(ResourceUtil.getStringId(activity,
                                "dk_tip_card_info_content")),
                        cardDesc);
                // A red title made with Html.fromHtml, followed by the formatted description.
                String content = "<Html><font color = \"#ff3300\">"
                        + activity
                                .getString(ResourceUtil
                                        .getStringId(activity,
                                                "dk_tip_card_info_title"))
                        + "</font></Html>" + text;
                cardInfoTv.setText(Html.fromHtml(content));

                // 显示默认金额
                fillAmounts(amountFlowLayout, cardMountList);
                // 显示默认输入提示
                updateHints(isExtendCard, tempCardName, cardNumberView,
                        cardPasswordView, cardLengthList);
            }

            // The view is added at index and index is then incremented, so each child's position
            // always equals its tag.
            cardListLayout.addView(gameCardView, index++);
        }

        // Order of work: throttle, validate, restore backgrounds, then submit the order or ask for
        // confirmation first.
        payConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns early when ClickThrottle reports a rapid click, so a quick double tap
                // starts only one validation and submission.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                // These trimmed values are what gets sent. validateInput re-reads and trims the
                // fields on its own.
                String cardNumber = cardNumberView.getText().toString().trim();
                String cardPassword = cardPasswordView.getText().toString()
                        .trim();

                // 1、校验输入框
                boolean validate = validateInput(isExtendCard, selectedCardType, cardNumberView, cardPasswordView, cardNumberLengths, cardPasswordLengths);

                // After a successful check, both inputs go back to the normal selector and any
                // earlier error background is removed.
                if (validate) {

                    // 编辑框正常显示
                    cardNumberView.setBackgroundResource(ResourceUtil
                            .getDrawableId(activity,
                                    "dk_payment_edittext_selector"));
                    cardPasswordView.setBackgroundResource(ResourceUtil
                            .getDrawableId(activity,
                                    "dk_payment_edittext_selector"));

                    // 2、非充值模式直接提交订单，充值模式弹出确认框
                    if (!isRecharge) {
                        // Outside recharge mode the order is sent at once.
                        submitOrder(amountFlowLayout, cardNumber, cardPassword);
                    } else if (isRecharge) {
                        // In recharge mode the confirm dialog is shown first, and only its confirm
                        // button calls submitOrder.
                        showConfirmDialog(isExtendCard, amountFlowLayout, cardNumber, cardPassword);
                    }
                }
            }
        });

        // The panel is attached only after every view and listener has been wired.
        container.addView(alertView);
    }

    /**
     * Rebuilds the amount chips for one card, chooses a default amount and refreshes kubiInfoText.
     * It is called for the first card in showCardView and again on every card switch from
     * CardSelectListener.
     */
    private void fillAmounts(final DKFlowLayout amountFlowLayout, ArrayList<String> cardMountList) {
        // 移除金额选择
        if (0 != amountFlowLayout.getChildCount()) {
            // Removes the previous card's chips before adding new ones, so the child positions
            // again match the list indexes.
            amountFlowLayout.removeAllViews();
        }

        // 没有卡面额列表时不处理
        if (null == cardMountList || 0 == cardMountList.size()) {
            // A null or empty list leaves the panel empty, and both selectedAmountIndex and
            // kubiInfoText unchanged.
            return;
        }

        // Records whether any amount is exactly 50. If none is, the fallback below picks the
        // default instead.
        boolean has50 = false;
        for (int index = 0; index < cardMountList.size(); index++) {
            TextView amountText = (TextView) inflater.inflate(
                    ResourceUtil.getLayoutId(activity,
                            "dk_payment_item_game_amount"),
                    null, false);
            // The id is the chip's position, and the click listener copies it into
            // selectedAmountIndex. The tag is the raw amount string that submitOrder and
            // showConfirmDialog read; only the visible text gets "元" added.
            amountText.setId(index);
            amountText.setTag(cardMountList.get(index));
            amountText.setText(cardMountList.get(index) + "元");
            amountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scans for the child at selectedAmountIndex and resets its background. An
                    // index outside the current children resets nothing.
                    for (int i = 0; i < amountFlowLayout.getChildCount(); i++) {
                        // 首先处理原来选择的项
                        if (i == selectedAmountIndex) {
                            TextView textView = (TextView) amountFlowLayout.getChildAt(i);
                            textView.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_amount_no_selected_bg"));
                            break;
                        }
                    }
                    // 选择当前项
                    TextView tv = (TextView) v;
                    tv.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_amount_selected_bg"));
                    // The chip's id equals its position, so this index can be passed straight to
                    // getChildAt later.
                    selectedAmountIndex = v.getId();

                    // The balance is token when it is non-empty, otherwise amount. Either must
                    // parse as a double, or Double.valueOf throws NumberFormatException.
                    double have = Double.valueOf(token != null && !"".equals(token) ? token : amount);
                    double need = Double.valueOf(v.getTag().toString());
                    // Picks between the two string resources by comparing the balance with the
                    // clicked amount, and shows the result inside red parentheses.
                    if (have > need) {
                        kubiInfoText.setText(Html.fromHtml(String.format("<Html><font color = \"#ff3300\">(</font></Html>%s<Html><font color = \"#ff3300\">)</font></Html>", activity.getString(ResourceUtil.getStringId(activity, "dk_tip_kubi_not_enougth")))));
                    } else {
                        kubiInfoText.setText(Html.fromHtml(String.format("<Html><font color = \"#ff3300\">(</font></Html>%s<Html><font color = \"#ff3300\">)</font></Html>", activity.getString(ResourceUtil.getStringId(activity, "dk_tip_kubi_pay_info")))));
                    }
                }
            });

            // Every amount must parse as an int. An exact 50 is highlighted and selected; if 50
            // appears twice, both chips are highlighted and the index ends on the last one.
            if (50 == Integer.valueOf(cardMountList.get(index))) {
                selectedAmountIndex = index;
                amountText
                        .setBackgroundResource(ResourceUtil
                                .getDrawableId(activity,
                                        "dk_payment_amount_selected_bg"));
                has50 = true;
            }

            amountFlowLayout.addView(amountText, index);
        }

        // With no exact 50, the index returned by ListUtils.findClosestIndex for 50 becomes the
        // default, and that chip is highlighted.
        if (!has50 && null != amountFlowLayout) {
            // 选择默认金额
            selectedAmountIndex = ListUtils.getInstance().findClosestIndex(cardMountList, 50);
            amountFlowLayout.getChildAt(selectedAmountIndex)
                    .setBackgroundResource(
                            ResourceUtil.getDrawableId(activity,
                                    "dk_payment_amount_selected_bg"));
        }

        // Sets the initial kubi text for the default amount, using the same balance source and
        // comparison as the click listener.
        double have = Double.valueOf(token != null && !"".equals(token) ? token : amount);
        double need = Double.valueOf(cardMountList.get(selectedAmountIndex));
        if (have > need) {
            kubiInfoText.setText(Html.fromHtml(String.format("<Html><font color = \"#ff3300\">(</font></Html>%s<Html><font color = \"#ff3300\">)</font></Html>", activity.getString(ResourceUtil.getStringId(activity, "dk_tip_kubi_not_enougth")))));
        } else {
            kubiInfoText.setText(Html.fromHtml(String.format("<Html><font color = \"#ff3300\">(</font></Html>%s<Html><font color = \"#ff3300\">)</font></Html>", activity.getString(ResourceUtil.getStringId(activity, "dk_tip_kubi_pay_info")))));
        }
    }

    /**
     * Click handler for one card. It holds that card's views and lists, moves the highlight,
     * updates the shared selection fields, then rebuilds the hints and the amount chips.
     */
    private class CardSelectListener implements View.OnClickListener {

        /**
         * Receives showCardView's isExtendCard flag; true means the card came from extendCards.
         */
        private boolean isExtendCard = true;
        private View rootView = null;
        private EditText cardNumberView = null;
        private EditText cardPasswordView = null;
        private TextView cardTitleTv = null;
        private TextView cardInfoTv = null;
        private ViewGroup cardListLayout = null;
        private DKFlowLayout amountFlowLayout = null;
        private ArrayList<String> cardLengthList = null;
        private ArrayList<String> cardMountList = null;

        public CardSelectListener(View rootView, boolean isExtendCard,
                TextView tvTitle, TextView cardInfoTv,
                ViewGroup cardListLayout, DKFlowLayout amountFlowLayout,
                EditText cardNumberView, EditText cardPasswordView,
                ArrayList<String> cardMountList,
                ArrayList<String> cardLengthList) {
            this.rootView = rootView;
            this.isExtendCard = isExtendCard;
            this.cardNumberView = cardNumberView;
            this.cardPasswordView = cardPasswordView;
            this.cardTitleTv = tvTitle;
            this.cardInfoTv = cardInfoTv;
            this.cardListLayout = cardListLayout;
            this.amountFlowLayout = amountFlowLayout;
            this.cardMountList = cardMountList;
            this.cardLengthList = cardLengthList;
        }

        @Override
        public void onClick(View v) {
            // 还原原来选中项的背景
            TextView cardInfo = null;
            // Clears the background of the previously selected card and sets its text color from
            // the color resource's string, which Color.parseColor must be able to parse.
            for (int i = 0; i < cardListLayout.getChildCount(); i++) {
                // 首先处理原来选择的项
                if (i == selectedCardIndex) {
                    cardInfo = (TextView) cardListLayout.getChildAt(i);
                    cardInfo.setBackgroundDrawable(null);
                    cardInfo.setTextColor(Color.parseColor(activity
                            .getString(ResourceUtil.getColorId(activity, "dk_color_333333"))));
                    break;
                }
            }
            // 选择当前项
            TextView tv = (TextView) v;
            // The clicked card gets the same white text and selector background that showCardView
            // gives the first card.
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundResource(ResourceUtil.getDrawableId(activity,
                    "dk_selector_info"));

            // Reset to 0 first; fillAmounts below overwrites it whenever the new card has a
            // non-empty amount list.
            selectedAmountIndex = 0;
            // 保存当前点击项
            selectedCardIndex = Integer.valueOf(v.getTag().toString());

            String tempCardName = tv.getText().toString();

            // validateInput reads this card name to decide whether the mobile matching rules
            // apply.
            selectedCardType = tv.getText().toString();
            String ext_tip_mobile = activity
                    .getString(ResourceUtil
                            .getStringId(activity,
                                    "dk_tip_card_info_extend_mobile"));
            String ext_tip_unicom = activity
                    .getString(ResourceUtil
                            .getStringId(activity,
                                    "dk_tip_card_info_extend_unicom"));
            String ext_tip_specity = activity
                    .getString(ResourceUtil
                            .getStringId(activity,
                                    "dk_tip_card_info_extend_specity"));

            // Extend cards with either of the two names compared here get the specity tip; other
            // extend cards get "。". For normal cards, "移动" gets the mobile tip and every other
            // name gets the unicom tip.
            String cardDesc = tempCardName + (isExtendCard ? (tempCardName.equals("搜狐卡") || tempCardName.equals("久游卡") ? ext_tip_specity
                    : "。")
                    : (tempCardName.equals("移动") ? ext_tip_mobile
                            : ext_tip_unicom));

            String text = String
                    .format(activity
                            .getString(ResourceUtil
                                    .getStringId(activity,
                                            "dk_tip_card_info_content")),
                            cardDesc);

            String ext_info_title = activity
                    .getString(ResourceUtil.getStringId(activity,
                            "dk_tip_card_info_title"));
            String content = "<Html><font color = \"#ff3300\">"
                    + ext_info_title + "</font></Html>" + text;
            cardInfoTv.setText(Html.fromHtml(content));
            // The title changes only outside recharge mode. In recharge mode the title set for the
            // first card in showCardView stays as it is.
            if (!isRecharge) {
                String title = String
                        .format(activity
                                .getString(ResourceUtil
                                        .getStringId(activity,
                                                "dk_tip_game_card_please_select")),
                                tv.getText());
                cardTitleTv.setText(title);
            }

            // 重置卡密输入
            cardNumberView.setText("");
            // Both inputs are cleared, so text typed for the previous card is never checked
            // against the new card's lengths.
            cardPasswordView.setText("");

            // 移除焦点，并进行提示
            cardNumberView.clearFocus();
            // Focus moves to the amount panel, so no input regains focus here. The normal
            // backgrounds are therefore restored explicitly below rather than through the focus
            // listeners.
            cardPasswordView.clearFocus();
            amountFlowLayout.requestFocus();

            cardNumberView
                    .setBackgroundResource(ResourceUtil.getDrawableId(activity,
                            "dk_payment_edittext_selector"));
            cardPasswordView
                    .setBackgroundResource(ResourceUtil.getDrawableId(activity,
                            "dk_payment_edittext_selector"));

            ScrollView svCard = (ScrollView) rootView
                    .findViewById(ResourceUtil.getId(activity,
                            "dk_scroll_view_card"));
            // Redraws the scroll view after its content has changed.
            svCard.invalidate();

            // Hints come first because updateHints also replaces the length arrays used by
            // validateInput; then the amounts are rebuilt.
            updateHints(isExtendCard, tempCardName, cardNumberView, cardPasswordView,
                    cardLengthList);

            // 填充卡面值
            fillAmounts(amountFlowLayout, cardMountList);
        }

    }

    /**
     * Builds the number and password hints from the length list (element 0 holds number lengths,
     * element 1 password lengths) and stores the split values in cardNumberLengths and
     * cardPasswordLengths. A null list changes nothing, so the arrays from the previous card
     * remain.
     */
    private void updateHints(boolean isExtendCard, String tempCardName,
                             EditText cardNumberView, EditText cardPasswordView,
                             ArrayList<String> lengthList) {
        if (null != lengthList) {
            String tip_number_format = activity
                    .getString(ResourceUtil.getStringId(activity,
                            "dk_tip_card_number"));
            String tip_pass_format = activity.getString(ResourceUtil.getStringId(activity,
                    "dk_tip_card_pass"));
            String tip_number_string = activity.getString(ResourceUtil.getStringId(
                    activity, "dk_tip_card_number_hint"));
            String tip_pass_string = activity.getString(ResourceUtil.getStringId(
                    activity, "dk_tip_card_password_hint"));

            String tip_number_extend = activity
                    .getString(ResourceUtil
                            .getStringId(activity,
                                    "dk_tip_game_card_number_hint"));

            // A non-extend card named "移动" counts as mobile; for it, both hints are replaced at
            // the end.
            final boolean isMobile = !isExtendCard && tempCardName.equals("移动");

            // Null arrays become empty arrays before being replaced below.
            if (cardNumberLengths == null) {
                cardNumberLengths = new String[0];
            }
            if (cardPasswordLengths == null) {
                cardPasswordLengths = new String[0];
            }

            // 设置面板—默认卡卡号／卡密信息
            boolean isNumberMutil = -1 != lengthList.get(0).indexOf(
                            separator);
            // Several lengths: for example, "15,17" gives ["15","17"], and the hint is the
            // formatted first length followed by "或17位".
            if (isNumberMutil) {
                cardNumberLengths = lengthList.get(0).split(separator);
                String hint = String.format(tip_number_format,
                        cardNumberLengths[0]);
                for (int i = 1; i < cardNumberLengths.length; i++) {
                    hint += ("或" + cardNumberLengths[i] + "位");
                }

                // Extend cards use the game-card hint template, and normal cards the generic
                // number hint template.
                if (isExtendCard) {
                    cardNumberView.setHint(String.format(tip_number_extend,
                            hint));
                } else {
                    cardNumberView.setHint(String.format(tip_number_string,
                            hint));
                }
            } else {
                if (isExtendCard) {
                    cardNumberView.setHint(String.format(tip_number_extend,
                            String.format(tip_number_format, lengthList
                                    .get(0))));
                } else {
                    cardNumberView.setHint(String.format(tip_number_string,
                            String.format(tip_number_format, lengthList
                                    .get(0))));
                }

                // A single length is stored as a one-element array, so validateInput can always
                // loop over an array.
                cardNumberLengths = new String[] { lengthList.get(0) };
            }

            // Same treatment for the password lengths; this needs the list to have at least two
            // elements.
            boolean isPasswordMutil = -1 != lengthList.get(1).indexOf(
                            separator);
            if (isPasswordMutil) {
                cardPasswordLengths = lengthList.get(1).split(separator);
                String hint = String.format(tip_pass_format,
                        cardPasswordLengths[0]);
                for (int i = 1; i < cardPasswordLengths.length; i++) {
                    hint += ("或" + cardPasswordLengths[i] + "位");
                }
                cardPasswordView
                        .setHint(String.format(tip_pass_string, hint));
            } else {
                cardPasswordView.setHint(String.format(tip_pass_string, String
                        .format(tip_pass_format, lengthList.get(1))));
                cardPasswordLengths = new String[] { lengthList.get(1) };
            }

            // For a mobile card, both hints are fixed resource strings, but the length arrays set
            // above are still used in validation.
            if (isMobile) {
                cardNumberView
                        .setHint(activity
                                .getString(ResourceUtil
                                        .getStringId(activity,
                                                "dk_tip_mobile_card_number_hint")));
                cardPasswordView
                        .setHint(activity
                                .getString(ResourceUtil
                                        .getStringId(activity,
                                                "dk_tip_mobile_card_password_hint")));
            }
        }
    }

    /**
     * 校验卡号／卡密码
     */
    private boolean validateInput(boolean isGame, String cardType,
                                  EditText cardNumberView, EditText cardPasswordView,
                                  String[] cardNumberLength, String[] cardPasswordLength) {
        // Stays false unless every check passes. The hints are read because the error toasts show
        // them, and in the non-mobile path an empty hint turns off that length check.
        boolean result = false;
        String cardNumber = cardNumberView.getText().toString().trim();
        String cardPassword = cardPasswordView.getText().toString().trim();
        String cardNumberHint = cardNumberView.getHint().toString();
        String cardPasswordHint = cardPasswordView.getHint().toString();

        // Uses the same mobile rule as updateHints: a non-extend card whose name equals "移动".
        final boolean isMobile = !isGame && cardType.equals("移动");
        // An empty card number is reported first, with the error background and its hint as a
        // toast; the password is not checked.
        if ("".equals(cardNumber)) {
            cardNumberView.requestFocus();
            cardNumberView.setBackgroundResource(ResourceUtil
                    .getDrawableId(activity, "dk_editview_pay_wrong"));
            ToastUtil.show(activity, cardNumberView.getHint()
                    .toString());
        } else if ("".equals(cardPassword)) {
            // An empty password resets the number field to normal and marks only the password
            // field.
            cardPasswordView.requestFocus();
            cardNumberView
                    .setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_edittext_selector"));
            cardPasswordView.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_editview_pay_wrong"));
            ToastUtil.show(activity, cardPasswordView.getHint()
                    .toString());
        } else {
            // 校验卡号、卡密码位数
            int numberIndex = 0;
            int passwordIndex = 0;
            // Outside mobile mode, number and password are checked separately. For example, with
            // number lengths ["15","17"], a 16-character number leaves numberIndex at 2, which
            // equals the length of the array and means no match.
            if (!isMobile) {
                // 卡号校验
                for (; numberIndex < cardNumberLength.length; numberIndex++) {

                    // Each length entry must parse as an int, or Integer.valueOf throws
                    // NumberFormatException.
                    if (cardNumber.length() == Integer
                            .valueOf(cardNumberLength[numberIndex])) {
                        break;
                    }
                }

                // 卡密校验
                for (; passwordIndex < cardPasswordLength.length; passwordIndex++) {

                    if (cardPassword.length() == Integer
                            .valueOf(cardPasswordLength[passwordIndex])) {
                        break;
                    }
                }

                // A number mismatch is reported before a password mismatch. Either check is
                // skipped when the field's hint is empty.
                if (numberIndex == cardNumberLength.length
                        && !"".equals(cardNumberHint)) {
                    cardNumberView.requestFocus();
                    ToastUtil.show(
                            activity,
                            cardNumberHint);
                    cardNumberView
                            .setBackgroundResource(ResourceUtil.getDrawableId(
                                    activity,
                                    "dk_editview_pay_wrong"));
                    cardPasswordView
                            .setBackgroundResource(ResourceUtil
                                    .getDrawableId(activity,
                                            "dk_payment_edittext_selector"));
                    return result;
                } else if (passwordIndex == cardPasswordLength.length
                        && !"".equals(cardPasswordHint)) {
                    // A password mismatch marks only the password field and shows its hint as a
                    // toast.
                    cardPasswordView.requestFocus();
                    ToastUtil.show(
                            activity,
                            cardPasswordHint);
                    cardNumberView
                            .setBackgroundResource(ResourceUtil
                                    .getDrawableId(activity,
                                            "dk_payment_edittext_selector"));
                    cardPasswordView
                            .setBackgroundResource(ResourceUtil
                                    .getDrawableId(activity,
                                            "dk_editview_pay_wrong"));
                    return result;
                }
            } else {
                // 手动校验卡号

                for (; numberIndex < cardNumberLength.length; numberIndex++) {
                    if (cardNumber.length() == Integer
                            .valueOf(cardNumberLength[numberIndex])) {
                        break;
                    }
                }

                // 卡号长度不一致直接返回
                if (numberIndex == cardNumberLength.length) {
                    // In mobile mode, a number whose length matches no entry ends the check with
                    // the generic number-error resource.
                    cardNumberView.requestFocus();
                    cardNumberView
                            .setBackgroundResource(ResourceUtil
                                    .getDrawableId(activity,
                                            "dk_editview_pay_wrong"));
                    cardPasswordView
                            .setBackgroundResource(ResourceUtil
                                    .getDrawableId(activity,
                                            "dk_payment_edittext_selector"));
                    ToastUtil.show(activity, activity.getString(ResourceUtil.getStringId(activity,
                            "dk_tip_card_number_error")));

                    return result;
                }

                // 记录一种卡号长度对应多种卡密长度的位置
                ArrayList<Integer> passwordIndexList = new ArrayList<Integer>();
                // 提示字段
                String tip = activity.getString(ResourceUtil.getStringId(activity,
                        "dk_tip_mobile_card_password_hint"));
                // The toast text is the mobile password hint followed by the formatted password
                // length paired with the matched number length.
                String format = activity.getString(ResourceUtil.getStringId(activity,
                        "dk_tip_card_pass"));
                // The two arrays are paired by position, so cardPasswordLength needs at least as
                // many entries as cardNumberLength.
                tip += String.format(format, cardPasswordLength[numberIndex]);

                // 将所有同卡号长度的卡密长度记录
                for (int i = 0; i < cardNumberLength.length; i++) {

                    // 卡号出现一次或多次，多次那么卡密长度就是多个
                    if (cardNumberLength[numberIndex]
                            .equals(cardNumberLength[i])) {
                        // Collects every position whose number length equals the matched one. For
                        // example, with numbers ["17","17","16"] and passwords ["18","19","21"], a
                        // 17-digit number gives positions [0,1], so passwords of 18 or 19 are
                        // accepted and the tip gains "或19位".
                        passwordIndexList.add(i);

                        if (numberIndex != i) {
                            tip += ("或" + cardPasswordLength[i] + "位");
                        }

                    }
                }

                // 与所有长度进行匹配
                for (passwordIndex = 0; passwordIndex < passwordIndexList
                        .size(); passwordIndex++) {

                    // The password is compared only with the lengths paired to the matched number
                    // length, not with every password length.
                    if (cardPassword.length() == Integer
                            .valueOf(cardPasswordLength[passwordIndexList
                                    .get(passwordIndex)])) {
                        break;
                    }
                }

                // 没找到
                if (passwordIndex == passwordIndexList.size()) {
                    // No paired length matched: the password field is marked and the collected tip
                    // is shown.
                    cardPasswordView.requestFocus();
                    cardNumberView
                            .setBackgroundResource(ResourceUtil
                                    .getDrawableId(activity,
                                            "dk_payment_edittext_selector"));
                    cardPasswordView
                            .setBackgroundResource(ResourceUtil
                                    .getDrawableId(activity,
                                            "dk_editview_pay_wrong"));
                    ToastUtil.show(activity, tip);
                    return result;
                }
            }

            // Reached only when no branch above returned early.
            result = true;
        }

        return result;
    }

    /**
     * Called while the order is built. A non-empty amount other than "0" gives "1" and sets
     * isRecharge; "0" gives "0" and clears isRecharge; any non-empty token then forces "2". For
     * example, amount "0" with token "5" gives "2" and leaves isRecharge false. An empty amount
     * with no token leaves fixedFlag and isRecharge unchanged.
     */
    private String resolveFixedFlag() {
        if (!"".equals(amount) && !"0".equals(amount)) {
            fixedFlag = "1";
            isRecharge = true;
        } else if (!"".equals(amount) && "0".equals(amount)) {
            fixedFlag = "0";
            isRecharge = false;
        }

        if (token != null && !"".equals(token)) {
            fixedFlag = "2";
        }

        return fixedFlag;
    }

    /**
     * Recharge confirmation. It fills the extend dialog layout with the chosen amount and the
     * balance, and sends the order only when confirm is pressed.
     */
    private void showConfirmDialog(final boolean extend, final DKFlowLayout amountFlowLayout, final String cardNumber, final String cardPassword) {
        // The inherited dialog factory is given no title or message, because the content area is
        // replaced below.
        final Dialog dialog = createPaymentDialog(null, null, 0.8);
        LinearLayout titleTip = (LinearLayout) dialog
                .findViewById(ResourceUtil.getId(activity,
                        "dk_layout_dialog_content"));
        // 加载dialog内容
        View desView = inflater.inflate(ResourceUtil.getLayoutId(activity, "dk_payment_layout_dialog_extend"), null);
        titleTip.removeAllViews();
        titleTip.addView(desView);

        // dialog
        TextView dialog_all_tips = (TextView) titleTip.findViewById(ResourceUtil.getId(activity, "dk_tv_dialog_all_amount"));
        TextView dialog_good_price_tips = (TextView) titleTip.findViewById(ResourceUtil.getId(activity, "dk_tv_dialog_good_price"));
        TextView dialog_kubi_save_tips = (TextView) titleTip.findViewById(ResourceUtil.getId(activity, "dk_tv_dialog_kubi_save"));
        TextView dialog_is_not_pay_tips = (TextView) titleTip.findViewById(ResourceUtil.getId(activity, "dk_tv_dialog_is_not_pay"));
        TextView dialog_kubi_ratio_tip = (TextView) titleTip.findViewById(ResourceUtil.getId(activity, "dk_tv_dialog_kubi_ratio"));

        // dialog 按钮
        Button leftBtn = (Button) dialog
                .findViewById(ResourceUtil.getId(activity,
                        "dk_btn_dialog_back"));
        Button rightBtn = (Button) dialog
                .findViewById(ResourceUtil.getId(activity,
                        "dk_btn_dialog_cancel"));

        // The ratio line is shown only for extend cards.
        if (!extend) {
            dialog_kubi_ratio_tip.setVisibility(View.GONE);
        }

        // The amount comes from the tag of the selected chip; a card that lists no amounts has no
        // chip and is taken at the order's amount.
        View amountChip = amountFlowLayout.getChildAt(selectedAmountIndex);
        String perAmout = amountChip == null ? amount : amountChip.getTag().toString();
        String perAmoutHtml = "<Html><font color = \"#ff3300\">" + perAmout
                + "</font></Html>";
        String allTips = String.format(activity
                .getString(ResourceUtil
                        .getStringId(activity,
                                "dk_tip_pay_dialog_all_amount")), perAmoutHtml);
        dialog_all_tips.setText(Html.fromHtml(allTips));

        // The displayed balance follows the same token-before-amount rule as everywhere else in
        // this class.
        String youKubi = token != null && !"".equals(token) ? token : amount;

        String goodsTips = String.format(
                activity.getString(ResourceUtil.getStringId(activity, "dk_tip_pay_dialog_good_price")), "<Html><font color = \"#ff3300\">" + youKubi + "</font></Html>");

        dialog_good_price_tips.setText(Html.fromHtml(goodsTips));

        double have = Double.valueOf(token != null && !"".equals(token) ? token : amount);
        double need = Double.valueOf(perAmout);
        if (have > need) {
            // For extend cards, the amount is passed through DecimalMath.multiply with 0.8,
            // rounded to two places with ROUND_HALF_UP and formatted by ConfigStore. Other cards
            // show the raw tag string.
            String kubiRechargeStr = "<Html><font color = \"#ff3300\">" + (extend ? ConfigStore.getInstance().formatDouble(DecimalMath.round(DecimalMath.multiply(Double.valueOf(perAmout).doubleValue(), 0.8), 2, BigDecimal.ROUND_HALF_UP)) : perAmout) + "</font></Html>";
            String kubiNotEnough = String.format(activity.getString(ResourceUtil.getStringId(activity, "dk_tip_kubi_not_enougth_dia")), kubiRechargeStr);
            dialog_kubi_save_tips.setText(Html.fromHtml(kubiNotEnough));
        } else {
            // Takes the amount and the balance through DecimalMath.sub. Extend cards then go
            // through the same 0.8, two-place rounding as above.
            Double kubiSave = DecimalMath.sub(Double.valueOf(perAmout), Double.valueOf(token != null && !"".equals(token) ? token : amount));
            // The concatenation gets either the formatted string or the Double's own text, such
            // as "30.0".
            String kubiSaveStr = "<Html><font color = \"#ff3300\">" + (extend ? ConfigStore.getInstance().formatDouble(DecimalMath.round(DecimalMath.multiply(kubiSave.doubleValue(), 0.8), 2, BigDecimal.ROUND_HALF_UP)) : kubiSave) + "</font></Html>";
            String kubiSaves = String.format(activity.getString(ResourceUtil.getStringId(activity, "dk_tip_pay_dialog_kubi_save")), kubiSaveStr);
            dialog_kubi_save_tips.setText(Html.fromHtml(kubiSaves));
        }

        int isNotPayTips = ResourceUtil.getStringId(activity, "dk_tip_is_not_pay");
        dialog_is_not_pay_tips.setText(isNotPayTips);

        // In portrait, the total-amount line is 80% of the display width; in landscape the
        // layout's own width is kept.
        if (!OrientationHelper.getInstance().isLandscape()) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            dialog_all_tips.setWidth((int) (display.getWidth() * 0.8));
        }

        // The cancel button may be hidden by the shared dialog layout, so it is made visible and
        // restyled every time.
        if (rightBtn.getVisibility() == View.GONE) {
            rightBtn.setVisibility(View.VISIBLE);
        }
        rightBtn.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_btn_retry_selector"));
        rightBtn.setTextColor(ResourceUtil.getColor(activity, "dk_color_333333"));
        rightBtn.setText(ResourceUtil.getStringId(activity, "dk_cancel"));

        leftBtn.setText(ResourceUtil.getStringId(activity, "dk_confirm"));

        // Cancel only closes the dialog; nothing is sent.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Confirm closes the dialog first and then submits, using the card number and password
        // captured when the dialog opened.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submitOrder(amountFlowLayout, cardNumber, cardPassword);
            }
        });

        dialog.show();
    }

    /**
     * Sends the order for the selected card and amount. While a payment is pending it shows a lock
     * tip instead; otherwise the asynchronous callback decides which result dialog appears.
     */
    private void submitOrder(final DKFlowLayout amountFlowLayout, final String cardNumber, final String cardPassword) {
        // When hasPendingPayment is true, no request is made. The dialog title depends on
        // isRecharge, and the body text is the lock tip.
        if (hasPendingPayment()) {
            String title = isRecharge ? activity
                    .getString(ResourceUtil.getStringId(activity, "dk_tip_payment_fail")) : activity.getString(ResourceUtil
                    .getStringId(activity,
                            "dk_dialog_string_next_title"));

            payDialogs.showPaymentDialog(true, title, activity
                    .getString(ResourceUtil.getStringId(activity, "dk_tip_lock_pay_info")),
                    null);
        } else {
            // The loading view stays until one of the callbacks calls dismissLoading.
            showLoading(
                    activity.getString(ResourceUtil.getStringId(activity, "dk_tip_progress_pay_info")),
                    false);

            // The view id was set in showCardView to the PayMethod card id, and the amount comes
            // from the selected chip's tag (the order's amount for a card that lists none).
            String cardId = String.valueOf(((TextView) cardListLayout
                    .getChildAt(selectedCardIndex)).getId());
            View amountChip = amountFlowLayout.getChildAt(selectedAmountIndex);
            String cardMount = amountChip == null ? amount : amountChip.getTag().toString();
            // resolveFixedFlag runs here, so fixedFlag and isRecharge are updated just before the
            // request body is built.
            String requestBody = RequestProvider.getBuilderInstance()
                    .buildPayOrderJson(orderNumber, resolveFixedFlag(), amount, cardId,
                            cardMount, cardNumber, cardPassword, payDesc);

            // The id returned by HttpClient.request is stored in orderRequest, and the anonymous
            // callback below handles this order's result.
            orderRequest = HttpClient
                    .getInstance()
                    .request("https://pay.example/gamesdk/gameOrder",
                            32, requestBody,
                            new HttpCallback() {
                                @Override
                                public void onError(HttpCallback.HttpError error, int requestId) {
                                }

                                @Override
                                public void onFailure(int tag, int requestId,
                                                    int statusCode, String error) {
                                    // Loading is dismissed for every error. Status codes other
                                    // than the three cases below show no message at all.
                                    dismissLoading();

                                    switch (statusCode) {
                                        // 会话失效
                                        case 1004: {
                                            DialogManager.getInstance2()
                                                    .showSessionInvalidDialog();

                                            break;
                                        }
                                        // 连接超时
                                        case 504: {
                                            String title = activity
                                                    .getString(ResourceUtil
                                                            .getStringId(activity,
                                                                    "dk_tip_payment_fail"));
                                            String timeOut = String
                                                    .format(activity
                                                            .getString(ResourceUtil
                                                                    .getStringId(activity,
                                                                            "dk_tip_payment_network_time_out")),
                                                            activity.getString(ResourceUtil.getStringId(activity,
                                                                    "dk_btn_string_back")));
                                            showResultDialog(title, timeOut);

                                            break;
                                        }

                                        // 网络错误
                                        case 1001: {
                                            String title = activity
                                                    .getString(ResourceUtil
                                                            .getStringId(activity,
                                                                    "dk_tip_payment_fail"));
                                            // With no connection, a retry dialog with a
                                            // network-settings button is shown; with a connection,
                                            // the generic failure dialog is shown instead.
                                            if (!NetworkInfo.isAvailable()) {
                                                String networkError = activity
                                                        .getString(ResourceUtil
                                                                .getStringId(activity,
                                                                        "dk_tip_payment_network_error"));
                                                final Dialog dialog = createPaymentDialog(
                                                        title,
                                                        networkError,
                                                        0.8);

                                                LinearLayout dkLayoutDialogTipTitle = (LinearLayout) dialog
                                                        .findViewById(ResourceUtil
                                                                .getId(activity,
                                                                        "dk_layout_dialog_tip_title"));
                                                Button back = (Button) dialog
                                                        .findViewById(ResourceUtil
                                                                .getId(activity,
                                                                        "dk_btn_dialog_back"));
                                                Button reSet = (Button) dialog
                                                        .findViewById(ResourceUtil
                                                                .getId(activity,
                                                                        "dk_btn_dialog_cancel"));

                                                dkLayoutDialogTipTitle
                                                        .setVisibility(View.VISIBLE);

                                                // The shared dialog's back button is relabelled as
                                                // pay again, and the cancel button as check network.
                                                back.setText(activity
                                                        .getString(ResourceUtil
                                                                .getStringId(activity,
                                                                        "dk_btn_string_repay")));
                                                reSet.setText(activity
                                                        .getString(ResourceUtil
                                                                .getStringId(activity,
                                                                        "dk_btn_string_check_network")));
                                                reSet.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_btn_retry_selector"));
                                                reSet.setTextColor(ResourceUtil.getColor(activity, "dk_color_333333"));
                                                reSet.setVisibility(View.VISIBLE);

                                                // Retry calls submitOrder again with the same
                                                // inputs, so the pending-payment check runs again.
                                                back.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        submitOrder(amountFlowLayout, cardNumber, cardPassword);
                                                    }
                                                });

                                                reSet.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The Wi-Fi settings intent runs inside try; any
                                                        // exception from startActivity is only printed, and
                                                        // the dialog stays open.
                                                        try {
                                                            final Intent intent = new Intent(
                                                                    Settings.ACTION_WIFI_SETTINGS);
                                                            activity.startActivity(intent);
                                                        } catch (final Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                                dialog.show();
                                            } else {
                                                String networkError = activity
                                                        .getString(ResourceUtil
                                                                .getStringId(activity,
                                                                        "dk_tip_payment_other_error"));

                                                showResultDialog(title, networkError);
                                            }

                                            break;
                                        }

                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public void onSuccess(int tag,
                                                      BaseResponse2 baseResponse, int requestId) {
                                    // On success the submitted flag is raised, both here and in
                                    // centerActivity, before the result dialog appears.
                                    dismissLoading();
                                    paySubmitted = true;
                                    centerActivity.setPaySubmitted(paySubmitted);

                                    PayOrderResponse orderResponse = (PayOrderResponse) baseResponse;
                                    String dialog_dec_up = activity
                                            .getString(ResourceUtil.getStringId(activity, "dk_tip_recharge_already_submit"));

                                    // Cannot be cancelled by back press or an outside touch, so
                                    // its button, which closes the payment, is the only way out.
                                    final Dialog dialog = createPaymentDialog(
                                            null,
                                            dialog_dec_up,
                                            0.8);
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);

                                    TextView dialog_tip_info = (TextView) dialog
                                            .findViewById(ResourceUtil
                                                    .getId(activity,
                                                            "dk_tv_dialog_tip_info"));
                                    dialog_tip_info.setGravity(Gravity.NO_GRAVITY);

                                    Button back = (Button) dialog
                                            .findViewById(ResourceUtil
                                                    .getId(activity,
                                                            "dk_btn_dialog_back"));

                                    back.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            centerActivity.closePayment(true);
                                        }
                                    });
                                    dialog.show();

                                    // Stores "pay_state" as "1" in PreferenceStore after the
                                    // success dialog has been shown.
                                    PreferenceStore
                                            .getInstance(centerActivity)
                                            .putString("pay_state",
                                                    "1");
                                }

                                @Override
                                public void onProgress(long received,
                                                               long total, int requestId) {
                                }
                            });
        }
    }

    /**
     * Result dialog for the timeout and connected-network failure cases. It cannot be cancelled,
     * and its button closes the whole payment through centerActivity.closePayment(true).
     */
    private void showResultDialog(String title, String message) {
        final Dialog dialog = createPaymentDialog(title, message, 0.8);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout dkLayoutDialogTipTitle = (LinearLayout) dialog
                .findViewById(ResourceUtil.getId(activity,
                        "dk_layout_dialog_tip_title"));
        Button back = (Button) dialog
                .findViewById(ResourceUtil.getId(activity,
                        "dk_btn_dialog_back"));

        // The tip title row is made visible, so the title passed to createPaymentDialog is shown.
        dkLayoutDialogTipTitle.setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                centerActivity.closePayment(true);
            }
        });
        dialog.show();
    }

    /**
     * The order result arrives through the anonymous callback in submitOrder, so these inherited
     * message and request callbacks do nothing here.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onSuccess(int tag, BaseResponse2 rsp, int requestId) {

    }

    @Override
    public void onError(HttpCallback.HttpError error, int requestId) {

    }

    @Override
    public void onProgress(long received, long total,
                                   int requestId) {

    }

    @Override
    public void onFailure(int tag, int requestId, int errorCode, String error) {

    }

}
