/*
 * Describes one area read from JSON together with its streets. A street is found by id through a
 * map that is refilled from the street list on every lookup.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.api.tools.utils.CheckUtils;

public class AreaBean {

    @JSONField(name = "area")
    public String areaCode;
    @JSONField(name = "name")
    public String areaName;

    @JSONField(name = "streets")
    public List<StreetBean> streets;

    @JSONField(serialize = false)
    private Map<String, StreetBean> streetMap;

    private Map<String, StreetBean> getStreetMap() {
        if (streetMap == null) {
            streetMap = new HashMap<>();
        }

        // The map is never cleared, only written entry by entry, so a later street with the same
        // id replaces an earlier one.
        if (!CheckUtils.isCollectionEmpty(streets)) {
            for (StreetBean b : streets)
                streetMap.put(b.streetId, b);
        }

        return streetMap;
    }

    public StreetBean getStreet(String streetCode) {
        return getStreetMap().get(streetCode);
    }
}
