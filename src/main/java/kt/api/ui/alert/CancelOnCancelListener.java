/*
 * Forwards a dialog cancel to cancelListener.onCancel, which must be assigned before the dialog
 * can be cancelled.
 */
package kt.api.ui.alert;

import android.content.DialogInterface;

final class CancelOnCancelListener implements DialogInterface.OnCancelListener {
	MMAlert.OnAlertSelectCancle cancelListener;

	@Override
	public void onCancel(DialogInterface dialog) {
		cancelListener.onCancel();
	}

}
