/*
 * Adapter for an image grid that shows thumbnails, a camera tile and selection overlays. setImages
 * replaces the entries without calling notifyDataSetChanged, so the caller must call it;
 * clearImages does call it. setSelectedPaths keeps the idText of each selected entry. getView
 * compares each entry's idText against that list to decide whether the overlay shows.
 */
package com.renvizo.earlyEducation.codes.ui.activity.album;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.database.entity.ImageEntry;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.glide.ImageShrink;

public class ImageAdapter extends BaseAdapter {

    /**
     * Created at construction and only cleared or refilled, so the null checks below always pass.
     */
    private List<ImageEntry> images = new ArrayList<>();
    /**
     * Holds idText values, not file paths; contains runs a linear scan for each bound row.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity context;
    
    public ImageAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void clearImages() {
        images.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the given elements, so later changes to the caller's list do not reach the adapter; a
     * null list leaves it empty.
     */
    public void setImages(List<ImageEntry> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
    }

    /**
     * Any earlier selection is replaced; the grid shows the change only after a
     * notifyDataSetChanged.
     */
    public void setSelectedPaths(List<ImageEntry> list) {
        selectedPaths.clear();
        if (list != null) {
            for (ImageEntry entry : list) {
                selectedPaths.add(entry.idText());
            }
        }
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    public ImageEntry getEntry(int i) {
        // An out-of-range index throws from List.get.
        return images != null ? images.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout parameters from image_item are not
            // applied.
            convertView = inflater.inflate(R.layout.image_item, null);
            holder = new Holder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_item);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.selectedFlag = (ImageView) convertView.findViewById(R.id.iv_selected_flag);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ImageEntry entry = images.get(i);
        // a negative id marks the camera entry
        if (entry.id2 < 0) {
            holder.thumbnail.setImageResource(R.drawable.camera_icon);
            // Both overlays are hidden explicitly, because a recycled view may have shown them for
            // a selected image.
            holder.selectedIcon.setVisibility(View.GONE);
            holder.selectedFlag.setVisibility(View.GONE);
        } else {
            // Clears the old bitmap so a recycled cell does not show the previous thumbnail while
            // the new one loads.
            holder.thumbnail.setImageBitmap(null);
            ImageLoad.into(context, holder.thumbnail)
                    .setShrink(ImageShrink.THUMBNAIL)
                    .disableSizeMultiplier()
                    .setDiskCacheType(ImageLoad.DiskCacheType.RESULT)
                    .setUrl(entry.actualPath)
                    .load();
            // Set on every bind because recycled cells carry the state of whatever they showed
            // before.
            holder.setSelected(selectedPaths.contains(entry.idText()));
        }

        return convertView;
    }

    public static class Holder {
        private ImageView thumbnail;
        private ImageView selectedIcon;
        private ImageView selectedFlag;

        /**
         * Selected shows the icon filled with the selected_image color plus the flag; otherwise it
         * hides both and resets the icon to the clear color.
         */
        public void setSelected(boolean isSelected) {
            if (isSelected) {
                selectedIcon.setVisibility(View.VISIBLE);
                selectedIcon.setImageResource(R.color.selected_image);
                selectedFlag.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.GONE);
                selectedIcon.setImageResource(R.color.clear);
                selectedFlag.setVisibility(View.GONE);
            }
        }
    }
}
