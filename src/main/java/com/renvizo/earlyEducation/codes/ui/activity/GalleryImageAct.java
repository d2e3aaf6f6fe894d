/*
 * Builds the screen in code on the binding root, painted black: a full-size ViewPager whose
 * adapter makes one zoomable UrlTouchImageView per entry of images, then a white TextView pinned
 * bottom-centre, 24dp up. images and position come from the router fields. A null list becomes an
 * empty one, so the adapter and indicator still work. The pager opens at position clamped into
 * range, and each page change rewrites the indicator.
 */
package com.renvizo.earlyEducation.codes.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActGalleryImageBinding;
import com.renvizo.earlyEducation.tool.ctmView.galleryWidget.UrlTouchImageView;

import java.util.ArrayList;

import kt.api.tools.utils.ViewUtils;

/**
 * Full-screen pager over image urls (or local paths), opened at "position" with "n/total" below.
 * A tap closes it.
 */
@RouterClass
public class GalleryImageAct extends BaseDataBindingActivity<ActGalleryImageBinding> {
    /**
     * Urls or local paths, one page each; null is replaced by an empty list in initView.
     */
    @RouterField("images")
    protected ArrayList<String> images;
    /**
     * Starting index, clamped before use.
     */
    @RouterField("position")
    protected int position;

    private ViewPager pager;
    private TextView indicator;

    @Override
    protected int getLayoutId() {
        return R.layout.act_gallery_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        if (images == null) {
            images = new ArrayList<>();
        }
        ViewGroup root = (ViewGroup) binding.getRoot();
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                showIndicator();
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int margin = ViewUtils.dipToPx(this, 24);
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        root.addView(indicator, lp);

        // Clamp example: position 7 with 3 images gives min(7, 2) = 2, the third page, shown as
        // "3/3"; with no images min gives -1 and max lifts it to 0. false jumps there without a
        // scroll animation.
        pager.setCurrentItem(Math.max(0, Math.min(position, images.size() - 1)), false);
        showIndicator();
    }

    private void showIndicator() {
        // The indicator is 1-based; an empty list shows no text.
        indicator.setText(images.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so the two are
            // compared directly.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page when the adapter reports a data
            // change.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int p) {
            // A new view is made for each page and removed again in destroyItem; none is reused.
            UrlTouchImageView page = new UrlTouchImageView(container.getContext());
            page.setOnImageViewLongClickListern(new UrlTouchImageView.OnImageViewLongClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on any page closes the gallery.
                    finish();
                }

                @Override
                public boolean onLongClick2(View v) {
                    // A long press does nothing here.
                    return false;
                }
            });
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Loading starts after the page is in the container; p is within 0..getCount()-1, as
            // the pager asks.
            page.loadUrl(images.get(p));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int p, Object object) {
            container.removeView((View) object);
        }
    }
}
