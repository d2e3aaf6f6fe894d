/*
 * Binds a RelativeLayout root that holds a toolbar, a publish TextView and one included layout
 * with its own nested binding. The includes table tells mapping to build the child binding into
 * slot 1. This class observes the child as local field 0 and forwards invalidation, pending
 * checks, the lifecycle owner and execution to it. Flag 0x2 means invalidate all, and 0x1 means
 * the child reported a change.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.BR;
import com.renvizo.earlyEducation.R;

public class ActTimelineBindingImpl extends ActTimelineBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // Index 0 says the include sits directly under the root view, and the child layout's
        // binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"recycler_view_and_empty_view"},
            new int[] {1},
            new int[] {R.layout.recycler_view_and_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.publish_image, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActTimelineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, included binding 1, toolbar 2 and publish_image 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActTimelineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, observed as id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the parent bit. The child is invalidated separately just below, so one
                // call refreshes both.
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
        // The child's pending state counts even when this binding's own flags are clear.
        if (recyclerViewAndEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding follows the same lifecycle.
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
        // Only a whole-binding change from the child marks this parent dirty by setting bit 0x1;
        // any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings right after this binding clears its own
        // flags.
        executeBindingsOn(recyclerViewAndEmpty);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
