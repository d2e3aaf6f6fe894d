/*
 * Click handler that dismisses dialog and then calls cancelListener.onCancel; both fields must be
 * set before a click.
 */
package kt.api.ui.alert;

import android.app.Dialog;
import android.view.View;

final class CancelOnClickListener implements android.view.View.OnClickListener {

	Dialog dialog;
	MMAlert.OnAlertSelectCancle cancelListener;
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		cancelListener.onCancel();
	}

}
