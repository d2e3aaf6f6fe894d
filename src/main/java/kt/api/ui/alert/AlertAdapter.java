/*
 * Adapter for the bottom action sheet: it turns the option strings into rows, appends an optional
 * cancel row, and picks each row's layout and rounded background from its type and position. The
 * types array marks the cancel row with 3 and leaves other rows at 0, and getView reuses a
 * recycled view only when its holder records the same type.
 */
package kt.api.ui.alert;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kt.api.R;

public class AlertAdapter extends BaseAdapter {
	private List<String> items;
	private boolean firstItemDisabled = false;
	private int[] types;
	private int[] itemIds;
	private Context context;
	/**
	 * Stored in each row view's tag so a recycled view can be matched by type and its TextView
	 * reused without another lookup.
	 */
	static class ViewHolder {
		int viewType;
		TextView textView;
	}
	public AlertAdapter(Context context, String[] isArray, int[] item_ids, String cancelText) {
		if (isArray != null && isArray.length != 0) {
			items = new ArrayList<String>(Arrays.asList(isArray));
		} else {
			items = new ArrayList<String>();
		}
		// Sized with spare slots so index items.size(), where the cancel row lands once appended,
		// still fits.
		types = new int[items.size() + 3];

		this.itemIds = item_ids;

		this.context = context;
		if (!TextUtils.isEmpty(cancelText)) {
			// Marks the row about to be appended, at the end of the list, as the cancel row.
			types[items.size()] = 3;
			items.add(cancelText);
		}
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
		return 0;
	}

	@Override
	public boolean isEnabled(int position) {
		if (position == 0 && firstItemDisabled) {
			return false;
		}
		return super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = (String) getItem(position);
		ViewHolder viewHolder;
		int viewType = types[position];
		if (convertView != null
				&& ((ViewHolder) convertView.getTag()).viewType == viewType) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			if (viewType == 3) {
				convertView = View.inflate(context,
						R.layout.alert_dialog_menu_list_layout_cancel, null);
			} else {
				convertView = View.inflate(context,
						R.layout.alert_dialog_menu_list_single_item_layout, null);
			}
			viewHolder.textView = (TextView) convertView.findViewById(R.id.popup_text);

			viewHolder.viewType = viewType;
			convertView.setTag(viewHolder);
		}
		if (viewType == 3){
			viewHolder.textView.setBackgroundResource(R.drawable.alert_dialog_menu_list_layout_item_round_bg_selector);
		}else{
			// Assumes the last row is the cancel row: with count 2 the lone option is fully
			// rounded; otherwise, e.g. three options plus cancel (count 4), position 0 gets the
			// top-rounded background, position 2 (count - 2) the bottom-rounded one and position 1
			// the plain one.
			int count = getCount();
			if (count == 2){
				viewHolder.textView.setBackgroundResource(R.drawable.alert_dialog_menu_list_layout_item_round_bg_selector);
			}else{
				if (position == 0){
					viewHolder.textView.setBackgroundResource(R.drawable.alert_dialog_menu_list_layout_item_top_round_bg_selector);
				}else if (position == count - 2){
					viewHolder.textView.setBackgroundResource(R.drawable.alert_dialog_menu_list_layout_item_bottom_round_bg_selector);
				}else{
					viewHolder.textView.setBackgroundResource(R.drawable.alert_dialog_menu_list_layout_item_bg_selector);
				}
			}
		}
		viewHolder.textView.setText(item);
		int parseColor = Color.parseColor("#ff333333");
		viewHolder.textView.setTextColor(parseColor);
		return convertView;
	}
}
