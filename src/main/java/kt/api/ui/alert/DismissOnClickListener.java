/*
 * Click handler that only dismisses dialog, which must be assigned before any click.
 */
package kt.api.ui.alert;

import android.app.Dialog;
import android.view.View;

final class DismissOnClickListener implements android.view.View.OnClickListener {

	Dialog dialog;
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
