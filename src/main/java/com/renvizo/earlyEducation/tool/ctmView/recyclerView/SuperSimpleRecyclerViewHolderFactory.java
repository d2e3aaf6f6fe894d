/*
 * Maps view type numbers to a layout id and a holder class, inflates that layout with data binding
 * and builds the holder by reflection. Types are registered through the constructors or chained
 * addItemViewType calls into a map keyed by view type. getItemType picks the key for each item,
 * either from a registered ViewTypeGetter or as Integer.MIN_VALUE, which is the key the
 * constructors without a viewType register under. createViewHolder looks up that key, inflates the
 * layout, calls the holder constructor that takes the binding class (with the outer instance first
 * for non-static inner classes) and then hands over configListener if one is set.
 */
package com.renvizo.earlyEducation.tool.ctmView.recyclerView;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class SuperSimpleRecyclerViewHolderFactory<T extends ViewDataBinding, D, H extends SimpleRecyclerViewHolder<T, D>>
    extends SimpleRecyclerViewHolderFactory<D> {

    /**
     * Passed to each new holder through setConfig, and only when it is non-null.
     */
    private SimpleRecyclerViewConfigListener configListener;
    /**
     * One entry per view type; registering a type a second time replaces the earlier entry.
     */
    private Map<Integer, ItemViewTypeInfoHolder> itemViewTypeInfoHolders = new HashMap<>();
    private ViewTypeGetter<D> viewTypeGetter = null;

    public SuperSimpleRecyclerViewHolderFactory() {
    }

    public SuperSimpleRecyclerViewHolderFactory(int layoutId, Class holderClass) {
        this(layoutId, holderClass, null, null);
    }

    public SuperSimpleRecyclerViewHolderFactory(int viewType, int layoutId,
                                                Class holderClass) {
        this(viewType, layoutId, holderClass, null, null);
    }

    /**
     * @param outerClassInstance instance of the outer class, needed when the holder class is a non-static inner class
     */
    public SuperSimpleRecyclerViewHolderFactory(int layoutId, Class holderClass, Class outerClass, Object outerClassInstance) {
        // Integer.MIN_VALUE is the type getItemType returns when no ViewTypeGetter is set, so a
        // single-type factory works without a getter.
        this(Integer.MIN_VALUE, layoutId, holderClass, outerClass, outerClassInstance);
    }

    public SuperSimpleRecyclerViewHolderFactory(int viewType, int layoutId, Class holderClass,
                                                Class outerClass, Object outerClassInstance) {

        this.addItemViewType(viewType, layoutId, holderClass, outerClass, outerClassInstance);
    }

    public SuperSimpleRecyclerViewHolderFactory addItemViewType(int viewType, int layoutId, Class holderClass) {
        return this.addItemViewType(viewType, layoutId, holderClass, null, null);
    }

    public SuperSimpleRecyclerViewHolderFactory addItemViewType(int viewType, int layoutId,
                                                                Class holderClass,
                                                                Class outerClass,
                                                                Object outerClassInstance) {

        ItemViewTypeInfoHolder infoHolder = new ItemViewTypeInfoHolder(viewType, layoutId, holderClass, outerClass, outerClassInstance);
        // The map key, not the stored viewType field, is what createViewHolder looks up.
        itemViewTypeInfoHolders.put(viewType, infoHolder);

        return this;
    }

    /**
     * register viewTypeGetter
     */
    public SuperSimpleRecyclerViewHolderFactory setViewTypeGetter(ViewTypeGetter viewTypeGetter) {
        this.viewTypeGetter = viewTypeGetter;
        return this;
    }

    @Override
    public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // An unregistered viewType, for example a getter returning 3 when only MIN_VALUE was
        // registered, ends in the exception below.
        ItemViewTypeInfoHolder infoHolder = itemViewTypeInfoHolders.get(viewType);
        if (null == infoHolder) {
            throw new RuntimeException("can't find holder with viewType:" + viewType);
        }

        ViewDataBinding binding = null;
        try {
            // Any inflation failure is printed and passed on to the caller with its cause.
            binding = DataBindingUtil.inflate(inflater, infoHolder.layoutId, parent, false);
        } catch (Exception e1) {
            e1.printStackTrace();
            throw new RuntimeException("can't inflate layout for viewType:" + viewType, e1);
        }

        SimpleRecyclerViewHolder holder = null;
        try {
            // getConstructor matches parameter types exactly, so the class searched for must be
            // the one the holder constructor declares.
            Class bindingClass = binding.getClass();
            //for databinding impl class
            if(bindingClass.getSimpleName().endsWith("BindingImpl")) {
                bindingClass = bindingClass.getSuperclass();
            }
            // Static and non-static member classes are handled separately below; top-level classes
            // take the else branch.
            if(infoHolder.holderClass.isMemberClass()) {
                int modifiers = infoHolder.holderClass.getModifiers();
                if(!Modifier.isPublic(modifiers)) {
                    // Caught by the catch below like the other reflection errors, so it ends in a
                    // printed trace and is passed on to the caller.
                    throw new RuntimeException("Inner class need to be public!!!");
                }
                if(Modifier.isStatic(modifiers)){
                    holder = (SimpleRecyclerViewHolder) infoHolder.holderClass.getConstructor(bindingClass).newInstance(binding);
                }else {
                    // The constructor of a non-static inner class takes the enclosing instance as
                    // its first parameter, so both outerClass and outerClassInstance must be
                    // given.
                    if(null == infoHolder.outerClass || null == infoHolder.outerClassInstance) {
                        throw new RuntimeException("Inner none-static class need Outer class instance to init!!!");
                    }
                    holder = (SimpleRecyclerViewHolder) infoHolder.holderClass.getConstructor(infoHolder.outerClass, bindingClass).newInstance(infoHolder.outerClassInstance, binding);
                }
            }else {
                // Top-level holders need a public constructor whose single parameter is exactly
                // the binding class.
                holder = (SimpleRecyclerViewHolder) infoHolder.holderClass.getConstructor(bindingClass).newInstance(binding);
            }

            if(null != configListener) {
                holder.setConfig(configListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("can't create holder for viewType:" + viewType, e);
        }

        return holder;
    }

    @Override
    public int getItemType(D data, int position) {

        if(null != viewTypeGetter) {
            return viewTypeGetter.getItemViewType(data, position);
        }

        // Matches the key that the single-type constructors register, so lists with one type need
        // no getter.
        return Integer.MIN_VALUE;
    }

    /**
     * viewType getter
     */
    public interface ViewTypeGetter<D> {
        int getItemViewType(D data, int position);
    }

    /**
     * Plain record of one registration; its viewType field is stored but lookups use the map key
     * instead.
     */
    private class ItemViewTypeInfoHolder {
        int viewType;
        int layoutId;
        Class holderClass;
        Class outerClass;
        Object  outerClassInstance;

        public ItemViewTypeInfoHolder(int layoutId, Class holderClass) {
            this.layoutId = layoutId;
            this.holderClass = holderClass;
        }

        public ItemViewTypeInfoHolder(int viewType, int layoutId,
                                      Class holderClass,
                                      Class outerClass,
                                      Object  outerClassInstance) {
            this(layoutId, holderClass);
            this.viewType = viewType;
            this.outerClass = outerClass;
            this.outerClassInstance = outerClassInstance;
        }
    }
}
