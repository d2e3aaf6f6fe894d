/*
 * Holds one process-wide image-selection hand-off between screens. A caller sets selectability,
 * multiple choice, position, index, an opaque data value and a listener; the picker fills the
 * image list; notifyListener then passes the data value back to the listener. The receiver calls
 * takeImages, which copies the list and resets every selection field to its default, so each round
 * starts clean. All of this state lives in the single instance from getInstance and is shared by
 * every user of it.
 */
package com.renvizo.earlyEducation.tool.util;

import com.renvizo.earlyEducation.database.entity.ImageEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择结果Util
 */
public class ImageSelectUtil {

    /**
     * Created lazily under a class lock; the second null check stops two threads that both saw
     * null from each creating an instance.
     */
    private static ImageSelectUtil instance;

    private final List<ImageEntry> images = new ArrayList<>();

    private OnImageSelectedListener listener = null;

    /**
     * Integer.MIN_VALUE marks that no position is set; reset restores it.
     */
    private int position = Integer.MIN_VALUE;
    private Object data = null;
    private int index = 0;
    private boolean selectable = true;
    private boolean multiple = false;


    private ImageSelectUtil() {
    }

    public static ImageSelectUtil getInstance() {
        if (instance == null) {
            synchronized (ImageSelectUtil.class) {
                if (instance == null) {
                    instance = new ImageSelectUtil();
                }
            }
        }
        return instance;
    }

    public void setListener(OnImageSelectedListener listener) {
        this.listener = listener;
    }

    public ImageSelectUtil setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public ImageSelectUtil setMultiple(boolean multiple) {
        this.multiple = multiple;
        return this;
    }

    /**
     * A null list is ignored and leaves the current images in place, while a non-null one replaces
     * them.
     */
    public ImageSelectUtil setImages(List<ImageEntry> images) {
        if (images != null) {
            this.images.clear();
            addImages(images);
        }
        return this;
    }

    public ImageSelectUtil addImages(List<ImageEntry> images) {
        if (images != null) {
            this.images.addAll(images);
        }
        return this;
    }

    public ImageSelectUtil setImagePaths(List<String> images) {
        if (images != null) {
            this.images.clear();
            addImagePaths(images);
        }
        return this;
    }

    public ImageSelectUtil addImagePaths(List<String> images) {
        if (images != null) {
            // Each path string is converted to entries by ImageEntry.fromJsonList before being
            // appended.
            this.images.addAll(ImageEntry.fromJsonList(images));
        }
        return this;
    }

    public void notifyListener() {
        // Reading the field once means the null check and the call use the same listener.
        final OnImageSelectedListener temp = listener;
        if (temp != null) {
            temp.getImages(data);
        }
    }

    @Deprecated
    public List<ImageEntry> getSelectedImages() {
        // Copies the list without resetting anything, unlike takeImages.
        return new ArrayList<>(images);
    }

    public List<ImageEntry> takeImages() {
        List<ImageEntry> arr = new ArrayList<>(images);
        reset();
        return arr;
    }

    public ImageSelectUtil clearImages() {
        images.clear();
        return this;
    }

    public ImageSelectUtil reset() {
        images.clear();
        listener = null;
        data = null;
        position = Integer.MIN_VALUE;
        index = 0;
        selectable = true;
        multiple = false;
        return this;
    }

    public ImageSelectUtil setPosition(int position) {
        this.position = position;
        return this;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public int getPosition() {
        return position;
    }

    public ImageSelectUtil setData(Object data) {
        this.data = data;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public interface OnImageSelectedListener {
        void getImages(Object data);
    }
}
