/*
 * TextWatcher that caps an EditText at a fixed number of characters. When an edit pushes the
 * length past the limit, it shows a toast and keeps only the first limit characters. It then puts
 * the cursor back where it was, or at the end if that position is now past the text. Only
 * onTextChanged does work.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.remark;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.renvizo.earlyEducation.R;

import kt.api.ui.toast.KTToast;

public class InputTextWatch implements TextWatcher {
    private int limit = 0;
    private EditText editText = null;

    public InputTextWatch(int limit, EditText editText) {
        this.limit = limit;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        int length = editable.length();
        // Example: with limit 10, a paste that brings the text to 14 characters is cut to 10, and
        // a cursor at 14 moves to 10.
        if (length > limit) {
            KTToast.show(editText.getContext(),editText.getContext().getString(R.string.limit_word));
            //截取最大长度的 text
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //新文本
            String newStr = str.substring(0, limit);
            // setText triggers this watcher again, but the new length equals the limit, so the
            // check above ends the recursion.
            editText.setText(newStr);
            // Read again because setText installs new content, and the selection must be set on
            // the current Editable.
            editable = editText.getText();

            //新文本长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
