/*
 * Wires the feedback layout, including one included single-button layout, to ActFeedBackBinding.
 * mapBindings fills ten slots: the root LinearLayout at 0, the included binding at 1, and the
 * views with ids at 2 to 9. The included binding is local field 0, so a whole change in it sets
 * bit 0x1, while bit 0x2 marks a full rebind of this binding. executeBindings clears both bits and
 * then runs the included binding's pass. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each forward to the included binding so the two stay in step.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.BR;
import com.renvizo.earlyEducation.R;

public class ActFeedBackBindingImpl extends ActFeedBackBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the ten slots. setIncludes(0, ...) places the include under the root at slot 0,
        // puts its binding in slot 1 and inflates kt_cell_single_btn for it.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"kt_cell_single_btn"},
            new int[] {1},
            new int[] {R.layout.kt_cell_single_btn});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id slots start at 2 because slot 1 is taken by the include.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.flow_layout, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.tv_count, 5);
        sViewsWithIds.put(R.id.iv_pic1, 6);
        sViewsWithIds.put(R.id.iv_pic2, 7);
        sViewsWithIds.put(R.id.iv_pic3, 8);
        sViewsWithIds.put(R.id.et_contact, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActFeedBackBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActFeedBackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for layoutSubmit, which is the value
        // onFieldChange switches on. The casts follow parameter order: for example, etContact
        // comes from slot 9 and goes first, and the included binding comes from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (kt.api.ui.FlowLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.renvizo.earlyEducation.databinding.KtCellSingleBtnBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's own full-rebind bit; 0x1 is kept for changes in
                // layoutSubmit.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its views rebind along with this one.
        layoutSubmit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work here as well.
        if (layoutSubmit.hasPendingBindings()) {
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
        layoutSubmit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is layoutSubmit; any other id is not observed and returns false.
                return onChangeLayoutSubmit((com.renvizo.earlyEducation.databinding.KtCellSingleBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSubmit(com.renvizo.earlyEducation.databinding.KtCellSingleBtnBinding LayoutSubmit, int fieldId) {
        // Only a whole-object change (BR._all) in the included binding marks this binding dirty,
        // and returning true asks for a rebind.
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
        // The included binding's pass runs from here, after this binding's flags are reset, so it
        // finishes within this pass.
        executeBindingsOn(layoutSubmit);
    }
    /**
     * Every bit stays set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
