/*
 * Renders payment channels as cards, each with a name, an icon and an optional rotated discount
 * label. The constructor casts the given Activity to DKPaycenterActivity, so any other Activity
 * causes a ClassCastException, and every row gets that activity's paymentClickListener. Each row's
 * view id comes from the item's view id string, which lets the shared listener tell channels
 * apart. The discount label is shown only for a non-empty discount.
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

public class PaymentCardAdapter extends BaseAdapter {

    private DKPaycenterActivity activity;

    private ArrayList<DrawConfig> items = null;

    private LayoutInflater inflater;

    public PaymentCardAdapter(Activity context, ArrayList<DrawConfig> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        // The cast runs after the inflater is created; passing an Activity of another type throws
        // ClassCastException here.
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
        PaymentCardHolder hold = null;
        if (null == view) {
            view = inflater.inflate(
                    ResourceUtil.getLayoutId(activity, "dk_payment_layout_card"),
                    null);
            hold = new PaymentCardHolder();
            hold.text = (TextView) view.findViewById(ResourceUtil.getId(activity,
                    "dk_tv_payment_text"));
            hold.icon = (ImageView) view.findViewById(ResourceUtil.getId(activity,
                    "dk_iv_payment_icon"));
            hold.label = (DKRotateTextView) view.findViewById(ResourceUtil.getId(activity,
                    "dk_tv_rotate_label"));
            view.setTag(hold);
        } else {
            hold = (PaymentCardHolder) view.getTag();
        }
        // Attached before the empty-list check, so even a row returned early responds to clicks.
        view.setOnClickListener(activity.paymentClickListener);
        
        if((items == null) || (items.size() == 0)) {
            return view;
        }
        
        // Integer.valueOf throws NumberFormatException when the item's view id is not an integer
        // string.
        view.setId(Integer.valueOf(items.get(position).getViewId()));
        hold.text.setText(items.get(position).getName());
        // getIcon is used directly as a drawable resource id.
        hold.icon.setImageResource(items.get(position).getIcon());

        String savingDiscounts = items.get(position).getDiscount();

        // A null discount and an empty one are treated the same and both hide the label.
        boolean specialState = (null == savingDiscounts) || "".equals(savingDiscounts);
        if (specialState) {
            // The text is cleared as well as hidden, so a recycled row does not keep another
            // channel's discount.
            hold.label.setText(null);
            hold.label.setVisibility(View.GONE);
        } else {
            // A discount that StringValidator.isNumeric accepts gets 折 appended; any other text is
            // shown unchanged.
            if (StringValidator.isNumeric(savingDiscounts)) {
                savingDiscounts += "折";
            }
            hold.label.setText(savingDiscounts);
            hold.label.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private class PaymentCardHolder {
        TextView text;
        ImageView icon;
        DKRotateTextView label;
    }

}
