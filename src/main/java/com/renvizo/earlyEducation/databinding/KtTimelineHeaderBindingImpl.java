/*
 * Builds a header binding that includes the same item layout three times, at slots 1 to 3, with no
 * directly bound views. The private constructor assigns item1 from slot 3 and item3 from slot 1,
 * so item numbers run opposite to include order. Invalidation, pending checks, the lifecycle owner
 * and execution all go to the three item bindings. The parent's dirty bits record the changes they
 * report.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class KtTimelineHeaderBindingImpl extends KtTimelineHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"kt_timeline_header_item", "kt_timeline_header_item", "kt_timeline_header_item"},
            new int[] {1, 2, 3},
            new int[] {R.layout.kt_timeline_header_item, R.layout.kt_timeline_header_item, R.layout.kt_timeline_header_item});
        // No views besides the includes carry ids, so the id table is null. The array size 4
        // covers slots 0 to 3.
        sViewsWithIds = null;
    }

    public KtTimelineHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KtTimelineHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per item binding, matching
        // onFieldChange cases 0 to 2.
        super(bindingComponent, root, 3
            , (KtTimelineHeaderItemBinding) bindings[3]
            , (KtTimelineHeaderItemBinding) bindings[2]
            , (KtTimelineHeaderItemBinding) bindings[1]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, above the item bits 0 to 2 (0x1, 0x2, 0x4). It marks a full rebind
                // distinct from any single item's change.
                mDirtyFlags = 0x8L;
        }
        item3.invalidateAll();
        item2.invalidateAll();
        item1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent is pending if its own bits are set or if any item still has work. Items are
        // checked from item3 down to item1, and the first hit returns.
        if (item3.hasPendingBindings()) {
            return true;
        }
        if (item2.hasPendingBindings()) {
            return true;
        }
        if (item1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        item3.setLifecycleOwner(lifecycleOwner);
        item2.setLifecycleOwner(lifecycleOwner);
        item1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
                // Example: a change on local field 1 with fieldId 0 ORs in 1L << 1, which is 0x2,
                // and returns true. Other field ids fall through and return false.
                if (fieldId == 0) { // BR._all
                    synchronized(this) {
                        mDirtyFlags |= 1L << localFieldId;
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
            mDirtyFlags = 0;
        }
        // Items run in item3, item2, item1 order, the same order invalidateAll, hasPendingBindings
        // and setLifecycleOwner use.
        executeBindingsOn(item3);
        executeBindingsOn(item2);
        executeBindingsOn(item1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
