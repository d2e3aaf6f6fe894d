/*
 * Lists growth-archive template types, each carrying an integer code: 7000 through 7009, plus
 * 8000. A static block indexes every constant by its code in a private map, which is built once
 * when the enum class loads.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 成长档案模板类型
 */
public enum E_TemplateType {

    eUNKnow(7000),

    eBabyInfo(7001),
    eYuanSuoShouYe(7002),
    eBanJiQuanJiaFu(7003),
    eChengZhangGuShi(7004),
    eQiMoJiYu(7005),
    eAddChengZhangGuShi(7006),
    eAddQiMoJiYu(7007),
    eOther(7008),
    ePingCe(7009),
    eNoticeReply(8000),
    ;

    private int value;

    E_TemplateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static final Map<Integer, E_TemplateType> typesByValue = new HashMap<>();

    static {
        // The codes are all distinct, so no entry overwrites another. A repeated code would keep
        // only the constant that comes later in declaration order.
        for (E_TemplateType type : E_TemplateType.values()) {
            typesByValue.put(type.getValue(), type);
        }
    }

}
