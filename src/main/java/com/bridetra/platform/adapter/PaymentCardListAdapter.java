/*
 * Renders payment channels as cards, each with a name, an icon and an optional discount label,
 * using the same card layout and binding steps as PaymentCardAdapter. The given Activity is cast
 * to DKPaycenterActivity, whose paymentClickListener is attached to every row. Each row's view id
 * is the item's view id parsed as an integer, so one listener can tell the channels apart. A
 * discount label is shown only when the item's discount is neither null nor empty.
 */
package com.bridetra.platform.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.ui.model.DrawConfig;
import com.bridetra.platform.ui.helper.StringValidator;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.common.DKRotateTextView;

import java.util.ArrayList;

public class PaymentCardListAdapter extends BaseAdapter {

    private DKPaycenterActivity activity;

    private ArrayList<DrawConfig> items = null;

    private LayoutInflater inflater;

    public PaymentCardListAdapter(Activity context, ArrayList<DrawConfig> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        // Any Activity other than a DKPaycenterActivity throws ClassCastException here, after the
        // inflater has been created.
        activity = (DKPaycenterActivity) context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PaymentCardListHolder hodler = null;
        if (null == view) {
            view = inflater.inflate(
                    ResourceUtil.getLayoutId(activity, "dk_payment_layout_card"),
                    null);
            hodler = new PaymentCardListHolder();
            hodler.text = (TextView) view.findViewById(ResourceUtil
                    .getId(activity, "dk_tv_payment_text"));
            hodler.icon = (ImageView) view.findViewById(ResourceUtil
                    .getId(activity, "dk_iv_payment_icon"));
            hodler.label = (DKRotateTextView) view.findViewById(ResourceUtil
                    .getId(activity, "dk_tv_rotate_label"));
            view.setTag(hodler);
        } else {
            // A recycled row reuses the holder stored in its tag, so findViewById runs only on
            // first inflation.
            hodler = (PaymentCardListHolder) view.getTag();
        }
        // Set before the empty-list check so that rows returned early are still clickable.
        view.setOnClickListener(activity.paymentClickListener);
        if ((items == null) || (items.size() == 0)) {
            return view;
        }
        // Integer.valueOf throws NumberFormatException when the view id string is not an integer.
        view.setId(Integer.valueOf(items.get(position).getViewId()));
        hodler.text.setText(items.get(position).getName());
        hodler.icon.setImageResource(items.get(position).getIcon());

        String savingDiscounts = items.get(position).getDiscount();
        // Null and "" both count as no discount.
        boolean specialState = (null == savingDiscounts)
                || "".equals(savingDiscounts);
        if (specialState) {
            // Cleared as well as hidden, so a recycled card does not keep the previous channel's
            // discount text.
            hodler.label.setText(null);
            hodler.label.setVisibility(View.GONE);
        } else {
            // Text that StringValidator.isNumeric accepts gets 折 appended; other text is shown as
            // given.
            if (StringValidator.isNumeric(savingDiscounts)) {
                savingDiscounts += "折";
            }
            hodler.label.setText(savingDiscounts);
            // Visibility is set again in this branch because a recycled row may have been hidden
            // by an earlier bind.
            hodler.label.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private class PaymentCardListHolder {
        TextView text;
        ImageView icon;
        DKRotateTextView label;
    }

}
