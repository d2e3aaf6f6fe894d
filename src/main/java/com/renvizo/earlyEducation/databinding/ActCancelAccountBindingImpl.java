/*
 * Binds the cancel-account layout, which includes one single-button cell directly under the root
 * along with a toolbar, texts, an edit field, an icon and a line. The included binding is observed
 * as local field 0 and sets dirtyFlags bit 0x1; 0x2 marks a full rebind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings pass through to the cell, so the cell
 * is rebound whenever this binding is.
 */
package com.renvizo.earlyEducation.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class ActCancelAccountBindingImpl extends ActCancelAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Index 0 means the include is a direct child of the root; the cell lands at slot 2.
        includedLayouts.setIncludes(0
            , new String[] {"kt_cell_single_btn"},
            new int[] {2},
            new int[] {R.layout.kt_cell_single_btn});
        sViewsWithIds = new android.util.SparseIntArray();
        // The remaining ids take slots 1 and 3 to 9, around the cell's slot 2.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_tips, 4);
        sViewsWithIds.put(R.id.tv_phone_no, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
        sViewsWithIds.put(R.id.tv_get_code, 7);
        sViewsWithIds.put(R.id.edit_text, 8);
        sViewsWithIds.put(R.id.v_line, 9);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ActCancelAccountBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the cell, and eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }
    private ActCancelAccountBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the included cell; the casts follow the base constructor's
        // parameter order, with the cell from slot 2 first.
        super(bindingComponent, root, 1
            , (com.renvizo.earlyEducation.databinding.KtCellSingleBtnBinding) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[9]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2, which covers the cell's bit 0x1.
                dirtyFlags = 0x2L;
        }
        // The cell is invalidated as well so its own views refresh.
        singleBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Still pending while the cell has unexecuted bindings, even when this binding's flags are
        // clear.
        if (singleBtn.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the cell observes with the same lifecycle.
        singleBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onSingleBtnChanged((com.renvizo.earlyEducation.databinding.KtCellSingleBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSingleBtnChanged(com.renvizo.earlyEducation.databinding.KtCellSingleBtnBinding SingleBtn, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        // Marks the cell as changed; returning true makes the base class request a
                        // rebind.
                        dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The cell's bindings run inside this pass, since this binding has no views of its own to
        // update.
        executeBindingsOn(singleBtn);
    }
}
