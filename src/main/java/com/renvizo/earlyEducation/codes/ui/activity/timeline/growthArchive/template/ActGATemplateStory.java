/*
 * Edits, views or replies to one growth-archive story laid out by a numbered template. The action
 * type from the route is checked before any view is set up. The template id then picks a view
 * holder whose helper handles validation, image upload and leaving the editor. Saving uploads
 * images first; only after that succeeds is the built bean either returned directly (reply) or
 * sent to the server as a create or modify request. On success the bean comes back to the caller
 * as the result extra.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.bumptech.glide.Glide;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.GATemplateHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateImageValidator;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateTitleValidator;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.protocol.GATemplateProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder.BaseTemplateStoryViewHolder;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.utils.GATemplateUtils;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActGaTemplateBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import java.util.HashSet;
import java.util.Set;

import kt.api.tools.utils.ViewUtils;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActGATemplateStory extends BaseDataBindingActivity<ActGaTemplateBinding> {
    /**
     * These are the four accepted action types; any other routed value makes onCreate show an
     * error and close.
     */
    public static final int ACTION_TYPE_CREATE = 0x01;
    public static final int ACTION_TYPE_MODIFY = 0x02;
    public static final int ACTION_TYPE_VIEW = 0x03;
    public static final int ACTION_TYPE_REPLY = 0x04;

    private static final Set<Integer> VALID_ACTION_TYPES = new HashSet<>();

    static {
        VALID_ACTION_TYPES.add(ACTION_TYPE_CREATE);
        VALID_ACTION_TYPES.add(ACTION_TYPE_MODIFY);
        VALID_ACTION_TYPES.add(ACTION_TYPE_VIEW);
        VALID_ACTION_TYPES.add(ACTION_TYPE_REPLY);
    }

    @RouterField("studentRecordId")
    private String       studentRecordId;
    @RouterField("storyId")
    private String       storyId;
    @RouterField("templateId")
    private int          templateId;
    @RouterField("data")
    private GATemplateBean data;
    @RouterField("actionType")
    private int          actionType;
    /**
     * isEditable is fixed in checkActionType. isCreate is also set there, but initTemplateView
     * replaces it based on whether a bean was routed in, and that later value decides between
     * create and modify.
     */
    private boolean                  isEditable;
    private boolean                  isCreate;
    private BaseTemplateStoryViewHolder templateViewHolder;
    private GATemplateHelper            templateHelper;

    private GATemplateHelper.ImageUploadedListener imageUploadedListener
            = new GATemplateHelper.ImageUploadedListener() {
        @Override
        public void onUploadSucceed() {
            // This runs only after the helper reports the upload as done, so the bean is built and
            // submitted after the images.
            submitStory(templateHelper.buildBean());
        }
    };

    @Override

    protected int getLayoutId() {
        return R.layout.act_ga_template;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton()
                .setCenterTextRes(R.string.kt_ga_title_chengzhanggushi);
        if (isEditable) {
            // Reply mode labels the button as a confirmation because the bean is handed back
            // without a server call; the other editable modes show save.
            int textResId = actionType == ACTION_TYPE_REPLY ? R.string.common_sure : R.string.common_save;
            toolbarHelper.setTextButton(3,
                    textResId,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            templateHelper.upload(imageUploadedListener);
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 输入的 actionType 检查
        if (!checkActionType()) {
            KTToast.showResource(this, R.string.invalidate_data);
            finish();
            return;
        }

        initView();
        initTemplateView();
    }

    protected boolean checkActionType() {
        if (!VALID_ACTION_TYPES.contains(actionType)) {
            return false;
        }
        isEditable = actionType != ACTION_TYPE_VIEW;   // 不是查看, 就是可编辑的
        isCreate = actionType == ACTION_TYPE_CREATE;   // 如果是创建, 就是新创建的

        return true;
    }

    private void initTemplateView() {
        int viewWidth = ViewUtils.getScreenWidth(this);
        // A null holder is treated just below as a template that does not exist.
        templateViewHolder = GATemplateUtils.createTemplateViewHolder(this,
                binding.scrollView,
                templateId,
                isEditable,
                viewWidth,
                false);

        if (templateViewHolder == null) {
            KTToast.showResource(this, R.string.ga_template_not_exist);
            finish();
            return;
        }

        binding.scrollView.addView(templateViewHolder.itemView);
        templateHelper = templateViewHolder.getTemplateHelper()
                .addValidator(new GATemplateTitleValidator())
                .addValidator(new GATemplateImageValidator());

        // For example, a modify route that carries no data bean is shown empty and later submitted
        // as a create request.
        isCreate = data == null;    // 若是 data 为空, 就一定是新建立的
        if (isCreate) {
            data = new GATemplateBean();
        }

        templateViewHolder.setData(data);
    }

    private void submitStory(final GATemplateBean bean) {
        if (actionType == ACTION_TYPE_REPLY) {
            returnResult(bean);
            return;
        }

        // isCreate chooses between the create request and a modify request for the existing
        // storyId. Both paths return the locally built bean, not anything read from the response.
        TaskPoolManager.execute(isCreate ? GATemplateProtocol.createProtocol(studentRecordId, bean) :
                GATemplateProtocol.modifyProtocol(studentRecordId, storyId, bean), this, this, new SimpleTaskPoolCallback() {
            @Override
            public void onSucceed(Object obj) {
                returnResult(bean);
            }
        }, true);
    }

    private void returnResult(GATemplateBean bean) {
        Intent data = new Intent();
        data.putExtra(EXTRA_OBJECT, bean);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Until the template view is set up, back does nothing. After that, closing is left to the
        // helper's exitEditor, since super.onBackPressed is never called here.
        if (templateHelper == null) {
            return;     // 还未初始
        }
        templateHelper.exitEditor();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (templateHelper == null) {
            return;
        }

        // Results from screens opened by the template helper are passed to it along with their
        // request and result codes.
        templateHelper.handleActivityResult(data, requestCode, resultCode);
    }

    @Override
    protected void onDestroy() {
        // Glide.get returns the app-wide instance, so this clears Glide's whole memory cache, not
        // only this screen's images, before the base teardown.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }
}
