/*
 * Shows the baby's first-time items as a two-column staggered grid and reloads them from
 * FirstTimeProtocol.listIconsWithNote on every onResume. showItems moves user items ahead of the
 * rest and refills the items list. The click handler reads that list by adapter position. Tapping
 * an item that has photos opens its album list, and tapping an empty one offers a publish menu
 * that leads to the publish screen. Each card's cover height cycles through ITEM_HEIGHTS by
 * adapter position, which gives the staggered look.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.bean.FirstItemCoverBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.protocol.FirstTimeProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActRecyclerViewAndEmptyBinding;
import com.renvizo.earlyEducation.databinding.KtBabayFirstTimeItemCardViewBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.OnRecyclerViewItemClickListener;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerAndEmptyViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SuperSimpleRecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.util.MMAlartHelper;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.ui.alert.MMAlert;

@RouterClass
public class ActBabyFirstTimeList extends BaseDataBindingActivity<ActRecyclerViewAndEmptyBinding> {

    // 瀑布流条目高度，以 165 为宽度基准按比例缩放
    private static final float[] ITEM_HEIGHTS = new float[]{82, 112, 165, 210, 210, 165, 165, 135};
    SimpleRecyclerViewAdapter adapter;
    RecyclerAndEmptyViewHelper emptyViewHelper;
    /**
     * Mirror of what the adapter is given. onItemClick indexes it by position, so it must be
     * refilled together with emptyViewHelper.setItems.
     */
    List<FirstItemCoverBean> items = new ArrayList<>();
    private OnRecyclerViewItemClickListener itemClickListener = (v, pos)->this.onItemClick(v, pos);

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycler_view_and_empty;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton()
                .setCenterTextRes(R.string.timeline_baby_first_time)
                .setTextButton(3, R.string.common_manager, v-> onManagerClick(v));
    }

    private static void onManagerClick(View v) {
        KtRouterUtil.createFirstTimeManageHelper().go(v.getContext());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes counts and covers each time the
        // screen comes back to the front, for example after publishing or managing items.
        loadData();
    }

    private void initAdapter() {
        adapter = new SimpleRecyclerViewAdapter();
        adapter.setHolderFactory(
                new SuperSimpleRecyclerViewHolderFactory(
                        R.layout.kt_babay_first_time_item_card_view,
                        FirstTimeItemHolder.class
                )
        );
        adapter.setOnItemClickListener(itemClickListener);

        // Two vertical columns; the staggered manager lets each card keep the cover height that
        // bindData sets.
        this.emptyViewHelper = new RecyclerAndEmptyViewHelper(binding.recyclerViewAndEmpty, adapter,
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
                false
        );
        // Applies an equal 7.5dp padding on all four sides of the grid.
        int padding = ViewUtils.dipToPx(this, 7.5f);
        binding.recyclerViewAndEmpty.recyclerView.setPadding(padding, padding, padding, padding);
    }

    private void onItemClick(View v, int pos) {
        // pos indexes items, which matches the adapter because showItems passes this same list to
        // emptyViewHelper.
        FirstItemCoverBean item = items.get(pos);
        // A zero count means the item has no photos yet. Instead of an empty album, the publish
        // menu opens so the user can add one for this item.
        if (item.count == 0) {
            MMAlert.show(v.getContext(), MMAlartHelper.getPublishMenuItems(true), which-> onItemAction(item, which));
        } else {
            // Opens the album photo list filtered by this item's id, titled with its name, with
            // type 1.
            KtRouterUtil.createAlumPhotoListHelper().withFirstId(item.id)
                    .setTitle(item.name).setType(1)
                    .go(v.getContext());
        }
    }

    private void onItemAction(FirstItemCoverBean item, int which) {
        // Choice 3 does nothing; every other index is passed on as the publish type, together with
        // the chosen item.
        if (which == 3) {
            return;
        }
        KtRouterUtil.createTimelinePublishHelper()
                .withPublishType(which)
                .withFirstItem(item)
                .go(this);
    }

    private void loadData() {
        TaskPoolManager.execute(FirstTimeProtocol.listIconsWithNote(), this, this,
                new SimpleTaskPoolCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        onResult((List) result);
                    }

                    public void onResult(List<FirstItemCoverBean> items) {
                        showItems(items);
                    }
                }, true);
    }

    private void showItems(List<FirstItemCoverBean> items) {
        // A null or empty reply returns early and leaves the previous items on screen.
        if (CheckUtils.isCollectionEmpty(items)) {
            return;
        }
        List<FirstItemCoverBean> top = new ArrayList<>();
        // Walking backwards lets remove(i) run without skipping the next element. As a result, top
        // collects user items in reverse of server order.
        for (int i = items.size() - 1; i >= 0; i--) {
            FirstItemCoverBean item = items.get(i);
            if (item.isUserItem()) {
                top.add(item);
                items.remove(i);
            }
        }
        // Puts the collected user items ahead of the remaining server items. For example, the
        // server order A, u1, B, u2 becomes u2, u1, A, B.
        if (top.size() > 0) {
            items.addAll(0, top);
        }

        // The field is cleared and refilled rather than reassigned, so it keeps one identity and
        // matches the order passed to emptyViewHelper.
        this.items.clear();
        this.items.addAll(items);
        emptyViewHelper.setItems(this.items);
    }

    /**
     * Card holder that shows a gray placeholder for empty items and sizes each cover by its
     * adapter position.
     */
    public static class FirstTimeItemHolder extends SimpleRecyclerViewHolder<KtBabayFirstTimeItemCardViewBinding, FirstItemCoverBean> {
        int mItemWidth = 0;
        Drawable grayBackground;

        public FirstTimeItemHolder(KtBabayFirstTimeItemCardViewBinding binding) {
            super(binding);
            Context context = binding.getRoot().getContext();
            grayBackground = new ViewUtils.RoundDrawableBuilder().setColor(R.color.c_ffcccccc).build(context);
            // Half of the screen width less 45dp. For example, a 1080px screen at density 3 gives
            // (1080 - 135) / 2 = 472px.
            mItemWidth = (ViewUtils.getScreenWidth(context) - ViewUtils.dipToPx(context, 45)) / 2;
        }

        @Override
        public void bindData(Context context) {
            // Empty items show the mask over a gray rounded drawable and skip image loading.
            // Others hide the mask with INVISIBLE, which keeps its space, and load the cover URL.
            if (mItemData.count == 0) {
                mItemBinding.emptyMask.setVisibility(View.VISIBLE);
                mItemBinding.ivCover.setImageDrawable(grayBackground);
            } else {
                mItemBinding.emptyMask.setVisibility(View.INVISIBLE);
                ImageLoad.into(context, mItemBinding.ivCover).setUrl(mItemData.cover).load();
            }

            // Scales an ITEM_HEIGHTS entry against the 165 base, picked by position modulo 8. For
            // example, position 9 uses 112, so a 472px width gives 472 * 112 / 165 = 320px. The
            // height follows position, not the item, so a moved item can change height.
            int height = (int) (mItemWidth * ITEM_HEIGHTS[getAdapterPosition() % ITEM_HEIGHTS.length] / 165);

            ViewGroup.LayoutParams lp = mItemBinding.ivCover.getLayoutParams();
            lp.height = height;
            mItemBinding.ivCover.setLayoutParams(lp);

            ImageLoad.into(context, mItemBinding.ivIcon)
                    .setUrl(mItemData.icon)
                    .setPlaceholderResId(R.drawable.icon_default_first_icon)
                    .setErrorResId(R.drawable.icon_default_first_icon)
                    .load();

            mItemBinding.tvName.setText(mItemData.name);
            // Appending an empty string makes setText receive text, because an int argument would
            // be read as a string resource id.
            mItemBinding.tvCount.setText(mItemData.count + "");

            // Posted to the icon's message queue, so the container is invalidated after the
            // current binding pass rather than during it.
            mItemBinding.ivIcon.post(() -> mItemBinding.container.invalidate());
        }
    }
}
