/*
 * Wraps one login input row. Chained setters record the icon, hint, initial text, right-side
 * label, item type and maximum length. bind() then applies these to the views, sets the keyboard
 * type, wires the clear button and attaches the length and clear-button watchers. Setters called
 * after bind do not change the views, except maxLength, which the watcher reads on every change.
 * getText returns the trimmed input, or null when the field is empty.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login.helper;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.databinding.KtCellLoginItemBinding;

import kt.api.tools.utils.CheckUtils;
import kt.api.ui.toast.KTToast;

public class InputItemHelper {

	public InputItemHelper(KtCellLoginItemBinding binding) {
		this.binding = binding;
	}
	/**
	 * -1 marks "not set", but only rightTextRes is checked before use. iconRes and hintRes are
	 * passed to the views as they are. maxLength defaults to 20.
	 */
	private int iconRes = -1,hintRes = -1,rightTextRes=-1,maxLength=20;
	/**
	 * The initial value bind places in the field. The clear button resets it, but typing does not
	 * update it.
	 */
	private String text = "";
	public KtCellLoginItemBinding binding;

	public enum E_ItemType{
		eNormal,
		eAccount,
		eMobile,
		eInviteCode,
		ePassword,
		eVCode,
		eIdNum
	}
	private E_ItemType itemType;

	public InputItemHelper setItemType(E_ItemType type) {
		itemType = type;
		return this;
	}

	private View.OnClickListener rightClickListener;
	public InputItemHelper setRightClickListener(View.OnClickListener rightClickListener) {
		this.rightClickListener = rightClickListener;
		return this;
	}

	/**
	 * setItemType must be called first, because switching on a null itemType throws a
	 * NullPointerException.
	 */
	public InputItemHelper bind() {
		binding.ivIcon.setImageResource(iconRes);
		binding.etInput.setHint(hintRes);
		if(!CheckUtils.isEmpty(text)) {
			binding.etInput.setText(text);
		}
		binding.ivClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				binding.etInput.setText("");
				InputItemHelper.this.text = "";
			}
		});
		if(rightTextRes != -1) {
			binding.tvRight.setText(rightTextRes);
		}
		// The right-side text shows only for invite-code and verification-code rows.
		binding.tvRight.setVisibility(shouldShowRight() ? View.VISIBLE : View.GONE);
		binding.tvRight.setOnClickListener(rightClickListener);

		EditText et = binding.etInput;
		switch (itemType) {
			case eAccount:
			case eNormal:
                 et.setInputType(InputType.TYPE_CLASS_TEXT);
				break;
			case eMobile:
				et.setInputType(InputType.TYPE_CLASS_PHONE);
				break;
			case eInviteCode:
			case eVCode:
				et.setInputType(InputType.TYPE_CLASS_NUMBER );
				break;
			case ePassword:
				et.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				break;
			case eIdNum:
				et.setInputType(InputType.TYPE_CLASS_TEXT);
				break;
		}
		// Two separate TextWatcherImpl instances are used, one for text changes and one for focus
		// changes.
		binding.etInput.addTextChangedListener(new TextWatcherImpl(binding.etInput,binding.ivClear));
		binding.etInput.setOnFocusChangeListener(new TextWatcherImpl(binding.etInput, binding.ivClear));
		// This sets the clear button's starting state before the user types anything.
		updateClearVisibility(binding.etInput, binding.ivClear);
		return this;
	}

	private boolean shouldShowRight() {
		return itemType==E_ItemType.eInviteCode || itemType==E_ItemType.eVCode;
	}

	public InputItemHelper setIconRes(int iconRes) {
		this.iconRes = iconRes;
		return this;
	}

	public InputItemHelper setHintRes(int hintRes) {
		this.hintRes = hintRes;
		return this;
	}

	public InputItemHelper setText(String text) {
		this.text = text;
		return this;
	}

	public InputItemHelper setRightTextRes(int rightTextRes) {
		this.rightTextRes = rightTextRes;
		return this;
	}

	public InputItemHelper setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		return this;
	}

	/**
	 * Whitespace-only input is not empty, so it comes back as "" rather than null. For example, "
	 * ab " returns "ab".
	 */
	public String getText(){
		if(CheckUtils.isEmpty(binding.etInput.getText())) {
			return null;
		}
		return binding.etInput.getText().toString().trim();
	}



	class TextWatcherImpl implements TextWatcher, View.OnFocusChangeListener {
		public EditText editText;
		public ImageView clearView;

		public TextWatcherImpl(EditText editText, ImageView clearView) {
			this.editText = editText;
			this.clearView = clearView;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Editable editable = editText.getText();
			int len = editable.length();

			// For example, with maxLength 16, pasting to 18 characters keeps the first 16, and a
			// cursor at 18 is clamped to 16. The setText call fires this method again, but the
			// length is then within the limit, so it does not loop.
			if (len > maxLength) {
				KTToast.show(editText.getContext()
						, editText.getContext().getString(R.string.limit_word), Toast.LENGTH_SHORT);
				int selEndIndex = Selection.getSelectionEnd(editable);
				String str = editable.toString();
				// 截取新字符串
				String newStr = str.substring(0, maxLength);
				editText.setText(newStr);
				editable = editText.getText();

				// 新字符串的长度
				int newLen = editable.length();
				// 旧光标位置超过字符串长度
				if (selEndIndex > newLen) {
					selEndIndex = editable.length();
				}
				// 设置新光标所在的位置
				Selection.setSelection(editable, selEndIndex);
			}
			updateClearVisibility(editText, clearView);
		}

		@Override
		public void afterTextChanged(Editable s) {


		}

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			updateClearVisibility(editText, clearView);
		}
	}

	/**
	 * 更新显示清空的按钮
	 */
	protected void updateClearVisibility(EditText et, ImageView clearView) {
		// The clear button shows only while the field is focused and non-empty. INVISIBLE keeps
		// its layout space.
		boolean isVisible = et.hasFocus() && (et.getText().length() > 0);
		clearView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setRootVisibility(int visibility) {
		binding.getRoot().setVisibility(visibility);
	}

	/**
	 * Only the right-side label is enabled or disabled; the input stays editable.
	 */
	public InputItemHelper setEnabled(boolean b) {
		binding.tvRight.setEnabled(b);
		return this;
	}

	public void setRightText(String text) {
		binding.tvRight.setText(text);
	}
}
