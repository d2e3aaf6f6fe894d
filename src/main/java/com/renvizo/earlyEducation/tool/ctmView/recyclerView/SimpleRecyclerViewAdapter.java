/*
 * Generic RecyclerView adapter over a List of items that hands view types and holder creation to a
 * RecyclerViewHolderFactory. Binding fills each SimpleRecyclerViewHolder with its item and
 * first/last flags and attaches shared click listeners. It also stores the holder as a view tag so
 * those listeners can recover its position. prepend, append, remove and clear change the list in
 * place, each followed by a notify call; setData replaces the list reference.
 */
package com.renvizo.earlyEducation.tool.ctmView.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvizo.earlyEducation.R;

import java.util.List;

import kt.api.tools.utils.CheckUtils;
import kt.api.ui.Logger.ktlog;

public class SimpleRecyclerViewAdapter<D extends List<? extends S>, S>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setData keeps the caller's list, and the mutators change that same list in place.
     */
    D data;
    RecyclerViewHolderFactory holderFactory;
    OnRecyclerViewItemClickListener itemClickListener;
    OnRecyclerViewItemLongClickListener itemLongClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setData(D items) {
        data = items;
        notifyDataSetChanged();
    }

    public <D extends List> void prependData(D items) {
        // Any insert shifts every position, so a non-empty prepend triggers a full refresh; an
        // empty one does nothing.
        if (items.size() > 0) {
            data.addAll(0, items);
            notifyDataSetChanged();
        }
    }

    public <D extends List> void appendData(D items) {
        int oldSize = data.size();
        int insertSize = items.size();
        data.addAll(items);
        // With 10 old items and 5 new ones, 5 items are inserted at 10. An empty old list or an empty insert
        // falls back to a full refresh.
        if (oldSize > 0 && insertSize > 0) {
            notifyItemRangeInserted(oldSize, insertSize);
        } else {
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        data.remove(position);
        // Only the removed row is notified; rows after it move up by one.
        notifyItemRemoved(position);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setHolderFactory(RecyclerViewHolderFactory holderFactory) {
        this.holderFactory = holderFactory;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a factory each item gets the default view type.
        return holderFactory == null ? super.getItemViewType(position) : holderFactory.getItemType(data.get(position), position);
    }

    public SimpleRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        // Returns null without a factory, so a factory must be set before any items are shown.
        return holderFactory != null ? holderFactory.createViewHolder(parent, viewType) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SimpleRecyclerViewHolder) {
            // Tagged under a resource id so other tags on the view are kept.
            holder.itemView.setTag(R.id.recycler_view_item_holder, holder);
            // Shared listeners are attached only when a callback exists, and are otherwise
            // cleared, so a recycled view keeps no listener from earlier.
            holder.itemView.setOnClickListener(itemClickListener == null ? null : clickListener);
            holder.itemView.setOnLongClickListener(itemLongClickListener == null ? null : longClickListener);
            SimpleRecyclerViewHolder simpleViewHolder = (SimpleRecyclerViewHolder) holder;
            simpleViewHolder.setData(data.get(position), position);
            simpleViewHolder.setIsFirstItem(isFirstItem(position));
            simpleViewHolder.setIsLastItem(isLastItem(position));
        }
    }

    public boolean isFirstItem(int position) {
        return position == 0;
    }

    public boolean isLastItem(int position) {
        // Example: with 5 items, position 4 is the last.
        return CheckUtils.sizeOf(data) - 1 == position;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener onItemLongClickListener) {
        itemLongClickListener = onItemLongClickListener;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                SimpleRecyclerViewHolder holder = (SimpleRecyclerViewHolder) view.getTag(R.id.recycler_view_item_holder);
                if (itemClickListener != null) {
                    // The position goes through getHolderPosition, so load-more holders report it
                    // shifted down by 2.
                    itemClickListener.onClick(view, getHolderPosition(holder));
                }

            } catch (ClassCastException e) {
                ktlog.logException(e);
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            try {
                SimpleRecyclerViewHolder holder = (SimpleRecyclerViewHolder) view.getTag(R.id.recycler_view_item_holder);
                if (itemLongClickListener != null) {
                    itemLongClickListener.onLongClick(view, getHolderPosition(holder));
                    // The long press is consumed only when a callback exists.
                    return true;
                }
            } catch (ClassCastException e) {
                ktlog.logException(e);
            }
            return false;
        }
    };

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private int getHolderPosition(SimpleRecyclerViewHolder holder) {
        // Example: a load-more holder at adapter position 5 reports 3, while a plain holder
        // reports 5.
        return holder instanceof SimpleLoadMoreRecyclerViewHolder ?
                ((SimpleLoadMoreRecyclerViewHolder) holder).getIAdapterPosition() : holder.getAdapterPosition();
    }
}
