/*
 * Lets the user pick one first-time label from a grid and returns it to the caller under
 * extra.first_item with RESULT_OK. The grid starts with a local custom tile, then appends labels
 * from FirstTimeProtocol.listIcons, with user labels first and the currently chosen id marked.
 * Tapping a label returns it, or null when it was already selected. Tapping the custom tile opens
 * ActAddFirstTimeLabel for a result and passes that result straight through to this screen's
 * caller.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.bean.FirstItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.protocol.FirstTimeProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActRecyclerViewAndEmptyBinding;
import com.renvizo.earlyEducation.databinding.KtFirstTimeLabelItemViewBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.DividerGridItemDecoration;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.OnRecyclerViewItemClickListener;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerAndEmptyViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SuperSimpleRecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;

@RouterClass
public class ActFirstTimeLabelSelect extends BaseDataBindingActivity<ActRecyclerViewAndEmptyBinding> {
    /**
     * Request code for ActAddFirstTimeLabel; onActivityResult forwards a result only for this
     * code.
     */
    public static final int REQUEST_ADD_CUSTOM_FIRST_ITEM = 1000;
    SimpleRecyclerViewAdapter adapter;
    RecyclerAndEmptyViewHelper emptyViewHelper;
    /**
     * Filled from the router's currentSelectedFirstId, set by
     * ActFirstTimeLabelSelectHelper.withSelectedFirstId; showLabels marks the label with this id.
     */
    @RouterField("currentSelectedFirstId")
    private String selectedFirstId;
    List<FirstItemBean> items = new ArrayList<>();
    /**
     * Local tile built by FirstItemBean.createAddItem; isAddItem tells it apart when it is clicked
     * and bound.
     */
    FirstItemBean customItem = FirstItemBean.createAddItem();
    private OnRecyclerViewItemClickListener itemClickListener = (v, pos)-> this.onItemClick(v, pos );

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycler_view_and_empty;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton()
                .setCenterTextRes(R.string.first_time);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();

        initAdapter();
        loadLabels();
    }

    private void initAdapter() {
        adapter = new SimpleRecyclerViewAdapter();
        adapter.setHolderFactory(
                new SuperSimpleRecyclerViewHolderFactory(
                        R.layout.kt_first_time_label_item_view,
                        FirstItemHolder.class
                )
        );
        adapter.setOnItemClickListener(itemClickListener);

        // The column count is the screen width divided by 86.5dp, with a minimum of 4. At density
        // 3, 86.5dp is about 259px, so a 1080px screen gives 4 columns and a 1440px screen gives
        // 5.
        int lineCount = Math.max(ViewUtils.getScreenWidth(this) / ViewUtils.dipToPx(this, 86.5f), 4);
        GridLayoutManager layoutManager = new GridLayoutManager(this, lineCount);
        emptyViewHelper = new RecyclerAndEmptyViewHelper(binding.recyclerViewAndEmpty,
                adapter, layoutManager, false);
        binding.recyclerViewAndEmpty.recyclerView.addItemDecoration(new DividerGridItemDecoration(ViewUtils.dipToPx(this, 3.5f)));
        binding.recyclerViewAndEmpty.getRoot().setBackgroundColor(Color.WHITE);

        // The custom tile is added before any network data, so it comes first and stays visible
        // even when loading returns nothing.
        items.add(customItem);
        emptyViewHelper.setItems(items);
    }

    private void onItemClick(View v, int pos) {
        FirstItemBean item = items.get(pos);
        // The custom tile opens the add screen for a result; any other item returns at once.
        if (item.isAddItem()) {
            openCustomLabel();
        } else {
            finishWithSelection(item);
        }
    }

    private void openCustomLabel() {
        KtRouterUtil.createAddFirstTimeLabelHelper().goForResult(this, REQUEST_ADD_CUSTOM_FIRST_ITEM);
    }

    private void finishWithSelection(FirstItemBean item) {
        Intent data = new Intent();
        // Tapping the label that is already selected puts null in the extra instead of the item,
        // still with RESULT_OK.
        data.putExtra("extra.first_item", item.selected ? null : item);
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadLabels() {
        // Loaded once from onCreate, not on resume; the reply is cast to a list of FirstItemBean
        // for showLabels.
        TaskPoolManager.execute(FirstTimeProtocol.listIcons(), this, this, new SimpleTaskPoolCallback() {
            @Override
            public void onSucceed(Object result) {
                onResult((List) result);
            }

            public void onResult(List<FirstItemBean> items) {
                showLabels(items);
            }
        }, true);
    }

    /**
     * A null or empty result returns early and leaves only the custom tile. User items are moved
     * to the front in reverse of server order, and the passed list is modified in place.
     */
    private void showLabels(List<FirstItemBean> items) {
        if (CheckUtils.isCollectionEmpty(items)) {
            return;
        }
        List<FirstItemBean> top = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            FirstItemBean item = items.get(i);
            if (item.isUserItem()) {
                top.add(item);
                items.remove(i);
            }
        }
        if (top.size() > 0) {
            items.addAll(0, top);
        }

        // Marks only the first label whose id matches; when no id was passed in, nothing is
        // marked.
        if (!CheckUtils.isEmpty(selectedFirstId)) {
            for (FirstItemBean item : items) {
                if (selectedFirstId.equals(item.id) ){
                    item.selected = true;
                    break;
                }
            }
        }
        // Appends after the custom tile placed by initAdapter rather than replacing it.
        emptyViewHelper.appendItems(items);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from the add screen leave this screen open so the user can pick again.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADD_CUSTOM_FIRST_ITEM:
                // Passes the add screen's Intent through unchanged, so the caller gets the new
                // label under the same extra.first_item key as a normal pick.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    public static class FirstItemHolder extends SimpleRecyclerViewHolder<KtFirstTimeLabelItemViewBinding, FirstItemBean>{

        public FirstItemHolder(KtFirstTimeLabelItemViewBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(Context context) {
            // The custom tile uses a local icon and text, and it is never shown activated or
            // flagged, whatever its selected field holds.
            if (mItemData.isAddItem()) {
                mItemBinding.icon.setImageResource(R.drawable.icon_custom_add_label);
                mItemBinding.label.setText(R.string.common_custom);
                mItemBinding.llContainer.setActivated(false);
                mItemBinding.selectedFlag.setVisibility(View.INVISIBLE);
            } else {
                ImageLoad.into(context, mItemBinding.icon)
                        .setPlaceholderResId(R.drawable.icon_default_first_icon)
                        .setErrorResId(R.drawable.icon_default_first_icon)
                        .setUrl(mItemData.icon)
                        .load();

                mItemBinding.label.setText(mItemData.name);

                // The activated state and the flag both follow selected, so only the label marked
                // in showLabels stands out.
                mItemBinding.llContainer.setActivated(mItemData.selected);
                mItemBinding.selectedFlag.setVisibility(mItemData.selected ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
