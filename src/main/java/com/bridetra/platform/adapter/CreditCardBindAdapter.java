/*
 * Shows saved cards as rows of a label and a check box. The label joins the card name and last
 * digits, and the box mirrors the item's selected flag. The row and its check box both take the
 * card id, parsed as an integer, as their view id, so a listener can map a clicked view back to a
 * card. A recycled view is reused only when its tag holds a holder; otherwise a fresh row is
 * inflated.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bridetra.platform.ui.model.ContactInfo;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class CreditCardBindAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private ArrayList<ContactInfo> items = null;

    public CreditCardBindAdapter(Context context, ArrayList<ContactInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCardAt(position);
    }

    public ContactInfo getCardAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CreditCardBindHolder hold = null;
        if (view != null) {
            hold = (CreditCardBindHolder) view.getTag();
        }
        // Covers both a null view and a recycled view whose tag is not set.
        if (null == hold) {
            view = inflater.inflate(ResourceUtil.getLayoutId(context, "dk_payment_item_credit_bind"), null);
            hold = new CreditCardBindHolder();
            hold.cardText = (TextView) view.findViewById(ResourceUtil.getId(context, "dk_item_tv_credit_bind"));
            hold.checkBox = (CheckBox) view.findViewById(ResourceUtil.getId(context, "dk_item_ck_credit_bind"));
            view.setTag(hold);
        }
        ContactInfo item = getCardAt(position);
        // Integer.valueOf throws NumberFormatException when the card id is not a decimal integer
        // string.
        view.setId(Integer.valueOf(item.getId()));
        // A card named "X" ending in 1234 gives the label "X , 卡尾号(1234)".
        String text = item.getCardName() + " , 卡尾号(" + item.getCardLast() + ")";
        hold.cardText.setText(text);
        // Set on every bind because a recycled check box keeps the state of the card it showed
        // last.
        hold.checkBox.setChecked(item.isSelected());
        hold.checkBox.setId(Integer.valueOf(item.getId()));
        return view;
    }

    private class CreditCardBindHolder {
        TextView cardText;
        CheckBox checkBox;
    }
}
