/*
 * Lists the user's own submitted questions. Each row shows the question content, a formatted
 * submit time, a formatted state and, when present, the reply. Time and state go through string
 * resources used as format patterns, so their wording comes from resources rather than code. The
 * reply area is shown only for a non-null, non-empty reply and is hidden otherwise. Because
 * recycled rows keep the visibility from their last bind, both cases are set explicitly.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.ui.model.AppSummary;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class PrivateQuestionAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<AppSummary> items;

    public PrivateQuestionAdapter(Context context, ArrayList<AppSummary> items) {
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
     * Indexes straight into the list; a position outside it throws IndexOutOfBoundsException.
     */
    public AppSummary getQuestionAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PrivateQuestionHolder hold = null;
        if (null == view) {
            // Inflated with a null parent; a recycled view instead reuses the holder kept in its
            // tag.
            view = inflater.inflate(ResourceUtil.getLayoutId(context, "dk_fragment_private_item_title"),
                    null);
            hold = new PrivateQuestionHolder();
            hold.titleText = (TextView) view.findViewById(ResourceUtil.getId(context, "dk_tv_my_question_title"));
            hold.timeText = (TextView) view.findViewById(ResourceUtil.getId(context, "dk_tv_my_question_time"));
            hold.statusText = (TextView) view.findViewById(ResourceUtil.getId(context, "dk_tv_question_status"));
            hold.replyText = (TextView) view.findViewById(ResourceUtil.getId(context, "dk_tv_my_question_reply"));
            hold.replyLayout = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "dk_layout_my_question_reply"));
            view.setTag(hold);
        } else {
            hold = (PrivateQuestionHolder) view.getTag();
        }
        // With an empty list the row comes back as inflated, with no text filled in.
        if ((null == items) || (items.size() == 0)) { return view; }
        hold.titleText.setText(getQuestionAt(position).getContent());
        // Each resource string is a format pattern whose first placeholder takes the submit time
        // or, on the next line, the state.
        hold.timeText.setText(String.format(context.getString(ResourceUtil.getStringId(context, "dk_customer_question_time")), getQuestionAt(position).getSubmitTime()));
        hold.statusText.setText(String.format(context.getString(ResourceUtil.getStringId(context, "dk_customer_question_status")), getQuestionAt(position).getState()));
        // The reply text is set even when it is null or empty; the container's visibility below
        // decides whether it is seen.
        hold.replyText.setText(getQuestionAt(position).getReply());
        // "".equals(null) is false, so a null reply needs this separate check before the
        // empty-string case.
        if (null == getQuestionAt(position).getReply()) {
            hold.replyLayout.setVisibility(View.GONE);
        }else if ("".equals(getQuestionAt(position).getReply())) {
            hold.replyLayout.setVisibility(View.GONE);
        } else {
            // Set explicitly so that a recycled row hidden for an earlier item shows again.
            hold.replyLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private class PrivateQuestionHolder {
        TextView titleText;
        TextView timeText;
        TextView statusText;
        TextView replyText;
        LinearLayout replyLayout;
    }
}
