/*
 * Fills one upload-photo cell: a title, a subtitle, an optional badge, a photo or placeholder, and
 * upload controls. Callers configure it through chained setters and then call bind() once to apply
 * everything to the binding. loadImage can be called later to swap the photo, and getImageUrl
 * returns the last accepted URL. Click handling reads listener directly, so setClickListener must
 * be called before the user can click.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.helper;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.renvizo.earlyEducation.databinding.KtCellUploadPageBinding;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.utils.CheckUtils;

/**
 * Description：填表界面的上传照片模块
 */
public class UploadPhotoModuleHelper {

    /**
     * Static shortcut for the constructor, so configuration can be chained from the binding.
     */
    public static UploadPhotoModuleHelper create(KtCellUploadPageBinding binding) {
        return new UploadPhotoModuleHelper(binding);
    }

    protected @StringRes
    int titleRes;
    protected @StringRes
    int subtitleRes;
    /**
     * A value of -1 means no badge; bind() only shows the badge view for other values.
     */
    protected @StringRes
    int badgeRes;
    protected @DrawableRes
    int placeholderRes;
    protected KtCellUploadPageBinding binding;
    protected String imageUrl = null;
    protected IClickListener listener;

    public UploadPhotoModuleHelper(KtCellUploadPageBinding binding) {
        this.binding = binding;
    }

    public UploadPhotoModuleHelper setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    /**
     * Passes -1 as the badge, so bind() leaves the badge view as the layout defines it.
     */
    public UploadPhotoModuleHelper setSubtitleRes(int subtitleRes) {
        return setSubtitleAndBadgeRes(subtitleRes, -1);
    }

    public UploadPhotoModuleHelper setSubtitleAndBadgeRes(int subtitleRes, int badgeRes) {
        this.subtitleRes = subtitleRes;
        this.badgeRes = badgeRes;
        return this;
    }

    public UploadPhotoModuleHelper setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public UploadPhotoModuleHelper setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public UploadPhotoModuleHelper setClickListener(IClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * One shared handler, so the upload button and the upload text both report onActionClick.
     */
    View.OnClickListener innerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.onActionClick();
        }
    };

    /**
     * Reads every configured field once. titleRes and subtitleRes go straight to setText, so they
     * must hold valid string ids by this point.
     */
    public UploadPhotoModuleHelper bind() {
        Context context = binding.getRoot().getContext();
        binding.titleTv.setText(titleRes);
        // An empty URL draws the placeholder as the background. Otherwise loadImage fetches the
        // photo and hides the tip layout.
        if (CheckUtils.isEmpty(imageUrl)) {
            binding.photoIv.setBackground(context.getResources().getDrawable(placeholderRes));
        } else {
            loadImage(imageUrl);
        }
        binding.subtitleTv.setText(subtitleRes);
        if (badgeRes != -1) {
            binding.badgeTv.setText(badgeRes);
            binding.badgeTv.setVisibility(View.VISIBLE);
        }
        binding.photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoClick();
            }
        });
        binding.uploadBtn.setOnClickListener(innerClickListener);
        binding.uploadTv.setOnClickListener(innerClickListener);

        return this;
    }

    /**
     * An empty URL is ignored and the previous imageUrl is kept. Otherwise the URL is stored and
     * loaded, with placeholderRes shown both while loading and on error.
     */
    public void loadImage(String url) {
        if(CheckUtils.isEmpty(url)){
            return;
        }
        imageUrl = url;
        ImageLoad.into(binding.getRoot().getContext(), binding.photoIv)
                .setUrl(imageUrl)
                .setErrorResId(placeholderRes)
                .setPlaceholderResId(placeholderRes)
                .load();
        binding.photoTipLayout.setVisibility(View.GONE);
    }

    public String getImageUrl(){
        return imageUrl;
    }

    public interface IClickListener {
        void onActionClick();

        void onPhotoClick();
    }

}
