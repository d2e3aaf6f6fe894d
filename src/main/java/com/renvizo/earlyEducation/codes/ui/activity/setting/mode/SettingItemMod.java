/*
 * Lists the four layouts a settings row can use, by which side images it has.
 */
package com.renvizo.earlyEducation.codes.ui.activity.setting.mode;

public class SettingItemMod {
    public static enum E_SItemType {
        eNormal,  // 有左布局，有右布局
        eNoLeftIv, // 没有左布局，有右布局
        eNoRightIv, // 没有右布局，有左布局
        eNoIv, // 没有左右布局
    }
}
