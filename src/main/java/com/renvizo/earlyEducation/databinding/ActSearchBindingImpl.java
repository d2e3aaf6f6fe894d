/*
 * Binds a search screen whose ConstraintLayout root holds a toolbar and one included
 * list-with-empty-view layout. The constructor maps three slots, gives the toolbar and the include
 * to the superclass and queues a full pass. A lock-guarded long of dirty bits uses 0x1 for include
 * changes and 0x2 for a full pass. executeBindings only forwards to the include.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class ActSearchBindingImpl extends ActSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the toolbar and 2 the include, which sits directly under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"recycler_view_and_empty_view"},
                new int[] {2},
                new int[] {R.layout.recycler_view_and_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ActSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, for the included binding, so onFieldChange expects only id 0.
        super(bindingComponent, root, 1
            , (com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first full pass right after the root is tagged with this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any pending 0x1, since a full pass also rebinds the include.
                mDirtyFlags = 0x2L;
        }
        recyclerViewAndEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after the own flags are found clear.
        if (recyclerViewAndEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recyclerViewAndEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerViewAndEmpty((com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecyclerViewAndEmpty(com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding RecyclerViewAndEmpty, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means all of the include's fields changed; it sets 0x1 and returns true,
            // while other ids leave the flags alone.
            case 0: { // BR._all
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under one lock, so marks made concurrently stay for the next
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(recyclerViewAndEmpty);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; any id yields true.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
