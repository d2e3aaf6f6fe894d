/*
 * Parses a participation record from JSON and reports its type value through the getType override
 * from ParticipateTypeGetter.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.alibaba.fastjson.annotation.JSONField;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.ParticipateTypeGetter;

public class ParticipateBean extends ParticipateTypeGetter {
    @JSONField(name = "type")
    public int type;// 参与度：1活动 2视频
    @Override
    public int getType() {
        return type;
    }
}
