/*
 * Outer card holder that discards its old content on every bind and builds a fresh inner holder
 * for the item's type: a template holder from GATemplateUtils for stories, or a
 * GAAddRecordItemHolder for the add card. bindData applies card spacing, clears contentLayer,
 * reads the type and template id, calls addViews, then passes the story template or the whole item
 * to the inner holder. addViews relies on mItemType and mTid being set first.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.recyclerHelper;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateType;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.CardAdapterHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.DataSizeGetter;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.mode.GAPageItemData;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.utils.GATemplateUtils;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtGaRecordAddItemBinding;
import com.renvizo.earlyEducation.databinding.KtGaRecordItemBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

import kt.api.tools.utils.ViewUtils;

public class RecordItemHolder extends SimpleRecyclerViewHolder<KtGaRecordItemBinding, GAPageItemData> {
    /**
     * Replaced on each bind; null before the first bind.
     */
    SimpleRecyclerViewHolder mContentHolder=null;
    Context mCon;
    BaseActivity mActivity;
    int dp12;
    E_TemplateType mItemType;
    int mTid;
    CardAdapterHelper mCardAdapterHelper;
    DataSizeGetter mDataSizeGetter;
    int mRootViewWidth;

    public RecordItemHolder(KtGaRecordItemBinding itemBinding, BaseActivity activity, int viewType, CardAdapterHelper cardAdapterHelper,DataSizeGetter dataSizeGetter,int rootViewWidth) {
        super(itemBinding);
        mCon=itemBinding.getRoot().getContext();
        mActivity=activity;
        dp12= ViewUtils.dipToPx(mCon,12F);
        this.mCardAdapterHelper=cardAdapterHelper;
        this.mDataSizeGetter=dataSizeGetter;
        this.mRootViewWidth=rootViewWidth;
    }

    private void addViews(){
        LayoutInflater inflater=LayoutInflater.from(mCon);
        LinearLayout mAddViewLayer = mItemBinding.contentLayer;

        switch (mItemType){
            case eChengZhangGuShi:
                // mTid is the template id taken from getViewType, and mRootViewWidth is passed on
                // for sizing the template.
                mContentHolder= GATemplateUtils.createTemplateViewHolder(this.mActivity, (ViewGroup) mAddViewLayer, mTid,false, this.mRootViewWidth,true);
                break;
            case eAddChengZhangGuShi:
                KtGaRecordAddItemBinding itemBinding=
                        (KtGaRecordAddItemBinding)DataBindingUtil.inflate(inflater, R.layout.kt_ga_record_add_item, (ViewGroup) mAddViewLayer, false);
                mContentHolder=new GAAddRecordItemHolder(itemBinding,E_TemplateType.eAddChengZhangGuShi);
                break;
            // Only the two story-related types build a content holder here, and mContentHolder
            // must be non-null for the addView below.
            default:
                break;
        }
        mItemBinding.contentLayer.addView(mContentHolder.itemView);

    }

    @Override
    public void bindData( Context context) {
        // Spacing depends on the position and the total count, so it is applied again on every
        // bind as positions change.
        mCardAdapterHelper.applyItemSpacing(itemView,getAdapterPosition(),mDataSizeGetter.getDataSize());

        //防止复用时候，子item被重复添加
        mItemBinding.contentLayer.removeAllViews();
        mItemType=mItemData.itemType;
        // Example: view type 307 gives mTid 7. For the add item, which has no template, the
        // remainder is 0.
        mTid=mItemData.getViewType()%100;
        addViews();

        switch (mItemType){
            case eChengZhangGuShi:
                // Story items bind the parsed GATemplateBean, which exists only after
                // GARecordDetailBean.parseStories has run.
                mContentHolder.setData(mItemData.story.template,mPosition);
                break;
            case eAddChengZhangGuShi:
                // The add holder takes the whole item because it reads studentName and
                // addButtonVisible.
                mContentHolder.setData(mItemData,mPosition);
                break;
            default:
                break;
        }

    }


}
