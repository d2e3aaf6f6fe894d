/*
 * Describes one picked media entry: an integer type (0 placeholder, 1 image, 2 video), an optional
 * path and a pixel size. It can be turned into a SimpleFileBean that carries the url, a char type
 * code and the picture size.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.bean;

import com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.SimpleFileBean;

import java.io.Serializable;

public class MediaItem implements Serializable{
    public int width;
    public int height;
    public String path;
    public int type;
    public boolean hasPath;


    public MediaItem(int type) {
        this.type = type;
    }

    /**
     * Only this constructor sets hasPath; the one-argument form leaves path null and hasPath
     * false.
     */
    public MediaItem(int type, String path) {
        this(type);
        this.path = path;
        this.hasPath = true;
    }

    // 'i' for an image, 'v' for a video
    public char getTypeCode() {
        switch (type) {
            case 1:
                return 'i';
            case 2:
                return 'v';
        }
        // Placeholders and any other type fall through to the char value 0, which toFileBean then
        // stores as the bean type.
        return 0;
    }

    public boolean isVideo() {
        return type == 2;
    }

    public boolean isImage() {
        return type == 1;
    }

    public boolean isPlaceholder() {
        return type == 0;
    }

    public static MediaItem createPlaceholder() {

        return new MediaItem(0);
    }

    public SimpleFileBean toFileBean() {
        SimpleFileBean bean = new SimpleFileBean();
        bean.url = path;
        bean.type = getTypeCode();
        bean.picWidth = width;
        bean.picHeight = height;
        return bean;
    }
}
