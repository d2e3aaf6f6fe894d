/*
 * Renders one growth-archive page item as a card. onCreateView inflates the card, gives it a tiled
 * bitmap background, and sends taps on the root to operateListener with this fragment's position.
 * refreshItem then rebuilds the content layer with a view holder chosen by templateType and fills
 * it. onCreate sets context and activity. pageItem, templateType, position, itemWidth, itemHeight
 * and operateListener are package-private and are never assigned in this class. They must be set
 * before onCreateView runs, because addItemView and refreshItem read them.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateType;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.mode.GAPageItemData;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.recyclerHelper.GAAddRecordItemHolder;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.utils.GATemplateUtils;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtGaRecordAddItemBinding;
import com.renvizo.earlyEducation.databinding.KtGaRecordItemBinding;
import com.renvizo.earlyEducation.tool.ctmView.CurvedAndTiledDrawable;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

import kt.api.tools.utils.ViewUtils;

public class FragmentGATemplate extends Fragment {
    Context context;
    int position;
    KtGaRecordItemBinding binding;
    BaseActivity activity;
    GAPageItemData pageItem;
    SimpleRecyclerViewHolder holder = null;
    E_TemplateType templateType;
    IOperateListener operateListener;
    int padding;
    int itemWidth;
    int itemHeight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = (BaseActivity) getActivity();
        padding = ViewUtils.dipToPx(context, 12.0F);
    }

    private void addItemView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        LinearLayout contentArea = binding.contentLayer;
        // Only these three types create a holder. Any other type leaves holder unchanged, and the
        // addView below needs it to be non-null.
        switch (templateType) {
            case eChengZhangGuShi:
                // The story holder is sized by itemWidth and itemHeight.
                holder = GATemplateUtils.createTemplateViewHolder(activity,  contentArea,
                        itemWidth, false, itemHeight, true);
                break;
            case eAddChengZhangGuShi:
            case eAddQiMoJiYu: {
                KtGaRecordAddItemBinding addItemBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.kt_ga_record_add_item, contentArea, false);
                // Both add types share one layout. The holder receives templateType to tell them
                // apart.
                holder = new GAAddRecordItemHolder(addItemBinding, templateType);
                break;
            }
            default:
                break;
        }
        binding.contentLayer.addView(holder.itemView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.kt_ga_record_item, container, false);
        CurvedAndTiledDrawable bgDrawable = new CurvedAndTiledDrawable(context,
                R.drawable.ga_template_bg_bitmap, ViewUtils.dipToPx(context, 12.0F));
        binding.clRoot.setBackground(bgDrawable);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps on the card are ignored.
                if (operateListener != null) {
                    operateListener.onItemClick(v, position);
                }
            }
        });
        // refreshItem clears the content layer and calls addItemView again, so the card ends up
        // holding only the holder created inside refreshItem.
        addItemView();
        refreshItem();
        return binding.getRoot();
    }

    /**
     * Can be called again after pageItem changes. Each call discards the old holder view and
     * builds a new one.
     */
    public void refreshItem() {
        binding.contentLayer.removeAllViews();
        addItemView();
        switch (templateType) {
            case eChengZhangGuShi:
                // A story item feeds its template to the holder, so pageItem.story must be set.
                // The add types hand over the whole pageItem.
                holder.setData(pageItem.story.template, position);
                break;
            case eAddChengZhangGuShi:
                holder.setData(pageItem, position);
                break;
            case eAddQiMoJiYu:
                holder.setData(pageItem, position);
                break;
            default:
                break;
        }
    }

    public interface IOperateListener {
        void onItemClick(View view, int position);
    }
}
