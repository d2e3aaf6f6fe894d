/*
 * Grid adapter that shows each Sharable as an icon and a name, inflating the share_item layout
 * only when no recycled view is given and otherwise reusing the ViewHolder kept in the view's tag.
 * Every item id is 0.
 */
package kt.api.ui.alert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kt.api.R;

public class GridAdapter extends BaseAdapter {

	private Context context;
	private List<Sharable> shareItems;

	
	@Override
	public int getCount() {
		return shareItems.size();
	}

	@Override
	public Object getItem(int position) {
		return shareItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.share_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.app_name);
			holder.coverView = (ImageView) convertView
					.findViewById(R.id.app_cover);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// iconRes is applied as the cover view's background, not its image source.
		holder.coverView.setBackgroundResource(shareItems.get(position).iconRes);
		holder.nameView
				.setText(shareItems.get(position).name);
		return convertView;
	}

	class ViewHolder {
		TextView nameView;
		ImageView coverView;
	}

}
