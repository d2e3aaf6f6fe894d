/*
 * Pager adapter backed by a fixed list of fragments: a null or empty list gives zero pages, and
 * each page title comes from the fragment's getTitle.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvizo.earlyEducation.codes.ui.bases.BasicFragment;

import java.util.List;

import kt.api.tools.utils.CheckUtils;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
	List<? extends BasicFragment> fragments;
	
	public FragmentViewPagerAdapter(FragmentManager fm, List<? extends BasicFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	private boolean isEmpty() {
		return CheckUtils.isCollectionEmpty(fragments);
	}
	
	@Override
	public Fragment getItem(int position) {
		// Returns null for a null or empty list, the same case in which getCount reports 0 pages.
		return isEmpty() ? null : fragments.get(position);
	}
	
	@Override
	public int getCount() {
		return isEmpty() ? 0 : fragments.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return fragments.get(position).getTitle();
	}
}
