/*
 * Maps integer tag codes to two template tag constants and back. getValue gives a constant's code,
 * and fromValue looks a code up in a table that is filled once when the enum class loads.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前模板的标签类型
 */
public enum E_TemplateTagType {
    TAG_ZHEN_BANG(1),

    TAG_HAI_XU_JIA_YOU(2);

    private int value;

    E_TemplateTagType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static final Map<Integer, E_TemplateTagType> typesByCode = new HashMap<>();

    static {
        for (E_TemplateTagType type : E_TemplateTagType.values()) {
            typesByCode.put(type.getValue(), type);
        }
    }

    /**
     * Codes with no matching constant, such as 0 or 3, fall back to TAG_ZHEN_BANG, so this never
     * returns null.
     */
    public static E_TemplateTagType fromValue(int value) {
        E_TemplateTagType type = typesByCode.get(value);
        if (type == null) {
            type = TAG_ZHEN_BANG;
        }
        return type;
    }
}
