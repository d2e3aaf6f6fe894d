/*
 * Builds and shows a bottom-anchored action-sheet dialog whose list is backed by AlertAdapter,
 * with the localized cancel text added as the last row. Tapping any row, the cancel row included,
 * reports its position to OnAlertSelectId and then dismisses; e.g. with two sheets the cancel row
 * reports 2. Back or an outside touch cancels instead, which reaches only the optional
 * DialogInterface cancel listener.
 */
package kt.api.ui.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import kt.api.R;

public final class MMAlert {
	public static Dialog show(final Context context, String[] sheets,
							  OnAlertSelectId selectId) {
		return show(context, sheets, null, selectId, null);
	}
	public static Dialog show(final Context context, String[] sheets,
							  int[] item_ids, final OnAlertSelectId selectId,
			DialogInterface.OnCancelListener cancelListener) {
		final String mcancelText = context.getString(R.string.kt_app_cancel);
		final Dialog dialog = new Dialog(context, R.style.MMTheme_DataSheet);
		LinearLayout view = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.alert_dialog_menu_layout, null);
		// A width far above any screen, so the sheet takes all the width the window allows.
		view.setMinimumWidth(10000);
		final ListView listView = (ListView) view
				.findViewById(R.id.content_list);
		AlertAdapter adapter = new AlertAdapter(context, sheets, item_ids,
				mcancelText);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				selectId.onClick(position);
				dialog.dismiss();
				listView.requestFocus();
			}
		});

		// set a large value put it in bottom
		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		final int cMakeBottom = -1000;
		lp.y = cMakeBottom;
		lp.gravity = Gravity.BOTTOM;

		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		if (cancelListener != null) {
			dialog.setOnCancelListener(cancelListener);
		}
		dialog.setContentView(view);
		dialog.show();

		return dialog;
	}

	public interface OnAlertSelectId {
		void onClick(int which);
	}
	/**
	 * Used by the cancel and select listener classes of this package: onCancel for cancel events,
	 * onSelect with the tapped grid position.
	 */
	public interface OnAlertSelectCancle {
		void onCancel();
		void onSelect(int id);
	}

}
