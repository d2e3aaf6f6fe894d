/*
 * Connects the collect-view layout, which includes a recycler-with-empty-view block and a bottom
 * help cell, to ActFindChildCollectViewBinding. mapBindings fills four slots: the root
 * LinearLayout at 0, the two included bindings at 1 and 2, and the toolbar at 3. The included
 * bindings are local fields 0 and 1, with dirty bits 0x1 and 0x2, and bit 0x4 marks a full rebind
 * of this binding. Invalidation, pending checks, the lifecycle owner and each binding pass are all
 * forwarded to both included bindings.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.BR;
import com.renvizo.earlyEducation.R;

public class ActFindChildCollectViewBindingImpl extends ActFindChildCollectViewBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both includes sit under the root at slot 0. Following the order of the arrays,
        // recycler_view_and_empty_view takes slot 1 and kt_cell_bottom_help takes slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"recycler_view_and_empty_view", "kt_cell_bottom_help"},
            new int[] {1, 2},
            new int[] {R.layout.recycler_view_and_empty_view, R.layout.kt_cell_bottom_help});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar gets slot 3, after the two include slots.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActFindChildCollectViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActFindChildCollectViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives field 0 to helpLayout and field 1 to
        // recyclerAndEmptyView, matching onFieldChange. helpLayout comes from slot 2 and
        // recyclerAndEmptyView from slot 1.
        super(bindingComponent, root, 2
            , (com.renvizo.earlyEducation.databinding.KtCellBottomHelpBinding) bindings[2]
            , (com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two per-include bits. Both included bindings are
                // invalidated too, so their views rebind along with this one.
                mDirtyFlags = 0x4L;
        }
        helpLayout.invalidateAll();
        recyclerAndEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked in order, and the check stops at the first one with pending
        // work.
        if (helpLayout.hasPendingBindings()) {
            return true;
        }
        if (recyclerAndEmptyView.hasPendingBindings()) {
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
        helpLayout.setLifecycleOwner(lifecycleOwner);
        recyclerAndEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks which include changed: for example, a change reported on field
        // 1 sets bit 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeHelpLayout((com.renvizo.earlyEducation.databinding.KtCellBottomHelpBinding) object, fieldId);
            case 1 :
                return onChangeRecyclerAndEmptyView((com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHelpLayout(com.renvizo.earlyEducation.databinding.KtCellBottomHelpBinding HelpLayout, int fieldId) {
        // Only a whole-object change counts; any other field id returns false and asks for no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecyclerAndEmptyView(com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding RecyclerAndEmptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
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
        // Runs helpLayout and then recyclerAndEmptyView, each after this binding's flags have been
        // reset.
        executeBindingsOn(helpLayout);
        executeBindingsOn(recyclerAndEmptyView);
    }
    /**
     * All bits stay set until the constructor's invalidateAll leaves only 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
