/*
 * Grid item handler that passes the tapped position to selectId.onClick, dismisses dialog and
 * refocuses listView; every field must be assigned before a click.
 */
package kt.api.ui.alert;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

final class SelectIdOnItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	MMAlert.OnAlertSelectId selectId;
	Dialog dialog;
	GridView listView;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectId.onClick(position);
		dialog.dismiss();
		listView.requestFocus();		
	}

}
