/*
 * Shows a grid of eight sample growth-archive templates and, when one is tapped, opens the
 * template story editor for it, passing on the student record, story id and action type this
 * screen was given. setupList works out the cell size from fixed dp values and the screen width,
 * and each item holder applies that size to its image. When the editor returns RESULT_OK, its
 * result intent is handed straight back to whoever opened this screen, and this screen closes. The
 * screen therefore sits as one step between its caller and the editor.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActRecyclerViewAndEmptyBinding;
import com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.DividerGridItemDecoration;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.OnRecyclerViewItemClickListener;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerAndEmptyViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kt.api.tools.utils.ViewUtils;

@RouterClass
public class ActGASelectTemplate extends BaseDataBindingActivity<ActRecyclerViewAndEmptyBinding> {
    @RouterField("studentRecordId")
    private String   studentRecordId;
    @RouterField("storyId")
    private String   storyId;
    @RouterField("actionType")
    private int      actionType;
    private RecyclerAndEmptyViewHelper recyclerHelper;
    private SimpleRecyclerViewAdapter  adapter;
    private List<Integer> itemList = new ArrayList<>();
    private int itemWidth;
    private int itemHeight;

    /**
     * Order matters: a sample's position in this array plus one is the template id sent to the
     * editor, so index 0 opens template 1 and index 7 opens template 8.
     */
    private Integer[] drawableIds = {R.drawable.ga_template_sample_1,
            R.drawable.ga_template_sample_2, R.drawable.ga_template_sample_3,
            R.drawable.ga_template_sample_4, R.drawable.ga_template_sample_5,
            R.drawable.ga_template_sample_6, R.drawable.ga_template_sample_7,
            R.drawable.ga_template_sample_8};

    private OnRecyclerViewItemClickListener itemClickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onClick(View v, int position) {
           // Request code 88 is the one onActivityResult checks for, so changing it here without
           // changing it there stops the result from being passed back.
           KtRouterUtil.createGATemplateStoryHelper().setTemplateId(position + 1)
                   .setStudentRecordId(studentRecordId)
                   .setStoryId(storyId)
                   .setActionType(actionType)
                   .goForResult(ActGASelectTemplate.this, 88);
        }
    };

    @Override

    protected int getLayoutId() {
        return R.layout.act_recycler_view_and_empty;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton()
                .setCenterTextRes(R.string.ga_select_template);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setupList();
    }

    private void setupList() {
        itemWidth = ViewUtils.dipToPx(this, 105f);
        itemHeight = ViewUtils.dipToPx(this, 168f);

        itemList.addAll(Arrays.asList(drawableIds));

        adapter = new SimpleRecyclerViewAdapter();
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setHolderFactory(new ItemFactory());
        int totalSpacingDP = 15;
        int itemSpacing = ViewUtils.dipToPx(this, totalSpacingDP);
        // Half the gap is used both as the list's padding on every side and as the value given to
        // the item decoration.
        int sideSpacing = itemSpacing / 2;
        // Columns are the number of item-plus-gap widths that fit after one leading gap, rounded
        // down, then raised to at least 3. On a screen 360dp wide: (360 - 15) / (105 + 15) = 2
        // after integer division, so the grid still gets 3 columns.
        int colNum = (ViewUtils.getScreenWidth(this) - itemSpacing) / (itemWidth + itemSpacing);
        colNum = Math.max(colNum, 3);
        binding.recyclerViewAndEmpty.recyclerView.addItemDecoration(new DividerGridItemDecoration(sideSpacing));
        binding.recyclerViewAndEmpty.recyclerView.setPadding(sideSpacing, sideSpacing, sideSpacing, sideSpacing);
        binding.recyclerViewAndEmpty.recyclerView.setBackgroundColor(getResources().getColor(R.color.white));

        // The list is filled once, with the eight drawable ids copied in just above, and nothing
        // adds or removes items later.
        recyclerHelper = new RecyclerAndEmptyViewHelper(binding.recyclerViewAndEmpty, adapter,
                new GridLayoutManager(this, colNum), false)
                .setItems(itemList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed editor results are ignored, which leaves this screen open so another
        // template can be picked.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 88:
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private class ItemFactory extends SimpleRecyclerViewFactory {
        @Override
        public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
            KtTemplateImageViewBinding binding = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.kt_template_image_view, parent, false);
            return new ItemHolder(binding);
        }
    }

    /**
     * Each holder shows one drawable id, held in mItemData, in its image view.
     */
    private class ItemHolder extends SimpleRecyclerViewHolder<KtTemplateImageViewBinding, Integer> {
        private boolean initialized = false;

        public ItemHolder(KtTemplateImageViewBinding mItemBinding) {
            super(mItemBinding);
            applyItemLayout();
        }

        @Override
        public void bindData(Context context) {
            applyItemLayout();
            mItemBinding.imageView.setImageResource(mItemData);
        }

        /**
         * The initialized flag makes this run at most once per holder. It is tried in the
         * constructor and again in bindData because the root may not have layout params yet when
         * the holder is built. In that case it returns without marking itself done, and a later
         * bind call sizes the item instead.
         */
        private void applyItemLayout() {
            if (initialized) {
                return;
            }

            if (mItemBinding.getRoot().getLayoutParams() == null) {
                return;
            }

            ViewGroup.LayoutParams lp = mItemBinding.getRoot().getLayoutParams();
            // The root's height follows its content rather than the layout file, so the row takes
            // its height from the fixed-size image.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mItemBinding.getRoot().setLayoutParams(lp);

            lp = mItemBinding.imageView.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            mItemBinding.imageView.setLayoutParams(lp);
            initialized = true;
        }

    }
}
