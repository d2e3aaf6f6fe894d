/*
 * A photo-list entry mapped from JSON. Its type string marks it as a title row ("title") or an
 * image ("i"), and data is attached locally and excluded from serialization.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PhotoBean<T> {

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "url")
    public String url;//图片地址

    @JSONField(name = "createAt")
    public long createdAt;

    @JSONField(serialize = false)
    public T data;

    public boolean isTitle() {
        return "title".equals(type);
    }

    public boolean isImage() {
        return "i".equals(type);
    }
}
