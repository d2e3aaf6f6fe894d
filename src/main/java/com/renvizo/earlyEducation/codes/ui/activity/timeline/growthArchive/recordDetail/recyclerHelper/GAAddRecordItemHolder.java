/*
 * Shows the add card inside a record page. The constructor loads a fixed background image once per
 * holder, and bindData fills a label with the student's name. The choice of label resource and the
 * handling of button visibility depend on the type passed at construction, not on the bound item's
 * own itemType.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.recyclerHelper;

import android.content.Context;
import android.view.View;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateType;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.mode.GAPageItemData;
import com.renvizo.earlyEducation.databinding.KtGaRecordAddItemBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

import kt.api.tools.glide.ImageLoad;

public class GAAddRecordItemHolder extends SimpleRecyclerViewHolder<KtGaRecordAddItemBinding, GAPageItemData> {
    E_TemplateType mItemType;

    public GAAddRecordItemHolder(KtGaRecordAddItemBinding itemBinding,E_TemplateType type) {
        super(itemBinding);
        this.mItemType=type;
        ImageLoad.into(itemBinding.getRoot().getContext(),mItemBinding.backgroundImage).setResId(R.drawable.ga_bg_add_story).disableSizeMultiplier().load();
    }

    @Override
    public void bindData(Context context) {
        // Any type other than eAddChengZhangGuShi gets the qimojiyu label string, still formatted
        // with the student name.
        mItemBinding.addLabel.setText(
                mItemType==E_TemplateType.eAddChengZhangGuShi?
                        context.getString(R.string.add_story_label,mItemData.studentName)
                        :context.getString(R.string.add_qimojiyu_label,mItemData.studentName));

        if(mItemType==E_TemplateType.eAddChengZhangGuShi){
            // INVISIBLE rather than GONE keeps the layer's space, so the card layout does not
            // shift. Other types leave this layer's visibility as it was.
            mItemBinding.addLayer.setVisibility(mItemData.addButtonVisible?View.VISIBLE:View.INVISIBLE);

        }

    }


}
