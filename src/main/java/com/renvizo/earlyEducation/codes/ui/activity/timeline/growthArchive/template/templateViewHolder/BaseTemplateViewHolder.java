/*
 * Generic RecyclerView holder for template items that keeps the page context and an edit flag, and
 * fills text and media entries from a GATemplateBean by position. setTextBackground draws a
 * layered rounded background on a view, scaled against a 375 dp reference width.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.GAImageEntry;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.GATextActionType;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.GATextEntry;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateFileBean;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.ui.Logger.ktlog;

public abstract class BaseTemplateViewHolder<V extends ViewDataBinding, D> extends SimpleRecyclerViewHolder<V, D> {

    protected boolean mCanEdit; // 是否可编辑
    protected Context mContext;

    public BaseTemplateViewHolder(BaseActivity itemView, V binding, boolean canEdit) {
        super(binding);
        this.mContext = itemView;
        this.mCanEdit = canEdit;
    }

    public BaseTemplateViewHolder setCanEdit(boolean canEdit) {
        mCanEdit = canEdit;
        return this;
    }

    public void setData(D data) {
        setData(data, 0);
    }

    /**
     * @param index     组件下标
     */
    protected void initTextData(GATextEntry entry, GATemplateBean itemBean, int index) {
        entry.hint = mContext.getResources().getString(R.string.ga_template_input_text);
        entry.actionType = GATextActionType.EDIT;
        // text is left unchanged when textArr is missing, empty or shorter than index + 1. The
        // hint and the EDIT action are set in every case.
        if (itemBean != null && !CheckUtils.isCollectionEmpty(itemBean.textArr)) {
            if (index < itemBean.textArr.size()) {
                entry.text = itemBean.textArr.get(index);
            }
        }
    }

    protected void initMediaData(GAImageEntry entry, GATemplateBean itemBean, int index) {
        // entry.index comes from getStoryImgTypes(), which is 7 (image, video, class album) by
        // default, and does not depend on the position argument.
        entry.index = getStoryImgTypes();
        // Entries with no matching fileArr item, or whose item is null or has an empty URL, keep
        // their defaults apart from index.
        if (itemBean != null && !CheckUtils.isCollectionEmpty(itemBean.fileArr)) {
            if (index < itemBean.fileArr.size()) {
                GATemplateFileBean itemMediaInfo = itemBean.fileArr.get(index);
                if (itemMediaInfo != null && !CheckUtils.isEmpty(itemMediaInfo.url)) {
                    // For a video item, filePath gets the URL and remoteUrl gets the URL with "/i"
                    // appended. An image item sets only filePath, and any other type character
                    // leaves the URL unused.
                    if ('v' == itemMediaInfo.type) {
                        entry.remoteUrl = itemMediaInfo.url + "/i";
                        entry.filePath = itemMediaInfo.url;
                        entry.isLocal = true;
                    } else if ('i' == itemMediaInfo.type) {
                        entry.filePath = itemMediaInfo.url;
                        entry.isLocal = false;
                    }
                }
            }
        }
    }

    protected int getStoryImgTypes() {
        return  7;
    }

    protected void setTextBackground(final View sourceView, final View targetView) {
        // A non-null tag marks the background as already applied, so later calls return at once.
        if (targetView.getTag() != null) {
            return;
        }

        // The work runs later on the view's message queue, by which time sourceView has usually
        // been measured.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                int width = sourceView.getMeasuredWidth();
                // Scale is the source width divided by 375 dp in pixels. For example, a source 750
                // dp wide gives scale 2, so the radius becomes 42 dp, the stroke 10 dp and the
                // shadow 2 dp, each cast to int pixels.
                float scale = width * 1f / ViewUtils.dipToPx(mContext, 375f);
                ktlog.debug("setTextBackground, scale=" + scale);
                // An unmeasured source gives scale 0, which would shrink every size to 0, so 1 is
                // used instead.
                if (scale == 0) {
                    scale = 1;
                }
                int radius = (int) (ViewUtils.dipToPx(mContext, 21f) * scale);
                int strokeWidth = (int) (ViewUtils.dipToPx(mContext, 5f) * scale);
                int shadowSize = (int) (ViewUtils.dipToPx(mContext, 1f) * scale);
                int top = (int) (ViewUtils.dipToPx(mContext, 21f) * scale);
                int hm = (int) (ViewUtils.dipToPx(mContext, 16f) * scale);

                // Truncation to int can drop the shadow to 0 at small scales, so it is kept at no
                // less than 1 pixel.
                if(shadowSize < 1) {
                    shadowSize = 1;
                }
                GradientDrawable backColor = ViewUtils.createGradientDrawable(
                        mContext, R.color.c_21ffbb71, R.color.c_21ffbb71, 0, radius);
                GradientDrawable frontColor = ViewUtils.createGradientDrawable(
                        mContext, R.color.c_ffffe191, R.color.c_ffffbb71, shadowSize, radius);
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backColor, frontColor});
                // The back layer is inset on its top and right and the front layer on its left and
                // bottom, so the two rounded shapes sit offset diagonally by strokeWidth.
                layerDrawable.setLayerInset(0, 0, strokeWidth, strokeWidth, 0);
                layerDrawable.setLayerInset(1, strokeWidth, 0, 0, strokeWidth);
                targetView.setBackgroundDrawable(layerDrawable);
                targetView.setPadding(top, hm, hm, top);

                // The cast requires the target's layout params to be MarginLayoutParams; the
                // negative top margin pulls the view up by the shadow size.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
                params.topMargin = -shadowSize;

                targetView.setLayoutParams(params);

                // The tag is set only after a real measurement, so a pass made with width 0 and
                // fallback scale 1 is redone on the next call.
                if (width != 0) {
                    targetView.setTag(Boolean.TRUE);
                }

            }
        });

    }

}
