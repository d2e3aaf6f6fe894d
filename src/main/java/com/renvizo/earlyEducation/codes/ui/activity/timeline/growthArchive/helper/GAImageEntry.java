/*
 * Holds the state of one image slot: a local file path or remote URL, upload progress, source
 * size, crop ratio type, and the view it is bound to. bindView must come before createCropConfig,
 * because that method reads the bound ImageView's current size as the crop limits. The aspect
 * ratio is chosen from cropRatioType.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper;

import android.widget.ImageView;

import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.CropConfig;
import com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding;

public class GAImageEntry {
    public boolean isLocal  = false;
    public boolean isSelected  = false;
    public String filePath;
    public int uploadProgress; 
    public int index;
    public String remoteUrl;
    public int sourceId;
    public int sourceWidth;
    public int sourceHeight;
    /**
     * 0 means no fixed ratio; 1 to 5 select a fixed ratio in createCropConfig.
     */
    public int cropRatioType = 0;

    public
    KtTemplateImageViewBinding binding;
    public ImageView imageView;
    public void bindView(KtTemplateImageViewBinding binding) {
        this.binding = binding;
        imageView = binding.imageView;
    }

    public CropConfig createCropConfig() {
        CropConfig cropConfig = new CropConfig();
        // aspect ratio chosen by cropRatioType, 0:0 means no fixed ratio
        switch (cropRatioType){
            case 0:
                cropConfig.aspectRatioX = 0;
                cropConfig.aspectRatioY = 0;
                break;
            case 1:
            // Types 1 and 2 both give a square crop.
            case 2:
                cropConfig.aspectRatioX = 1;
                cropConfig.aspectRatioY = 1;
                break;
            case 3:
                cropConfig.aspectRatioX = 4;
                cropConfig.aspectRatioY = 3;
                break;
            case 4:
                cropConfig.aspectRatioX = 16;
                cropConfig.aspectRatioY = 9;
                break;
            case 5:
                cropConfig.aspectRatioX = 3;
                cropConfig.aspectRatioY = 4;
                break;
        }
        // The limits are the view's current pixel size, so they are 0 until the view is laid out.
        // Values outside 0–5 skip the switch and keep whatever ratio CropConfig starts with.
        cropConfig.maxWidth = imageView.getWidth();
        cropConfig.maxHeight = imageView.getHeight();
        return cropConfig;
    }
}
