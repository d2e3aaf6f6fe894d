/*
 * Shows an image fetched from a URL in a zoomable TouchImageView, with a centred progress bar
 * above it until a bitmap arrives. initView builds both children and passes clicks and long clicks
 * to an optional listener, but only when the image view reports that it allows them. loadUrl
 * stores the URL, shows both views and starts loadImage. loadImage asks ImageLoad for a
 * medium-shrunk bitmap sized to the image view's current width and height. A null bitmap starts
 * another load while the shared loadCount is still below 2.
 */
package com.renvizo.earlyEducation.tool.ctmView.galleryWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.glide.ImageShrink;
import kt.api.ui.Logger.ktlog;

public class UrlTouchImageView extends RelativeLayout {
    /**
     * Kept from the constructor and read by initView to build both children, so it is assigned
     * before initView runs.
     */
    protected Context context;
    protected TouchImageView imageView;
    protected ProgressBar progressBar;
    protected OnImageViewLongClickListener longClickListener;
    private String url;
    /**
     * Counts every loadImage call made on this view; the failure branch retries only while this
     * count is below 2.
     */
    private int loadCount = 0;

    public UrlTouchImageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UrlTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TouchImageView getImageView() {
        return imageView;
    }

    /**
     * The image view is added first and the progress bar second, so the bar is drawn above the
     * image.
     */
    protected void initView() {
        imageView = new TouchImageView(context);
        RelativeLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        this.addView(imageView);
        // Hidden until loadUrl makes it visible.
        imageView.setVisibility(View.GONE);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returns false when long clicks are not allowed or no listener is set, so the
                // long press is not consumed.
                if (imageView.canLongClick()) {
                    if (longClickListener != null) {
                        return longClickListener.onLongClick2(v);
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks are forwarded only when the image view allows them and a listener is set.
                if (imageView.canClick()) {
                    if (longClickListener != null) {
                        longClickListener.onClick(v);
                    }
                }

            }
        });
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleInverse);
        RelativeLayout.LayoutParams params1 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Keeps the wrap-content progress bar centred over the full-size image view.
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(params1);
        progressBar.setIndeterminate(false);
        progressBar.setMax(50);
        this.addView(progressBar);
    }


    public void loadUrl(String url) {
        this.url = url;
        // Both views are shown before loading, and the callback hides the bar only when a bitmap
        // arrives, so after repeated failures the bar stays visible.
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadImage();
    }

    public void loadImage() {
        loadCount++;
        // Before the view is laid out these sizes are 0, and the same values are passed to the
        // bitmap callback below.
        ktlog.debug("mImageView", "mImageView.Width :" + imageView.getWidth());
        ktlog.debug("mImageView", "mImageView.Height :" + imageView.getHeight());
        ImageLoad.create(getContext()).setUrl(url)
                .setShrink(ImageShrink.MEDIUM)
                .setBitmapCallback(new ImageLoad.onLoadBitMapCallback(imageView.getWidth(), imageView.getHeight()) {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                if (bitmap != null) {
                                    progressBar.setVisibility(GONE);
                                    imageView.setVisibility(VISIBLE);
                                    // MATRIX makes the view draw the bitmap through its image
                                    // matrix instead of fitting it to the bounds.
                                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                                    imageView.setImageBitmap(bitmap);
                                } else {
                                    // retry once when loading fails
                                    if (loadCount < 2) {
                                        loadImage();
                                    }
                                }
                            }
                        }
                ).load();
    }

    /**
     * The listener receives clicks and long clicks only when TouchImageView permits them.
     */
    public void setOnImageViewLongClickListern(OnImageViewLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnImageViewLongClickListener {
        void onClick(View view);

        /**
         * Its return value becomes the result of the image view's long-click handler, so true
         * consumes the press.
         */
        boolean onLongClick2(View v);
    }
}
