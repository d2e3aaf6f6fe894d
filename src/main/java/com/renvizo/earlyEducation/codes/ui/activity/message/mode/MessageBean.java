/*
 * Plain data holder that fastjson fills from one message JSON object, each public field bound to
 * the JSON key named in its @JSONField annotation, including a creation time, a read flag and an
 * integer type.
 */
package com.renvizo.earlyEducation.codes.ui.activity.message.mode;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageBean {
    @JSONField(name = "messageId")
    public String messageId;
    @JSONField(name = "message")
    public String message;//回复的内容
    @JSONField(name = "content")
    public String content;
    @JSONField(name = "dataId")
    public String dataId;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "createAt")
    public long createAt;
    @JSONField(name = "hasRead")
    public boolean hasRead;
    @JSONField(name = "type")
    public int type;

}
