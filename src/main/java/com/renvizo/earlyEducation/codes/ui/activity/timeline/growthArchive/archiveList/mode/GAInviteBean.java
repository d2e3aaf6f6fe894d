/*
 * Invite row data. A replyTime above zero marks a parent reply, and canRemind decides whether the
 * remind button is enabled.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.mode;

import com.alibaba.fastjson.annotation.JSONField;

public class GAInviteBean extends BaseListItemBean {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "isNew")
    public boolean isNew;

    @JSONField(name = "canRemind")
    public boolean canRemind;

    @JSONField(name = "replyTime")//家长回复时间
    public long replyTime;
}
