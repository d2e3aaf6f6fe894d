/*
 * Holds the areas read from JSON and finds one by area code through a map that is refilled from
 * that list on every call to getArea.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.api.tools.utils.CheckUtils;

public class AreaConfig {

    @JSONField(name = "areas")
    public List<AreaBean> areas;

    @JSONField(serialize = false)
    private Map<String, AreaBean> areaMap;

    private Map<String, AreaBean> getAreaMap() {
        if (areaMap == null) {
            areaMap = new HashMap<>();
        }

        // With a null or empty list nothing is added, so on a new config getArea returns null for
        // any code.
        if (!CheckUtils.isCollectionEmpty(areas)) {

            for (AreaBean b : areas) {
                areaMap.put(b.areaCode, b);
            }
        }

        return areaMap;
    }

    public AreaBean getArea(String areaCode) {
        return getAreaMap().get(areaCode);
    }
}
