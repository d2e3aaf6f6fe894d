/*
 * Abstract base for the main list fragments. It holds a display title and a numeric type id, which
 * subclasses set together through setTitleAndType, and each subclass must report its resource
 * type.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments;

import android.databinding.ViewDataBinding;

import com.renvizo.earlyEducation.codes.ui.bases.BasicDataBindingFragment;

/**
 * <b>Description</b>: 公共Fragment
 */
public abstract class BasicMainFragment<T extends ViewDataBinding> extends BasicDataBindingFragment<T> {
	String title;
	int typeId;
	
	@Override
	public String getTitle() {
		return title;
	}
	
	public int getTypeId() {
		return typeId;
	}
	
	protected void setTitleAndType(String title, int typeId) {
		this.title = title;
		this.typeId = typeId;
	}
	
	/**
	 * 列表资源类型，同时用作列表项的视图类型
	 */
	public abstract int getResourceType();
}
