/*
 * Binds a RelativeLayout root that holds a toolbar, a page label, an example FrameLayout and two
 * includes of the same cell layout, each with its own nested binding. Mapping builds both child
 * bindings into slots 1 and 2. This class observes them as local fields 0 and 1 and forwards
 * invalidation, pending checks, the lifecycle owner and execution to both. Flag 0x4 means
 * invalidate all, 0x1 marks the first cell changed and 0x2 the second.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.BR;
import com.renvizo.earlyEducation.R;

public class ActUploadHouseholdRegisterBindingImpl extends ActUploadHouseholdRegisterBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        // Both includes sit under the root view (index 0). The tag names and layout ids repeat
        // because each copy gets its own binding, in slots 1 and 2.
        sIncludes.setIncludes(0, 
            new String[] {"kt_cell_upload_page", "kt_cell_upload_page"},
            new int[] {1, 2},
            new int[] {R.layout.kt_cell_upload_page, R.layout.kt_cell_upload_page});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.page_label, 4);
        sViewsWithIds.put(R.id.example_layer, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActUploadHouseholdRegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, the two cells 1 and 2, toolbar 3, page_label 4 and example_layer 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActUploadHouseholdRegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: firstCell is observed as id 0 and secondCell as id 1, which is the
        // order onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[5]
            , (com.renvizo.earlyEducation.databinding.KtCellUploadPageBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.renvizo.earlyEducation.databinding.KtCellUploadPageBinding) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the parent's own bit; each cell is then invalidated by its own call.
                mDirtyFlags = 0x4L;
        }
        firstCell.invalidateAll();
        secondCell.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if any one of itself, the first cell or the second cell is
        // pending. The checks stop at the first true.
        if (firstCell.hasPendingBindings()) {
            return true;
        }
        if (secondCell.hasPendingBindings()) {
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
        firstCell.setLifecycleOwner(lifecycleOwner);
        secondCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 routes to firstCell and 1 to secondCell; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstCell((com.renvizo.earlyEducation.databinding.KtCellUploadPageBinding) object, fieldId);
            case 1 :
                return onChangeSecondCell((com.renvizo.earlyEducation.databinding.KtCellUploadPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstCell(com.renvizo.earlyEducation.databinding.KtCellUploadPageBinding FirstCell, int fieldId) {
        // A whole-binding change in the first cell sets bit 0x1. For example, with 0x4 already
        // pending the flags become 0x5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondCell(com.renvizo.earlyEducation.databinding.KtCellUploadPageBinding SecondCell, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The second cell owns bit 0x2, so if both cells change the flags get 0x3.
                    mDirtyFlags |= 0x2L;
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
        // The children run in declaration order after the parent has cleared its flags.
        executeBindingsOn(firstCell);
        executeBindingsOn(secondCell);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
