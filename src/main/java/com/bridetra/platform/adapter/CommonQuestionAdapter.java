/*
 * Supplies a list widget with one row per key-value pair, showing a one-based row number and the
 * pair's key as the question title. The adapter keeps the caller's list by reference and reads it
 * on every call, so items added to it appear once the widget asks for rows again. getView reuses a
 * recycled row through the holder stored in its tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridetra.platform.ui.model.KeyValuePair;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class CommonQuestionAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;
    
    private ArrayList<KeyValuePair> items;

    public CommonQuestionAdapter(Context context, ArrayList<KeyValuePair> items) {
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
        return getQuestionAt(position);
    }

    /**
     * Index bounds follow ArrayList.get, which throws IndexOutOfBoundsException for a position
     * outside the list.
     */
    public KeyValuePair getQuestionAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CommonQuestionHolder hold = null;
        if (null == view) {
            // Inflated with a null parent, so the parent's layout parameters are not applied to
            // the row root.
            view = inflater.inflate(ResourceUtil.getLayoutId(context, "dk_fragment_common_item_title"), null);
            hold = new CommonQuestionHolder();
            hold.numberText = (TextView) view.findViewById(ResourceUtil.getId(context,
                    "dk_tv_question_number"));
            hold.titleText = (TextView) view.findViewById(ResourceUtil.getId(context,
                    "dk_tv_question_title"));
            view.setTag(hold);
        } else {
            hold = (CommonQuestionHolder) view.getTag();
        }
        // With an empty list the row is returned as inflated, without any text set.
        if ((null == items) || (items.size() == 0)) { return view; }
        // Evaluated left to right, so position 0 becomes 1 and then "1", and position 4 shows "5".
        hold.numberText.setText(position + 1 + "");
        hold.titleText.setText(getQuestionAt(position).getKey());
        return view;
    }

    private class CommonQuestionHolder {
        TextView numberText;
        TextView titleText;
    }
}
