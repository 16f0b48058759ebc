/*
 * Lists saved cards in a dialog. Each row shows the card name, a formatted line with the last
 * digits and a delete button. The public clickListener field is read at bind time and attached to
 * every delete button, so it has to be assigned before rows are drawn; rows bound earlier keep
 * whatever listener they got then. Each button carries its row position as its view id and the
 * card id as its tag, and a shared listener uses these to tell which card was pressed.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bridetra.platform.ui.model.ContactInfo;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class CreditCardDialogAdapter extends BaseAdapter {

    private Context context;
    
    private LayoutInflater inflater;

    /**
     * Read on each getView call rather than copied at construction; null leaves the delete buttons
     * without a click handler.
     */
    public View.OnClickListener clickListener;

    private ArrayList<ContactInfo> items = null;

    public CreditCardDialogAdapter(Context context, ArrayList<ContactInfo> items) {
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
        CreditCardDialogHolder hold = null;
        if (view != null) {
            hold = (CreditCardDialogHolder) view.getTag();
        }
        // A fresh row is inflated when there is no recycled view or the recycled view has no
        // holder in its tag.
        if (null == hold) {
            view = inflater.inflate(ResourceUtil.getLayoutId(context, "dk_payment_item_dialog_bind"), null);
            hold = new CreditCardDialogHolder();
            hold.nameText = (TextView) view.findViewById(ResourceUtil.getId(context,
                    "dk_item_dialog_tv_credit_name"));
            hold.numberText = (TextView) view.findViewById(ResourceUtil.getId(context,
                    "dk_item_dialog_tv_credit_number"));
            hold.deleteButton = (Button) view.findViewById(ResourceUtil.getId(context, "dk_item_ck_credit_bind"));
            view.setTag(hold);
        }
        ContactInfo item = getCardAt(position);
        // The row id is the card id parsed as an integer; a non-numeric id throws
        // NumberFormatException.
        view.setId(Integer.valueOf(item.getId()));
        // The string resource is a format pattern, and the card's last digits fill its first
        // placeholder.
        String numberString = String.format(context.getString(ResourceUtil.getStringId(context, "dk_dialog_string_card_number")), item.getCardLast());
        hold.nameText.setText(item.getCardName());
        hold.numberText.setText(numberString);
        // The button id is the row position while the row id is the card id; the card id itself
        // travels in the tag set next.
        hold.deleteButton.setId(position);
        hold.deleteButton.setTag(item.getId());
        hold.deleteButton.setOnClickListener(clickListener);
        return view;
    }

    private class CreditCardDialogHolder {
        TextView nameText;
        TextView numberText;
        Button deleteButton;
        
    }
}
