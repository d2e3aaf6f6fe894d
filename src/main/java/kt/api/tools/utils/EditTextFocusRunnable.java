/*
 * Places the cursor after the last character of the EditText held in editText, which must be
 * assigned before run is called, and then requests focus for it.
 */
package kt.api.tools.utils;

import android.widget.EditText;

final class EditTextFocusRunnable implements Runnable {
    EditText editText;

    @Override
    public void run() {
        String strContent = editText.getText().toString();
        editText.setSelection(strContent == null ? 0 : strContent.length());
        editText.requestFocus();
    }
}
