/*
 * Builds a full-screen drop-down popup of filter groups shown below an anchor view. Each
 * addFilterGroup call appends a titled grid of items to the popup's container. Clicking an item
 * makes it the only selected item in its group, redraws that grid, calls the group's listener and
 * closes the popup, and clicking the popup background closes it too. A mask view fades in or out
 * over 300 ms when the popup opens or closes. Item rows show selection through their activated
 * state, which a two-colour ColorStateList turns into text colour.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.databinding.KtCellFilterCellItemViewBinding;
import com.renvizo.earlyEducation.databinding.KtCellFilterItemViewBinding;
import com.renvizo.earlyEducation.databinding.KtMsgFlowFilterLabelViewBinding;
import com.renvizo.earlyEducation.tool.ctmView.DividerGridItemDecoration;
import com.renvizo.earlyEducation.tool.ctmView.SFPopupWindow;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SuperSimpleRecyclerViewHolderFactory;

import java.util.List;

import kt.api.tools.utils.ViewUtils;

public class FilterHelper {

    /**
     * The popup content is inflated without a parent, and the popup is sized to match its parent
     * in both directions.
     */
    public FilterHelper(Context context, View anchorView) {
        this.anchor = anchorView;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.kt_msg_flow_filter_label_view, null, false);
        popupWindow = new SFPopupWindow(binding.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        binding.getRoot().setOnClickListener((v)->onRootClick(v));
    }

    private void onRootClick(View v) {
        dismissPopup();
    }

    /**
     * The isShowing guard keeps a second call from replaying the fade-out.
     */
    void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            binding.maskView.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .start();
        }
    }

    public void showPopup() {
        if (!popupWindow.isShowing()) {
            // Zero offsets place the popup directly below the anchor.
            popupWindow.showAsDropDown(anchor, 0, 0);
            binding.maskView.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .start();
        }
    }

    /**
     * T ties the listener's item type to the list's type. The parent is used only for the context
     * and inflation layout params, and the inflated group goes into the popup's container in call
     * order. The local binding shadows the popup binding field.
     */
    public <T extends FilterDataGetter> void addFilterGroup(String title, List<T> items,
                               OnItemSelectedListener<T> listener, ViewGroup parent) {
        Context context = parent.getContext();
        KtCellFilterItemViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.kt_cell_filter_item_view, parent, false);
        FilterDataModule dataModule = new FilterDataModule();
        binding.tvFilterTitle.setText(title);
        dataModule.adapter = new SimpleRecyclerViewAdapter();
        dataModule.adapter.setHolderFactory(new SuperSimpleRecyclerViewHolderFactory(R.layout.kt_cell_filter_cell_item_view,
                ItemHolder.class));
        // The lambda captures dataModule, whose items and listener are filled in a few lines
        // below, before any click can arrive.
        dataModule.adapter.setOnItemClickListener((v,p)->onItemClick(dataModule, v, p));
        binding.rvFilterItems.setAdapter(dataModule.adapter);
        binding.rvFilterItems.addItemDecoration(new DividerGridItemDecoration(ViewUtils.dipToPx(context, 0.5f)));
        // The adapter and the module hold the same list, so selection flags are written into the
        // caller's item objects.
        dataModule.adapter.setData(items);
        dataModule.binding = binding;
        dataModule.items = items;
        dataModule.selectListener = listener;
        this.binding.filterContainer.addView(binding.getRoot());
    }

    /**
     * Selection is single within a group and leaves other groups untouched. Clicking the already
     * selected item still calls the listener and closes the popup.
     */
    private void onItemClick(FilterDataModule dataModule, View view, int position) {
        FilterDataGetter item = dataModule.items.get(position);
        for (FilterDataGetter dataGetter : dataModule.items) {
            dataGetter.setSelected(false);
        }
        item.setSelected(true);
        dataModule.adapter.notifyDataSetChanged();
        dataModule.selectListener.onSelect(view, position, item);
        dismissPopup();
    }

    private View anchor;
    private SFPopupWindow popupWindow;
    private KtMsgFlowFilterLabelViewBinding binding;

    public static class ItemHolder extends SimpleRecyclerViewHolder<KtCellFilterCellItemViewBinding, FilterDataGetter> {

        public ItemHolder(KtCellFilterCellItemViewBinding dataBinding) {
            super(dataBinding);
            // The activated state picks the first colour resource, and every other state falls
            // through to the empty state set and the second.
            ColorStateList colorState = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_activated},
                    new int[]{}
            }, new int[]{
                    mContext.getResources().getColor(R.color.c_fff53641),
                    mContext.getResources().getColor(R.color.text333),
            });
            dataBinding.tvFilterName.setTextColor(colorState);
        }

        @Override
        public void bindData(Context context) {
            mItemBinding.tvFilterName.setText(mItemData.getTitle());
            // The activated state mirrors the item's selected flag, which drives the colour set in
            // the constructor.
            mItemBinding.tvFilterName.setActivated(mItemData.isSelected());
        }
    }

    /**
     * Items must carry a mutable selected flag, because onItemClick sets it directly.
     */
    public interface FilterDataGetter {
        String getTitle();
        void setSelected(boolean isSelected);
        boolean isSelected();
    }

    public interface OnItemSelectedListener<T extends FilterDataGetter> {
        void onSelect(View view, int position, T item);
    }

    /**
     * Holds one group's state: the item list, the listener, the group view binding and the
     * adapter.
     */
    public class FilterDataModule {
        public List<? extends FilterDataGetter> items;
        public OnItemSelectedListener selectListener;
        public KtCellFilterItemViewBinding binding;
        public SimpleRecyclerViewAdapter adapter;
    }

}
