/*
 * Concrete binding for a screen that embeds the recycler_view_and_empty_view layout as a nested
 * binding beside a toolbar and two tab labels. Its one observed local field is the nested binding:
 * a change to all of that binding's fields sets dirty bit 0x1. invalidateAll sets 0x2 instead and
 * cascades to the child. Rebinding, pending checks and the lifecycle owner are all forwarded to
 * the child, so parent and child update as one unit.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.BR;
import com.renvizo.earlyEducation.R;

public class FragmentEvaluationBindingImpl extends FragmentEvaluationBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots are used: the include under the root at index 0 places the nested layout in
        // slot 1, and toolbar, tv_tab1 and tv_tab2 take slots 2 to 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"recycler_view_and_empty_view"},
            new int[] {1},
            new int[] {R.layout.recycler_view_and_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_tab1, 3);
        sViewsWithIds.put(R.id.tv_tab2, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentEvaluationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEvaluationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer index 0 for the nested binding, which is the
        // only case onFieldChange matches.
        super(bindingComponent, root, 1
            , (com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 sits above the child-change bit 0x1, so a full invalidation can be told
                // apart from a child change.
                mDirtyFlags = 0x2L;
        }
        // Cascades the reset so the child also marks itself dirty before this rebind runs.
        recyclerViewAndEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is polled too, because its pending work runs inside this binding's
        // executeBindings.
        if (recyclerViewAndEmptyView.hasPendingBindings()) {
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
        // Hands the same owner to the child, so both observe on one lifecycle.
        recyclerViewAndEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerViewAndEmptyView((com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecyclerViewAndEmptyView(com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding RecyclerViewAndEmptyView, int fieldId) {
        // Only BR._all counts; a change to one specific property of the child returns false and
        // leaves the flags untouched.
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
        // Runs the child's bindings as part of this pass, after this binding's own flags are
        // cleared.
        executeBindingsOn(recyclerViewAndEmptyView);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
