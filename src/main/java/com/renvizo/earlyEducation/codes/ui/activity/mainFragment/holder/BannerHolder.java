/*
 * Shows a list of ad entries as an auto-advancing pager with an indicator and a "new" badge.
 * bindData hides the whole cell when the list is empty. Otherwise it refreshes the adapter and
 * starts the auto-scroll 2 s later. Every page selection stores the position, moves the indicator
 * and restarts a repeating animation whose tick advances one page and wraps to 0. The inner
 * adapter pools page views removed by destroyItem, reuses them in instantiateItem and sends page
 * clicks to AdsFuncSkipMod.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.AdsFuncSkipMod;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.AdNewInfoStruct;
import com.renvizo.earlyEducation.databinding.KtCellAdViewBinding;
import com.renvizo.earlyEducation.databinding.KtCellQuestionnaireViewBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.readystatesoftware.chuck.internal.support.SimpleOnPageChangedListener;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.HHValueAnimation;
import kt.api.tools.glide.ImageLoad;
import kt.api.tools.glide.ImageShrink;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.ui.Logger.ktlog;

public class BannerHolder extends SimpleRecyclerViewHolder<KtCellAdViewBinding, List<AdNewInfoStruct>> {
    private static final String TAG = "BannerHolder";
    /**
     * Current page index, written both by the page-change listener and by the animation tick.
     */
    int mPosition = 0;

    public BannerHolder(KtCellAdViewBinding p) {
        super(p);
        initViews();
    }

    private void initViews() {
        mAdapter = new BannerAdapter();
        mItemBinding.pager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one attached.
        mItemBinding.pager.setOffscreenPageLimit(3);
        mItemBinding.pager.addOnPageChangeListener(new SimpleOnPageChangedListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                mItemBinding.indicator.setSelection(position);
                // Restarting here resets the timer after both manual swipes and automatic moves,
                // so each page gets a full interval before the next tick.
                startAnim();
            }
        });
    }

    public void startAnim() {
        // Skips the call when there is no binding or no adapter, for example when the delayed post
        // from bindData fires.
        if (mItemBinding == null || mItemBinding.pager.getAdapter() == null) {
            return;
        }
        ktlog.debug(TAG, "startAnim");
        // Cleared first so that only one ticker runs, even though each bind posts another start.
        mItemBinding.pager.clearAnimation();
        mItemBinding.pager.startAnimation(getAnim(mItemBinding.pager.getAdapter().getCount()));
    }

    public Animation getAnim(final int pageCount) {
        // Each tick increments mPosition and jumps to 0 once it reaches pageCount. With 3 pages
        // and mPosition 2, the tick makes it 3, 3 ≥ 3 selects page 0, and onPageSelected then
        // resets mPosition to 0. pageCount is captured when startAnim runs.
        return HHValueAnimation.create(() -> {
            ktlog.debug(TAG, "onAnimChange");
            mPosition++;
            mItemBinding.pager.setCurrentItem(mPosition >= pageCount ? 0 : mPosition);
        }, 5000, Animation.INFINITE);
    }

    @Override
    public void bindData(Context context) {
        ktlog.debug(TAG, "onBindData");
        // A null or empty list hides the cell and returns before any animation is scheduled.
        if (CheckUtils.isCollectionEmpty(mItemData)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // Because getItemPosition returns POSITION_NONE, this call makes the pager rebuild every
        // page from the current mItemData.
        mAdapter.notifyDataSetChanged();
        mItemBinding.pager.postDelayed(() -> startAnim(), 2000);

        // hasNew is true when any bean reports getIsNew() == 1.
        boolean hasNew = false;
        if (mItemData != null) {
            for (AdNewInfoStruct bean : mItemData) {
                if (bean.getIsNew() == 1) {
                    hasNew = true;
                }
            }
        }
        mItemBinding.adLabel.setVisibility(hasNew ? View.VISIBLE : View.GONE);
        // Dismissing hides the badge and sets isNew to 0 on every bean, so a later bind of the
        // same list keeps the badge hidden.
        mItemBinding.dismissButton.setOnClickListener(view -> {
            mItemBinding.adLabel.setVisibility(View.GONE);
            for (AdNewInfoStruct bean : mItemData) {
                bean.setIsNew(0);
            }
        });
    }

    BannerAdapter mAdapter;

    private class BannerAdapter extends PagerAdapter {
        /**
         * Pool of page roots removed in destroyItem and reused first-in, first-out by
         * instantiateItem.
         */
        List<View> views = new ArrayList<>();

        @Override
        public int getCount() {
            return CheckUtils.sizeOf(mItemData);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            KtCellQuestionnaireViewBinding binding;
            // A pooled view keeps the round background it got when it was first inflated, so only
            // new inflations build the drawable (color c_38p000, radius 50 dp).
            if (!views.isEmpty()) {
                binding = DataBindingUtil.findBinding(views.remove(0));
            } else {
                binding = DataBindingUtil.inflate(
                        LayoutInflater.from(container.getContext()),
                        R.layout.kt_cell_questionnaire_view,
                        container,
                        false);
                Drawable db = ViewUtils.createRoundDrawable(container.getContext(),
                                                            R.color.c_38p000,
                                                            ViewUtils.dipToPx(container.getContext(), 50));
                binding.background.setBackground(db);
            }
            // The root is both added to the container and returned as the page key, which is what
            // isViewFromObject compares.
            container.addView(binding.getRoot());
            AdNewInfoStruct bean = mItemData.get(position);
            // Loads at 0.3 size multiplier with no shrink, and uses the same drawable as
            // placeholder and error image.
            ImageLoad.into(container.getContext(), binding.banner)
                    .setSizeMultiplier(0.3f)
                    .setShrink((ImageShrink) null)
                    .setPlaceholderResId(R.drawable.kt_banner_load_img)
                    .setErrorResId(R.drawable.kt_banner_load_img)
                    .setUrl(bean != null ? bean.getImgUrl() : null)
                    .load();

            // type 4 is a questionnaire
            binding.typeIcon.setImageResource(bean.getType() == 4
                                              ? R.drawable.kt_icon_questionnaire
                                              : R.drawable.kt_icon_baoming);

            // Set on every instantiate so that a reused view opens its current bean. The pager's
            // context must be an Activity for the cast in skipAd.
            binding.getRoot().setOnClickListener(v-> skipAd(bean,v));
            return binding.getRoot();
        }
        private void skipAd(AdNewInfoStruct bean,View v) {
            AdsFuncSkipMod.handleAdClick(bean, ((Activity)v.getContext()));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view goes back into the pool instead of being dropped.
            View view = ((View) object);
            container.removeView(view);
            views.add(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed so that notifyDataSetChanged rebinds all of them.
            return POSITION_NONE;
        }

    }
}
