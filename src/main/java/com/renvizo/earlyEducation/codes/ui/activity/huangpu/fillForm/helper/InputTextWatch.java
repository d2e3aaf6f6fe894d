/*
 * Limits an EditText to a fixed number of characters and reports its trimmed text to a listener
 * under a fixed position key. onTextChanged cuts any text past maxLength, shows a limit toast and
 * puts the cursor back in range. afterTextChanged then forwards the trimmed text, but only when a
 * listener is set and the field is enabled.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.helper;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ItemModBean;

import kt.api.ui.toast.KTToast;

public class InputTextWatch implements TextWatcher {
    private int position;
    private int maxLength;
    private EditText editText;
    private Context context;
    private ItemModBean.OnItemOpListener listener;
    private boolean enabled; //是否可编辑

    public InputTextWatch(int position, int length, EditText editText, ItemModBean.OnItemOpListener listener, boolean enabled) {
        this.position = position;
        maxLength = length;
        this.editText = editText;
        context = editText.getContext();
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        int len = editable.length();
        // Integer.MAX_VALUE means no limit. For example, with maxLength 11, pasting up to 13
        // characters shows the toast and keeps the first 11.
        if (maxLength != Integer.MAX_VALUE && len > maxLength) {
            KTToast.show(context, context.getResources().getString(R.string.limit_word), Toast.LENGTH_SHORT);
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, maxLength);
            editText.setText(newStr);
            editable = editText.getText();
            int newLen = editable.length();
            // The old cursor end can lie past the shortened text, so it is clamped to the new
            // length (13 becomes 11) to keep setSelection in range.
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the trimmed value is reported, so the field itself can keep leading or trailing
        // spaces that the listener never sees.
        String value = s.toString().trim();
        if (listener != null && enabled) {
            listener.onItemOp(position, value);
        }
    }
}
