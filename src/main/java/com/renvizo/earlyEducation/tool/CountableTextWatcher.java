package com.renvizo.earlyEducation.tool;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.tool.ctmView.listener.IEditChangeListener;

import kt.api.ui.toast.KTToast;

/**
 * 编辑框实时统计字数的监视器。
 * 该类的用法可简述为：
 * <pre><code>
 *     int maxCount = 10000;// 最大允许字数
 *     TextView tv = (TextView) findViewById(R.id.xxxx);// 显示字数统计的 textView
 *
 *     EditText et = (EditText) findViewById(R.id.xxxxxx);// 编辑框
 *     et.addTextChangedListener(new CountableTextWatcher(maxCount, et, tv, null));
 * </code></pre>
 *
 * <p class="note">
 *     <b>注意：</b>
 *     调用 {@link #CountableTextWatcher(int, EditText, TextView, IEditChangeListener)}
 *     构造器时，会设置 editText 的 {@link android.view.View.OnFocusChangeListener}，
 *     用于在光标焦点改变时将光标定位到编辑框内容的末尾；原有的监听器仍会被回调。
 * </p>
 */

public class CountableTextWatcher extends SimpleTextWatcher {

    /**
     * @see #CountableTextWatcher(int, EditText, TextView, IEditChangeListener)
     */
    private int maxCount = 0;
    /**
     * @see #CountableTextWatcher(int, EditText, TextView, IEditChangeListener)
     */
    private EditText editText = null;

    /**
     * @see #CountableTextWatcher(int, EditText, TextView, IEditChangeListener)
     */
    private TextView counterView;

    /**
     * @see #CountableTextWatcher(int, EditText, TextView, IEditChangeListener)
     */
    private IEditChangeListener changeListener;

    /**
     * 最大字数统计是否为排他的限制模式：为 true 时，字数等于 maxCount 即视为已达上限。
     */
    private boolean exclusiveLimit = true;
    /**
     * 为 true 时，字数超限时不再显示“字数超限”的提示。
     */
    private boolean limitToastShown = false;
    /**
     * 是否在焦点改变时将光标移至编辑框内容末尾的开关
     */
    private boolean cursorToEndOnFocus = true;
    /**
     * 焦点改变时将焦点移到内容末尾用的事件监听器。为了避免对原 OnFocusChangeListener 造成影响，只在创建本
     * 监视器时，将目标编辑框的 OnFocusChangeListener 设置为该对象。
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            handleFocusChange(v, hasFocus);
        }
    };
    /**
     * 创建本对象时，获取的原 OnFocusChangeListener。为了避免对原 OnFocusChangeListener 造成影响，
     * 只在创建本监视器时，将目标编辑框的 OnFocusChangeListener 设置为 {@link #focusListener}
     * 对象；在 {@link #focusListener} 的事件回调中，会调用该变量的对应方法（如果不为 null）。
     */
    private View.OnFocusChangeListener originalFocusListener;

    /**
     * @param maxCount 最大字数。如果为 0，则表示不受字数影响。
     * @param editText 需要统计字数的编辑框。
     * @param counterView 用于显示字数统计的 TextView。如果为 null，则不更新字数统计数据。
     * @param changeListener 内容改变监视器。如果为 null，则不回调。
     */
    public CountableTextWatcher(int maxCount, EditText editText, TextView counterView,
                                IEditChangeListener changeListener) {
        this.maxCount = maxCount;
        this.editText = editText;
        this.counterView = counterView;
        this.changeListener = changeListener;
        // The original focus listener is captured before being replaced, so handleFocusChange can
        // still forward every event to it.
        if (editText != null) {
            originalFocusListener = editText.getOnFocusChangeListener();
            editText.setOnFocusChangeListener(focusListener);
        }
        // The counter first shows a length of 0 against maxCount.
        updateCounter(0, maxCount);
    }

    /**
     * 设置是否为排他的限制模式，返回自身以便链式调用。
     */
    public CountableTextWatcher setExclusiveLimit(boolean exclusiveLimit) {
        this.exclusiveLimit = exclusiveLimit;
        return this;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        int len = editable.length();

        // Lengths are counted in chars of the Editable. With exclusiveLimit, reaching exactly
        // maxCount already counts as full: the counter shows max/max, but nothing is cut. Text is
        // only truncated when it grows past maxCount.
        boolean exceed = exclusiveLimit
                ? len >= maxCount
                : len > maxCount;
        // When maxCount is 0, the limit is off and the counter is left alone.
        if (maxCount > 0 && exceed) {
            if (len > maxCount) {
                if (!limitToastShown) {
                    KTToast.show(editText.getContext(), HztApp.context.getString(R.string.word_reach_limit), Toast.LENGTH_SHORT);
                }
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editText.getText().toString();
                //截取新字符串
                String newStr = str.substring(0, maxCount);
                // setText calls this watcher again. That second pass sees exactly maxCount chars,
                // so it does not truncate again.
                editText.setText(newStr);
                editable = editText.getText();

                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }
            updateCounter(maxCount, maxCount);
        } else {
            updateCounter(len, maxCount);
        }
        if (changeListener != null) {
            // The listener always receives the text after any truncation.
            changeListener.setText(editText.getText().toString());
        }
    }

    /**
     * 根据情况决定是否移动光标，并回调给被覆盖的监听器。
     */
    private void handleFocusChange(View v, boolean hasFocus) {
        // The cursor moves on both focus gain and focus loss, then the original listener is
        // called.
        if (editText != null && cursorToEndOnFocus) {
            moveCursorToEnd();
        }
        if (originalFocusListener != null) {
            originalFocusListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * 将编辑框的光标定位到最后。
     */
    private void moveCursorToEnd() {
        Editable editable = editText.getText();
        if (editable != null) {
            int len = editable.length();
            // Empty text is skipped.
            if (len > 0) {
                Selection.setSelection(editable, len);
            }
        }
    }

    /**
     * 将当前字数与最大字数显示到 counterView 上。
     */
    private void updateCounter(int len, int maxCount) {
        // Only this.maxCount decides whether the counter is shown. The maxCount parameter is only
        // the displayed total.
        if (counterView != null && this.maxCount > 0) {
            counterView.setText(HztApp.context.getString(R.string.word_current_and_total, len, maxCount));
        }
    }

}
