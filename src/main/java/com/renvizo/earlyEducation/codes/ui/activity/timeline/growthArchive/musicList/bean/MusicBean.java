/*
 * Track entry parsed from server JSON: id, display name and playable url; all three stay null in
 * the picker's no-music header.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.musicList.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MusicBean {
    @JSONField(name = "musicId")
    public String musicId;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "url")
    public String url;
}
