/*
 * Renders recharge history records. Each row shows the amount, a unit, the type, the order id, a
 * status text, a status icon and the date. The unit is fixed at construction and shown on every
 * row. Status codes 1, 2 and 0 each pick both a status string resource and an icon drawable. An
 * amount with no fractional part is shown without decimals, and any other amount is shown exactly
 * as stored.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.platform.model.ChargeHistoryItem;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class RechargeHistoryAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;
	private ArrayList<ChargeHistoryItem> records = null;

	private String unit;
	/**
	 * Holds the status string resource id chosen by the most recent getView call, and is read at
	 * the end of that same call.
	 */
	private int statusTextRes;

	public RechargeHistoryAdapter(Context context,
			ArrayList<ChargeHistoryItem> records, String unit) {
		this.context = context;
		this.unit = unit;
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		RechargeHistoryHolder hold = null;
		if (null == view) {
			// Inflated with a null parent; the holder is stored in the tag so that recycled rows
			// skip the findViewById lookups.
			view = inflater.inflate(ResourceUtil.getLayoutId(context,
					"dk_user_item_recharge_history"), null);
			hold = new RechargeHistoryHolder();

			hold.moneyText = (TextView) view.findViewById(ResourceUtil
					.getId(context, "dk_tv_recharge_money"));

			hold.typeText = (TextView) view.findViewById(ResourceUtil
					.getId(context, "dk_tv_recharge_type"));

			hold.unitText = (TextView) view.findViewById(ResourceUtil
					.getId(context, "dk_tv_recharge_unit"));

			hold.orderIdText = (TextView) view.findViewById(ResourceUtil
					.getId(context, "dk_tv_recharge_order_id"));

			hold.stateText = (TextView) view.findViewById(ResourceUtil
					.getId(context, "dk_tv_recharge_state"));

			hold.dateText = (TextView) view.findViewById(ResourceUtil
					.getId(context, "dk_tv_recharge_date"));

			hold.flagImage = (ImageView) view.findViewById(ResourceUtil
					.getId(context, "dk_image_view_flag"));

			view.setTag(hold);
		} else {
			hold = (RechargeHistoryHolder) view.getTag();
		}
		// status == 1 {充值成功 省略……} == 2 {充值失败 ……} == 0 {正在充值 ……}
		int status = Integer.valueOf(records.get(position).getStatus());

		// The status is parsed from a string with Integer.valueOf, which throws
		// NumberFormatException for non-integer text.
		if (status == 1) {
			statusTextRes = ResourceUtil.getStringId(context,
					"dk_tip_history_success");
			hold.flagImage.setImageResource(ResourceUtil.getDrawableId(context,
					"dk_ic_succeed_list_record"));
		} else if (status == 2) {
			statusTextRes = ResourceUtil.getStringId(context,
					"dk_tip_history_failed");
			hold.flagImage.setImageResource(ResourceUtil.getDrawableId(context,
					"dk_ic_failed_list_record"));
		} else if (status == 0) {
			statusTextRes = ResourceUtil.getStringId(context,
					"dk_tip_history_ongoing");
			hold.flagImage.setImageResource(ResourceUtil.getDrawableId(context,
					"dk_ic_submitted_list_record"));
		}

		// "50.0" parses to 50.0, which equals (int) 50, so "50" is shown; "12.50" parses to 12.5,
		// which is not equal to 12, so "12.50" is kept. Non-numeric text makes the parse throw
		// NumberFormatException.
		String ms = records.get(position).getMoney();

		// 整数金额只显示整数部分
		String money = Double.valueOf(ms).doubleValue() == (int) Double.parseDouble(ms)
				? String.valueOf((int) Double.parseDouble(ms)) : ms;

		hold.moneyText.setText(money);
		// Every row shows the same unit string that was passed to the constructor.
		hold.unitText.setText(unit);
		hold.typeText.setText(records.get(position).getType());
		hold.orderIdText.setText(records.get(position).getOrderId());
		// setText with an int looks the text up as a string resource id.
		hold.stateText.setText(statusTextRes);
		hold.dateText.setText(records.get(position).getDate());
		return view;
	}

	private class RechargeHistoryHolder {
		TextView moneyText;
		TextView typeText;
		TextView unitText;
		TextView orderIdText;
		TextView stateText;
		TextView dateText;
		ImageView flagImage;
	}
}
