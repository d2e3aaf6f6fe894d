/*
 * Supplies fixed per-flavor settings: an always-on flag, the route prefix, the set of tab layer
 * view ids and the login background drawables.
 */
package com.renvizo.earlyEducation.codes.constants;

import com.renvizo.earlyEducation.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Flavor配置类
 */
public class FlavorConfig {
    public static boolean isEnabled() {
        return true;
    }

    public static String getRouteBase() {
        return "/app/";
    }

    public static Set<Integer> getTabLayerIds() {
        Set<Integer> ret = new HashSet<>();
        ret.add(R.id.item_notice_layer);
        ret.add(R.id.item_record_layer);
        ret.add(R.id.item_introduction_layer);
        ret.add(R.id.item_timeline_layer);
        ret.add(R.id.item_attendance_layer);
        return ret;
    }

    public static Integer[] getLoginBackgrounds() {
        // Three entries are returned; the last is 0, which is not a valid resource id.
        return new Integer[]{R.drawable.kt_bg_hp_login_1, R.drawable.kt_bg_hp_login_2, 0};
    }
}
