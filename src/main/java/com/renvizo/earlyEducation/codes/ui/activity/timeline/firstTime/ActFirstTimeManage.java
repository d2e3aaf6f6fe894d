/*
 * Shows the user's own first-time templates in a list and lets each one be deleted after a confirm
 * dialog. onCreate sets up the toolbar and binds the shared items list to a
 * RecyclerAndEmptyViewHelper through a SimpleRecyclerViewAdapter. It then fetches templates with
 * FirstTimeProtocol.listIcons in the task pool. updateItems keeps only the entries whose type
 * marks them as user items and asks the helper to redraw. A delete tap in an ItemHolder row goes
 * to confirmDelete, which on confirm calls deleteItem, and the row leaves the list only once the
 * server call succeeds.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.bean.FirstItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.protocol.FirstTimeProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActRecyclerViewAndEmptyBinding;
import com.renvizo.earlyEducation.databinding.KtRightDeleteListItemViewBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.AppDialogHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerAndEmptyViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SuperSimpleRecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.utils.CheckUtils;
import kt.api.ui.dialog.AppDialog;

@RouterClass
public class ActFirstTimeManage extends BaseDataBindingActivity<ActRecyclerViewAndEmptyBinding> {
    RecyclerAndEmptyViewHelper helper;
    /**
     * Only ever changed in place, never reassigned, so the list handed to helper in setupList
     * stays the one that updateItems fills.
     */
    List<FirstItemBean> items = new ArrayList<>();
    SimpleRecyclerViewAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycler_view_and_empty;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton()
                .setCenterTextRes(R.string.first_time_manager);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupList must run before loadList, because the load callback calls helper.refresh and
        // needs helper to exist.
        super.onCreate(savedInstanceState);
        initView();
        setupList();
        loadList();
    }

    private void setupList() {
        adapter = new SimpleRecyclerViewAdapter<>();
        // ItemHolder is a non-static inner class, so an instance needs an enclosing activity; the
        // factory gets the row layout, the holder class, the outer class and this activity
        // together.
        adapter.setHolderFactory(new SuperSimpleRecyclerViewHolderFactory(R.layout.kt_right_delete_list_item_view, ItemHolder.class, ActFirstTimeManage.class, this));
        helper = new RecyclerAndEmptyViewHelper(binding.recyclerViewAndEmpty, adapter, new LinearLayoutManager(this), false);
        helper.setItems(items);
    }

    private void loadList() {
        // On success the fetched list replaces the rows through updateItems; the two this
        // arguments and the trailing true go to the task pool as they are.
        TaskPoolManager.execute(FirstTimeProtocol.listIcons(), this, this, new SimpleTaskPoolCallback<List<FirstItemBean>>() {
            @Override
            public void onSucceed(List<FirstItemBean> result) {
                updateItems(result);
            }
        }, true);
    }

    private void updateItems(List<FirstItemBean> list) {
        items.clear();
        // An empty result leaves items cleared, so the refresh shows the empty view.
        if (CheckUtils.isCollectionEmpty(list)) {
            helper.refresh();
        } else {
            // Only entries of type 1 are kept; for a result with types 1, -1, 1, two rows show.
            for (FirstItemBean item : list) {
                if (item.isUserItem()) {
                    items.add(item);
                }
            }
            helper.refresh();
        }
    }

    private void confirmDelete(int pos) {
        // The row is read when the dialog opens, so the message names the item at that position.
        FirstItemBean item = items.get(pos);
        AppDialogHelper.createDialog(this, getResources().getString(R.string.first_time_delete_confirm, item.name), new AppDialog.OnClickListener() {
            @Override
            public void onDialogClick(int i) {
                // Only the confirm button deletes; any other button does nothing.
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    deleteItem(pos);
                }
            }
        }).show();
    }

    private void deleteItem(int pos) {
        FirstItemBean item = items.get(pos);
        // The row's server id is sent, and the row is removed at pos only in the success callback.
        TaskPoolManager.execute(FirstTimeProtocol.deleteIcon(item.id), this, this, new SimpleTaskPoolCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                helper.removeItem(pos);
            }
        }, true);
    }

    public class ItemHolder extends SimpleRecyclerViewHolder<KtRightDeleteListItemViewBinding, FirstItemBean> {
        public ItemHolder(KtRightDeleteListItemViewBinding itemBinding) {
            super(itemBinding);
        }

        /**
         * The adapter position is looked up at click time, not at bind time, so it matches the
         * row's current place in the list.
         */
        private View.OnClickListener deleteClickListener = v -> {
            getOuter().confirmDelete(getAdapterPosition());
        };

        @Override
        public void bindData(Context cxt) {
            mItemBinding.nameView.setText(mItemData.name);
            // The listener is set again on every bind because recycled holders show different
            // rows.
            mItemBinding.deleteView.setOnClickListener(deleteClickListener);

        }

        private ActFirstTimeManage getOuter(){
            return ActFirstTimeManage.this;
        }
    }
}
