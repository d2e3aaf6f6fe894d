/*
 * Grid item handler that reports the position to selectListener.onSelect, dismisses dialog and
 * returns focus to listView; all three fields must be set before a click.
 */
package kt.api.ui.alert;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

final class SelectCancelOnItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	MMAlert.OnAlertSelectCancle selectListener;
	Dialog dialog;
	GridView listView;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectListener.onSelect(position);
		dialog.dismiss();
		listView.requestFocus();		
	}

}
