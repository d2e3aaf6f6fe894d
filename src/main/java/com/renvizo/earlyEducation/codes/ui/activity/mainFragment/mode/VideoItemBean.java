/*
 * Adds click count, review, series and play-progress fields to the shared base item for video
 * entries.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoItemBean extends MainFragmentItemBaseBean {

    public VideoItemBean(){}
    @JSONField(name = "clickCount")
    public int clickCount;// 点击次数
    @JSONField(name = "hasChecked")
    public int hasChecked;// 是否已点评，1 表示已点评
    @JSONField(name = "isSerial")
    public int isSerial;// 是否是系列，1 表示是
    @JSONField(name = "playPercent")
    public int playPercent;// 播放进度

    /**
     * This check and isSerial both treat only the value 1 as true; any other number, including 2,
     * reads as false.
     */
    public boolean isChecked() {
        return hasChecked == 1;
    }

    public boolean isSerial() {
        return isSerial == 1;
    }
}
