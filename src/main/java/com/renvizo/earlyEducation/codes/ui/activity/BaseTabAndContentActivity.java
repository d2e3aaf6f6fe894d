/*
 * On create, initView sets the page title from getRecordTabTitle, labels both tabs, wires their
 * clicks to switchTab, lets the subclass build its content and only then selects the activity tab,
 * so initContent always runs before the first showActivityTab. switchTab checks the chosen tab,
 * colours it primary and the other text333, then calls the matching show method.
 */
package com.renvizo.earlyEducation.codes.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActTabAndCententBinding;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

/**
 * A titled page with two tabs (activities, videos) over one content area. Subclasses fill the
 * content in initContent and show the data of a tab in showActivityTab/showVideoTab; the
 * activity tab is selected first.
 */
public abstract class BaseTabAndContentActivity extends BaseDataBindingActivity<ActTabAndCententBinding> {
    /**
     * Tab ids passed to switchTab; only TAB_VIDEO is tested there.
     */
    public static final int TAB_ACTIVITY = 1;
    public static final int TAB_VIDEO = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.act_tab_and_centent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        initTitleBar();
        binding.tabOne.setText(getActivityTabTitle());
        binding.tabTwo.setText(getVideoTabTitle());
        binding.tabOne.setOnClickListener(v -> switchTab(TAB_ACTIVITY));
        binding.tabTwo.setOnClickListener(v -> switchTab(TAB_VIDEO));
        initContent();
        switchTab(TAB_ACTIVITY);
    }

    /**
     * Keeps the helper in toolbarHelper; the title is a string resource id, and a back button is
     * added.
     */
    protected void initTitleBar() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setCenterTextRes(getRecordTabTitle())
                .setBackPressButton();
    }

    /**
     * Hides rootLayout as a whole, with GONE so it takes no space.
     */
    protected void hideTabs() {
        binding.rootLayout.setVisibility(View.GONE);
    }

    protected void switchTab(int tab) {
        // Any value other than TAB_VIDEO selects the activity tab, e.g. switchTab(0) or
        // switchTab(TAB_ACTIVITY) both show it.
        boolean activity = tab != TAB_VIDEO;
        int on = getResources().getColor(R.color.primary), off = getResources().getColor(R.color.text333);
        binding.tabOne.setChecked(activity);
        binding.tabOne.setTextColor(activity ? on : off);
        binding.tabTwo.setChecked(!activity);
        binding.tabTwo.setTextColor(activity ? off : on);
        // The show method runs on each click, even on the tab that is already selected.
        if (activity) {
            showActivityTab();
        } else {
            showVideoTab();
        }
    }

    /** The page title. */
    protected abstract int getRecordTabTitle();

    protected abstract int getActivityTabTitle();

    protected abstract int getVideoTabTitle();

    protected abstract void initContent();

    protected abstract void showActivityTab();

    protected abstract void showVideoTab();
}
