/*
 * Serialisable description of one uploaded file in a publish request.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.publish;

import com.alibaba.fastjson.annotation.JSONField;

public class SimpleFileBean {
    @JSONField(name = "url")
    public String url;
    @JSONField(name = "type")
    public char type;
    @JSONField(name = "picWidth")
    public int picWidth;
    @JSONField(name = "picHeight")
    public int picHeight;

    /**
     * The character 'v' marks a video entry.
     */
    public boolean isVideo() {
        return this.type == 'v';
    }
}
