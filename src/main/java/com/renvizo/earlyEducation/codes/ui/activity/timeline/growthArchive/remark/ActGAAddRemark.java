/*
 * Text-entry screen for a growth-archive remark. Router fields supply the title, hint, initial
 * text, length limit, input type and whether input is required. onCreate fills in a default title
 * and hint, builds the toolbar from the title, then sets up the input. The confirm button returns
 * the text to the caller under CALL_BACK_REMARK_DATA with RESULT_OK and closes the screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.remark;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateType;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActGaAddRemarkBinding;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import java.util.ArrayList;

import kt.api.tools.utils.CheckUtils;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActGAAddRemark extends BaseDataBindingActivity<ActGaAddRemarkBinding> {

    @RouterField("title")
    public String title;

    @RouterField("hintText")
    public String hintText;

    @RouterField("inputText")
    public String inputText;

    /**
     * A value of 0 or below means no length limit is enforced.
     */
    @RouterField("limit")
    public int limit;

    @RouterField("inputType")
    public E_TemplateType inputType;

    @RouterField("isHaveToInput")
    public boolean isHaveToInput;

    @RouterField("existLabels")
    public ArrayList<String> existLabels;

    @RouterField("isCtmLabel")
    public boolean isCtmLabel=false;

    /**
     * Extra key used both for the text returned to the caller and for reading text back from the
     * template chooser's result.
     */
    public static final String CALL_BACK_REMARK_DATA="call_back_remark_data";
    /**
     * Only a RESULT_OK result with this request code replaces the input text.
     */
    public static final int REQUEST_CODE_CHOOSE_TEXT_TEMPLATE = 701;

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton()
                .setCenterText(title)
                .setTextButton(3, R.string.common_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String note = binding.etTextInput.getText().toString();
                        // When input is optional, an empty note is still returned.
                        if (!isHaveToInput) {
                            setResultAndFinish(note);
                        } else {
                            if (CheckUtils.isEmpty(note)) {
                                // When input is required but empty, a toast asks for the titled
                                // field and the screen stays open.
                                KTToast.show(v.getContext(), "请添加"+title);
                            } else {
                                setResultAndFinish(note);
                            }
                        }
                    }
                });
    }

    protected void setResultAndFinish(String str) {
        Intent intent = new Intent();
        intent.putExtra(CALL_BACK_REMARK_DATA, str);
        // The caller reads the text from this result Intent under CALL_BACK_REMARK_DATA.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults must be applied before initView, because the toolbar takes the title when it is
        // built. They must also come before initInputView, which reads hintText.
        applyDefaults();
        initView();
        initInputView();
    }

    protected void applyDefaults(){
        String defaultTitle=getString(R.string.kt_ga_label_chengzhanggushi);
        String defaultHint=getString(R.string.kt_ga_hint_chengzhanggushi);

        // Empty or missing router values fall back to the growth-story label and hint.
        if(CheckUtils.isEmpty(this.title)){
            this.title=defaultTitle;
        }
        if(CheckUtils.isEmpty(this.hintText)){
            this.hintText=defaultHint;
        }

    }

    protected void initInputView() {
        binding.etTextInput.setHint(hintText);
        if (!CheckUtils.isEmpty(inputText)) {
            binding.etTextInput.setText(inputText);
        }

        // InputTextWatch trims any text beyond limit characters as the user types.
        if (limit > 0) {
            binding.etTextInput.addTextChangedListener(new InputTextWatch(limit, binding.etTextInput));
        }

        // The template shortcut is hidden for every input type.
        binding.tvAddRemarkTemplate.setVisibility(View.INVISIBLE);

        // eOther lowers the minimum to one line; other types keep the layout's setting.
        if (inputType == E_TemplateType.eOther) {
            binding.etTextInput.setMinLines(1);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_TEXT_TEMPLATE) {
            String returnLabel = data.getStringExtra(CALL_BACK_REMARK_DATA);
            // The chosen text replaces the whole input and passes through the length watcher if
            // one is attached.
            binding.etTextInput.setText(returnLabel);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_ga_add_remark;
    }
}
