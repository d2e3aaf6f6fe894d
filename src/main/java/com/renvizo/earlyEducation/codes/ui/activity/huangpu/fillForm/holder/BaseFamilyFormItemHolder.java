/*
 * Binds one ItemModBean to a form row whose opt field selects its mode: rows with eInput show an
 * EditText, and all other rows show a TextView with an arrow. Because holders are recycled, each
 * bind first removes the TextWatcher stored in the EditText's tag, then sets the value, then
 * attaches a fresh nested InputTextWatch and stores it in the tag again. This order keeps the
 * initial setText from reaching a watcher tied to a previous item. Typed text flows through the
 * watcher to the item's listener as onItemOp(itemId, text).
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.holder;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ItemModBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils.FamilyFormInfoUtils;
import com.renvizo.earlyEducation.databinding.KtCellFamilyInfoItemBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;

import kt.api.tools.utils.CheckUtils;
import kt.api.ui.toast.KTToast;

public class BaseFamilyFormItemHolder extends SimpleLoadMoreRecyclerViewHolder<KtCellFamilyInfoItemBinding, ItemModBean> {

    //是否可输入
    protected boolean mCanInput = false;

    public BaseFamilyFormItemHolder(KtCellFamilyInfoItemBinding binding) {
        super(binding);
    }

    /**
     * Assigns the item and binds right away, for callers that fill the holder outside an adapter
     * pass.
     */
    public BaseFamilyFormItemHolder setData(ItemModBean item) {
        mItemData = item;
        bindData(mItemBinding.getRoot().getContext());
        return this;
    }

    @Override
    public void bindData(Context context) {
        // Recomputed on every bind so a recycled holder does not keep the previous row's mode. The
        // input type is only changed for input rows.
        mCanInput = (mItemData.opt == ItemModBean.E_ItemOpt.eInput);
        if (mCanInput) { //可输入
            initInputType();
        }
        mItemBinding.iconIv.setBackgroundResource(mItemData.arg1);
        // A resource id of 0 means no label, and the same rule applies to the hint below. arg1 is
        // used directly as the icon background resource.
        mItemBinding.labelTv.setText(mItemData.arg2 == 0 ? "" : context.getResources().getString(mItemData.arg2));
        mItemBinding.setVisible(mItemData.visible);
        mItemBinding.inputEt.setHint(mItemData.arg3 == 0 ? "" : context.getResources().getString(mItemData.arg3));
        // Input rows show inputEt and hide the arrow and valueTv; every other row gets the
        // reverse.
        mItemBinding.arrowIv.setVisibility(mCanInput ? View.GONE : View.VISIBLE);
        mItemBinding.inputEt.setVisibility(mCanInput ? View.VISIBLE : View.GONE);
        mItemBinding.valueTv.setVisibility(mCanInput ? View.GONE : View.VISIBLE);
        mItemBinding.itemLayout.setOnClickListener((view) -> {
            if (mItemData.listener != null) {
                mItemData.listener.onItemView(view, mItemData.itemId);
            }
        });
        //先去掉监听，处理其他初始化
        if (mItemBinding.inputEt.getTag(R.id.rv_edit_watcher) != null
                && mItemBinding.inputEt.getTag(R.id.rv_edit_watcher) instanceof TextWatcher) {
            // Removing the old watcher before setValue matters because setText would otherwise
            // fire it and report this item's text under the previous item's itemId.
            mItemBinding.inputEt.removeTextChangedListener(
                    (TextWatcher) mItemBinding.inputEt.getTag(R.id.rv_edit_watcher));
        }
        setValue(mItemData.text);

        // A new watcher is made on every bind. Read-only rows also get one, but with enabled false
        // it never calls the listener.
        InputTextWatch watch = new InputTextWatch(mItemData.itemId,
                FamilyFormInfoUtils.getCodeLength(mItemData.itemId),
                mItemBinding.inputEt,
                mItemData.listener,
                mCanInput);
        mItemBinding.inputEt.addTextChangedListener(watch);
        // The watcher is kept in the tag so the next bind of this recycled view can find it and
        // remove it.
        mItemBinding.inputEt.setTag(R.id.rv_edit_watcher, watch);
    }

    /**
     * Maps the itemId to a keyboard type: 712 gets a phone keyboard, 715 and 716 get decimal
     * numbers, 717 gets whole numbers, and any other id gets plain text.
     */
    protected void initInputType() {
        int type = InputType.TYPE_CLASS_TEXT;
        switch (mItemData.itemId) {
            case 712:
                type = InputType.TYPE_CLASS_PHONE;
                break;
            case 715:
            case 716:
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                break;
            case 717:
                type = InputType.TYPE_CLASS_NUMBER;
                break;
            default:
                type = InputType.TYPE_CLASS_TEXT;
        }
        mItemBinding.inputEt.setInputType(type);
    }

    public void setValue(String value) {
        // Input rows show the cleaned value from getRealValue, while read-only rows show the raw
        // value.
        if (mCanInput) {
            mItemBinding.inputEt.setText(getRealValue(value));
        } else {
            mItemBinding.valueTv.setText(value);
        }
    }

    /**
     * 获取处理后的数据，无则置空
     */
    protected String getRealValue(String value) {
        // Null or empty input becomes "". For ids 715 and 716, "0.0" and "-1.0" also become empty,
        // so the hint shows; for 717, "0" and "-1" do. For example, "0.0" on id 717 is kept.
        if (CheckUtils.isEmpty(value)) {
            return "";
        }
        switch (mItemData.itemId) {
            case 715:
            case 716:
                return "0.0".equals(value) || "-1.0".equals(value) ? "" : value;
            case 717:
                return "0".equals(value) || "-1".equals(value) ? "" : value;
            default:
                return value;
        }
    }


    /**
     * Differs from the helper-package watcher in two ways: it reports in onTextChanged instead of
     * afterTextChanged, and it reports the untrimmed text.
     */
    public class InputTextWatch implements TextWatcher {
        private int maxLength = 0;
        private EditText editText = null;
        private int position;
        private Context context;
        private ItemModBean.OnItemOpListener listener;
        private boolean enabled; //是否可编辑

        public InputTextWatch(int position, int length, EditText editText, ItemModBean.OnItemOpListener listener, boolean enabled) {
            this.position = position;
            maxLength = length;
            this.editText = editText;
            context = this.editText.getContext();
            this.listener = listener;
            this.enabled = enabled;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Editable editable = editText.getText();
            int len = editable.length();
            if (maxLength != Integer.MAX_VALUE && len > maxLength) {
                KTToast.show(context, context.getResources().getString(R.string.limit_word), Toast.LENGTH_SHORT);
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                String newStr = str.substring(0, maxLength);
                editText.setText(newStr);
                editable = editText.getText();
                int newLen = editable.length();
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);
            }
            // The value is read after any truncation, so the listener receives the capped text and
            // never the overlong input.
            if (listener != null && enabled) {
                String value = editable.toString();
                listener.onItemOp(position, value);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

}
