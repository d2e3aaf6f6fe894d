/*
 * Adds only a link to the shared base item fields, for notice entries parsed from JSON.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.alibaba.fastjson.annotation.JSONField;

public class NoticeItemBean extends MainFragmentItemBaseBean {
    public NoticeItemBean(){}

    @JSONField(name = "link")
    public String link;//连接地址（url）
}
