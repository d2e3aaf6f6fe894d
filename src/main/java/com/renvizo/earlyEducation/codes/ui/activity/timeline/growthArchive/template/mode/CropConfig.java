/*
 * Holds crop settings that fastjson reads and writes by name: an X:Y aspect ratio as two integers,
 * and the largest width and height allowed.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 裁剪配置：裁剪比例及最大宽高
 */
public class CropConfig implements Serializable {

    @JSONField(name = "aspectRatioX")
    public int aspectRatioX;

    @JSONField(name = "aspectRatioY")
    public int aspectRatioY;

    @JSONField(name = "maxWidth")
    public int maxWidth;

    @JSONField(name = "maxHeight")
    public int maxHeight;
}
