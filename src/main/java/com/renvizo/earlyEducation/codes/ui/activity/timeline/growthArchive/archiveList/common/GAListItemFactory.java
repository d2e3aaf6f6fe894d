/*
 * Creates the holders for the growth-archive list. getItemType hands each bean's itemType to the
 * RecyclerView as its view type. createViewHolder then inflates the shared cell layout and picks
 * the holder class for that type. The listener given at construction goes only to invite holders.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.common;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.mode.BaseListItemBean;
import com.renvizo.earlyEducation.databinding.KtCellArchiveItemBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

public class GAListItemFactory implements RecyclerViewHolderFactory<BaseListItemBean> {
    ParentInviteItemHolder.IRemindListener listener;
    public GAListItemFactory() {
        // With this constructor, invite holders receive a null listener.
        this(null);
    }
    public GAListItemFactory(ParentInviteItemHolder.IRemindListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemType(BaseListItemBean model, int position) {
        return model.itemType;
    }

    @Override
    public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        KtCellArchiveItemBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.kt_cell_archive_item, parent, false);
        BaseItemHolder holder;
        // The view type must match the bean subclass each holder casts to in bindData. Any
        // unlisted type, such as 10003, falls to the archive holder.
        switch (viewType) {
            case 10001://档案
                holder = new ArchiveListItemHolder(itemBinding);
                break;
            case 10002://记录提醒
                holder = new ChildArchiveItemHolder(itemBinding);
                break;
            case 10004://家长邀请
                holder = new ParentInviteItemHolder(itemBinding, listener);
                break;
            default:
                holder = new ArchiveListItemHolder(itemBinding);
                break;
        }
        return holder;
    }
}
