/*
 * Base view holder for growth-story templates that turns a GATemplateBean into text and image
 * entries registered with one GATemplateHelper. bindData resets the helper, adds the title entry
 * and tag view, lets the subclass add its entries through bindTemplateView, then switches the
 * helper to edit or view mode. While mHasTitleAndTag is true, subclasses must set mTitleLayer and
 * mTagLayer in their constructor.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateTagType;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateType;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.GAImageEntry;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.GATemplateHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.GATextActionType;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.GATextEntry;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.GATextType;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateBean;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding;
import com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding;
import com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding;

import java.util.Random;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;

/**
 * 成长故事模板的ViewHolder基类
 */
public abstract class BaseTemplateStoryViewHolder<V extends ViewDataBinding> extends BaseTemplateViewHolder<V, GATemplateBean> {

    protected GATemplateHelper mTemplateHelper;
    protected KtTemplateTagViewBinding mTagLayer;
    protected KtTemplateTitleViewBinding mTitleLayer;

    /**
     * When false, bindData skips the title entry and tag view, so mTitleLayer and mTagLayer may
     * stay null.
     */
    protected boolean mHasTitleAndTag = true;

    private int[] mDefaultTitle = new int[]{
            R.string.ga_story_default_title_1,
            R.string.ga_story_default_title_2,
            R.string.ga_story_default_title_3};

    /**
     * @param itemView   所属页面
     * @param canEdit    是否可编辑
     * @param designWidth 设计图的宽度
     */
    public BaseTemplateStoryViewHolder(BaseActivity itemView, V binding, boolean canEdit, int designWidth) {
        super(itemView, binding, canEdit);
        // getTemplateType is overridable and is called here during construction, so an override
        // must not rely on subclass fields, which are not yet assigned.
        mTemplateHelper = new GATemplateHelper(itemView)
                .setContainerView(binding.getRoot())
                .setDesignWidth(designWidth)
                .setTemplateType(getTemplateType());
        // Marks the holder as not recyclable, so RecyclerView keeps it with its own helper state
        // rather than rebinding it to another item.
        setIsRecyclable(false);
    }

    protected E_TemplateType getTemplateType() {
        return E_TemplateType.eChengZhangGuShi;
    }

    public GATemplateHelper getTemplateHelper() {
        return mTemplateHelper;
    }

    @Override
    public void bindData(Context context) {
        // Clears what an earlier bind registered before this bind adds its entries again.
        mTemplateHelper.reset();

        mTemplateHelper.setContainerView(mItemBinding.getRoot());
        mTemplateHelper.setTemplateId(getTemplateId());

        if (mHasTitleAndTag) {
            GATextEntry titleEntry = new GATextEntry();
            titleEntry.view = mTitleLayer.titleView;
            titleEntry.hint = mContext.getResources().getString(R.string.ga_template_input_title);
            // Titles are a single line of at most 12 characters, and an empty bean title is
            // replaced by one of the defaults.
            titleEntry.maxLength = 12;
            titleEntry.maxLines = 1;
            titleEntry.text = getNotEmptyStoryTitle(mItemData.title);
            titleEntry.actionType = GATextActionType.EDIT;
            titleEntry.type = GATextType.TITLE;
            mTemplateHelper.addTextEntry(titleEntry);

            // The tag code is mapped through E_TemplateTagType.fromValue, and only a showTag of 1
            // shows it.
            mTemplateHelper.bindTagView(mTagLayer, E_TemplateTagType.fromValue(mItemData.tag), mItemData.showTag == 1);
        }
        bindTemplateView();

        if (mCanEdit) {
            mTemplateHelper.enableEditMode();
        } else {
            mTemplateHelper.enableViewMode();
        }
    }

    private String getNotEmptyStoryTitle(String input) {
        if (CheckUtils.isEmpty(input)) {
            // nextInt(3) yields 0, 1 or 2, one index per string in mDefaultTitle, so an untitled
            // story may show a different default on each bind.
            return mContext.getResources().getString(mDefaultTitle[new Random().nextInt(3)]);
        }
        return input;
    }

    protected abstract int getTemplateId();

    /**
     * Called from bindData after the title entry; implementations call addImageEntry and
     * addTextEntry here.
     */
    protected abstract void bindTemplateView();

    /**
     * 将设计图上的图片宽高换算为当前设备上的尺寸
     *
     * @param imageBinding  图片布局
     * @param designWidth   设计图上的宽
     * @param designHeight  设计图上的高
     * @param type          裁剪图的比例类型
     * @param index         模板中，这个图片的位置标识
     */
    protected GAImageEntry addImageEntry(KtTemplateImageViewBinding imageBinding, float designWidth, float designHeight, int type, int index) {
        // Uses a progress maximum of 12 and a round value of 0.
        return addImageEntry(imageBinding, designWidth, designHeight, type, index, 12, 0);
    }

    protected GAImageEntry addImageEntry(KtTemplateImageViewBinding imageBinding, float designWidth, float designHeight, int type, int index, int maxProgressValue, int round) {
        GAImageEntry imageEntry = new GAImageEntry();
        imageEntry.bindView(imageBinding);
        imageEntry.uploadProgress = maxProgressValue;
        // 当前设备上的尺寸
        imageEntry.sourceHeight = ViewUtils.dipToPx(mContext, designWidth);
        imageEntry.sourceWidth = ViewUtils.dipToPx(mContext, designHeight);

        imageEntry.cropRatioType = type;
        imageEntry.sourceId = round;
        // initMediaData fills the entry from the fileArr item at position index before the helper
        // receives it, so the helper sees any existing URL from the start.
        initMediaData(imageEntry, mItemData, index);
        mTemplateHelper.addImageEntry(imageEntry);
        return imageEntry;
    }

    protected void loadImage(ImageView imageView, int resId) {
        ImageLoad.into(imageView.getContext(), imageView).setResId(resId)
                .disableSizeMultiplier()
                .load();
    }

    /**
     * A min, max or length of 0 or less leaves that default untouched. The holders always pass 0
     * for length, so their text blocks keep the default maxLength.
     */
    protected GATextEntry addTextEntry(TextView view, int min, int max, int length, int index) {
        GATextEntry textEntry = new GATextEntry();
        textEntry.view = view;
        textEntry.type = GATextType.TEXT;
        if (min > 0) {
            textEntry.minLines = min;
        }
        if (max > 0) {
            textEntry.maxLines = max;
        }
        if (length > 0) {
            textEntry.maxLength = length;
        }

        // Text comes from the textArr item at position index, so each text block's index must
        // match its place in the bean.
        initTextData(textEntry, mItemData, index);
        mTemplateHelper.addTextEntry(textEntry);
        return textEntry;
    }
}
