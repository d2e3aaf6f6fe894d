/*
 * Screen for typing a custom first-time label of at most four characters. It sends the label with
 * FirstTimeProtocol.createIcon and returns the created FirstItemBean under extra.first_item with
 * RESULT_OK. A text watcher keeps labelName in step with the input and toggles the save button,
 * which stays disabled while the text is empty. A name passed in through the router prefills the
 * field.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.bean.FirstItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.protocol.FirstTimeProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActAddFirstTimeLabelBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.SimpleTextWatcher;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;

@RouterClass
public class ActAddFirstTimeLabel extends BaseDataBindingActivity<ActAddFirstTimeLabelBinding> {

    /**
     * Filled from the router's name parameter and overwritten on every edit; submitLabel sends
     * whatever it holds.
     */
    @RouterField("name")
    private String labelName;

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_first_time_label;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton()
                .setCenterTextRes(R.string.custom_first_time_title);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
        setupInput();
    }

    private void setupInput() {
        // The length filter caps input at four characters, and it also truncates a longer
        // prefilled labelName when setText runs below.
        binding.etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        binding.etText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                labelName = s.toString();
                updateSaveButton();
            }
        });
        // The watcher is attached before prefilling, so this setText also fires afterTextChanged,
        // which stores the text and enables the button.
        if (!CheckUtils.isEmpty(labelName)) {
            binding.etText.setText(labelName);
        }

        // The disabled state draws textccc, and every other state draws c_fff53641, with corners
        // rounded to 26dp.
        StateListDrawable bg = new ViewUtils.StateListDrawableBuilder()
                .addState(R.color.textccc, R.color.textccc, -android.R.attr.state_enabled)
                .addState(R.color.c_fff53641, R.color.c_fff53641)
                .setCornerRadius(ViewUtils.dipToPx(this, 26))
                .build(this);
        binding.tvSure.setBackground(bg);
        binding.tvSure.setOnClickListener(v->this.onSaveClick(v));
        // Sets the starting state for the case where no name was passed and no text change has
        // fired yet.
        updateSaveButton();
    }

    private void onSaveClick(View v) {
        submitLabel();
    }

    private void updateSaveButton() {
        // Enabled only when labelName is non-empty, so the save tap cannot submit empty text.
        binding.tvSure.setEnabled(!CheckUtils.isEmpty(labelName));
    }

    private void submitLabel() {
        // On success the reply is cast to FirstItemBean and handed to finishWithResult, which
        // closes the screen.
        TaskPoolManager.execute(FirstTimeProtocol.createIcon(labelName), this, this, new SimpleTaskPoolCallback() {
            @Override
            public void onSucceed(Object result) {
                onResult((FirstItemBean) result);
            }

            public void onResult(FirstItemBean item) {
                finishWithResult(item);
            }
        }, true);
    }

    /**
     * A null item is still put in the extra, so the caller gets RESULT_OK with a null first item.
     */
    private void finishWithResult(FirstItemBean item) {
        if (item != null) {
            // The reply is not relied on for the name. The typed text is used, and type is
            // forced to 1.
            item.name = labelName;
            item.type = 1;
        }
        Intent data = new Intent();
        // ActFirstTimeLabelSelect forwards this same Intent unchanged, so this key must match what
        // its caller reads.
        data.putExtra("extra.first_item", item);
        setResult(RESULT_OK, data);
        finish();
    }
}
