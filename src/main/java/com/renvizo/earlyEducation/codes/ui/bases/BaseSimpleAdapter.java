/*
 * Abstract BaseAdapter base typed by a list type and a data binding type; it adds no members.
 */
package com.renvizo.earlyEducation.codes.ui.bases;

import android.databinding.ViewDataBinding;
import android.widget.BaseAdapter;

import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseSimpleAdapter<T extends List<?>, V extends ViewDataBinding> extends BaseAdapter {

}
