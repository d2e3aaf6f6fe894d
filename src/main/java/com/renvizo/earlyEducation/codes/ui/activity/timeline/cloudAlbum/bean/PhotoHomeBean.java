/*
 * An album summary mapped from JSON with an icon and a count. Type 1 picks the mine_album title
 * and means the user's own album; any other value picks class_album.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.renvizo.earlyEducation.R;

public class PhotoHomeBean {

    @JSONField(name = "type")
    public int type; //我的相册-1,其他为班级相册

    @JSONField(name = "icon")
    public String icon;

    @JSONField(name = "count")
    public int count;

    public boolean isMine() {
        return type == 1;
    }

    public int getTitleResId() {
        return titleResOf(this.type);
    }

    public static int titleResOf(int type) {
        return type == 1 ? R.string.mine_album : R.string.class_album;
    }
}
